/*
 * Drives MainActivity under Robolectric. It covers the default town with today's date and times,
 * and a town and day picked in settings. It also covers the Hijri line and how a normal launch
 * drops the picked day. Further tests cover the date ticker across pause and resume and the light
 * theme's colours. DATUM_LONG is an offset from now, made by TestSupport.offsetTo, and only a
 * launch carrying SETTINGS_CHANGE keeps it.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetStatics() {
        TestSupport.reset();
    }

    @Test
    public void mainScreenShowsDefaultTownAndTodaysTimes() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // No prefs are set, so BROJ_GRADA falls back to 77, which shows as TUZLA.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("TUZLA", ((TextView) activity.findViewById(R.id.gradTxtv)).getText().toString());
        LocalDate today = LocalDate.now();
        // The Gregorian line is "D. month YYYY" with no leading zero. The month name comes from
        // MainActivity.mjeseci, indexed from 0, so March is mjeseci[2].
        assertEquals(today.getDayOfMonth() + ". " + MainActivity.mjeseci[today.getMonthValue() - 1] + " " + today.getYear(),
                ((TextView) activity.findViewById(R.id.dateTxtv)).getText().toString());
        // expectedTimes gives the reference times for town 77 on that day, and shownTimes reads
        // the rows off the screen; the two lists must match in order.
        assertEquals(TestSupport.expectedTimes(context, today, 77), TestSupport.shownTimes(activity));
        // The ongoing notification, the next prayer's alarm and the permission request.
        assertEquals(MyForegroundService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Only checks that some alarm was set, not which prayer it is for.
        assertTrue(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size() > 0);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void pickedTownAndSummerDayShowThatDaysTimesWithTheSummerHour() throws IOException {
        // 1 July of the current year falls in summer time. expectedTimes gets the same day and
        // town, so its times carry the summer hour too.
        LocalDate summerDay = LocalDate.of(LocalDate.now().getYear(), 7, 1);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit()
                .putInt("BROJ_GRADA", 45).putLong("DATUM_LONG", TestSupport.offsetTo(summerDay)).commit();
        // SETTINGS_CHANGE keeps the stored DATUM_LONG. The launch test below shows that without it
        // the day goes back to today.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("SETTINGS_CHANGE", true)).setup().get();

        // BROJ_GRADA 45 shows as NOVI TRAVNIK.
        assertEquals("NOVI TRAVNIK", ((TextView) activity.findViewById(R.id.gradTxtv)).getText().toString());
        // July is mjeseci[6], "juli".
        assertEquals("1. juli " + summerDay.getYear(), ((TextView) activity.findViewById(R.id.dateTxtv)).getText().toString());
        assertEquals(TestSupport.expectedTimes(activity, summerDay, 45), TestSupport.shownTimes(activity));
    }

    @Test
    public void hijriLineAgreesWithTheHijriCalendar() {
        // 1 March 2025 is 1 Ramadan 1446.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit()
                .putLong("DATUM_LONG", TestSupport.offsetTo(LocalDate.of(2025, 3, 1))).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("SETTINGS_CHANGE", true)).setup().get();

        // The main screen gets the long "D. month YYYY" form. The notification's first[2] gets the
        // dd.MM.yyyy form, where ramazan is month 09.
        assertEquals("1. ramazan 1446", ((TextView) activity.findViewById(R.id.dateArabTxtv)).getText().toString());
        assertEquals("01.09.1446", MyForegroundService.first[2]);
    }

    @Test
    public void launchWithoutSettingsChangeResetsThePickedDay() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit()
                .putLong("DATUM_LONG", TestSupport.offsetTo(LocalDate.now().plusDays(3))).commit();
        // There is no SETTINGS_CHANGE extra, so the offset three days ahead must be dropped and
        // today shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LocalDate today = LocalDate.now();
        assertEquals(today.getDayOfMonth() + ". " + MainActivity.mjeseci[today.getMonthValue() - 1] + " " + today.getYear(),
                ((TextView) activity.findViewById(R.id.dateTxtv)).getText().toString());
    }

    @Test
    public void dateTickerStopsWhilePausedAndRunsAgainOnResume() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TextView date = screen.get().findViewById(R.id.dateTxtv);
        String today = date.getText().toString();
        // While paused, the ticker must not redraw. datum moves five days ahead and the looper
        // runs three seconds, yet the line keeps today's date.
        screen.pause();
        LocalDate later = LocalDate.now().plusDays(5);
        // datum is the offset in milliseconds that is added to the current time, as
        // DateTimeChangeReciever also uses it.
        MainActivity.datum = TestSupport.offsetTo(later);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(today, date.getText().toString());

        screen.resume();
        // On resume the ticker runs again and shows the day five days ahead.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(later.getDayOfMonth() + ". " + MainActivity.mjeseci[later.getMonthValue() - 1] + " " + later.getYear(),
                date.getText().toString());
    }

    @Test
    public void lightThemeHidesTheBackgroundAndDarkensTextAndIcons() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // With LIGHT on, the photo is still set on the view but hidden.
        prefs.edit().putBoolean("LIGHT", true).putInt("BG", 2).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ImageView background = activity.findViewById(R.id.main_image);
        assertEquals(R.drawable.mosque_image, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, background.getVisibility());
        // With the photo gone, the screen behind the text is light.
        assertTrue(Color.luminance(((ColorDrawable) activity.findViewById(R.id.main_main).getBackground()).getColor()) > 0.5);
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.gradTxtv)).getCurrentTextColor());
        // Under the light theme, imageView3 takes the dark settings icon.
        assertEquals(R.drawable.settings_ic_dark, shadowOf(((ImageView) activity.findViewById(R.id.imageView3)).getDrawable()).getCreatedFromResId());

        // A day picked in settings reopens the screen; the ticker then rebuilds the rows.
        prefs.edit().putLong("DATUM_LONG", TestSupport.offsetTo(LocalDate.now().plusDays(5))).commit();
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("SETTINGS_CHANGE", true)).setup().get();
        // In each prayer row, child 0's first child is the name and child 1's second child is the
        // time; both must be black in the light theme.
        for (int row : TestSupport.ROWS) {
            LinearLayout rowLayout = reopened.findViewById(row);
            TextView name = (TextView) ((LinearLayout) rowLayout.getChildAt(0)).getChildAt(0);
            TextView time = (TextView) ((LinearLayout) rowLayout.getChildAt(1)).getChildAt(1);
            assertEquals(Color.BLACK, name.getCurrentTextColor());
            assertEquals(Color.BLACK, time.getCurrentTextColor());
        }
    }
}
