/*
 * Drives SettingsAcivity's controls under Robolectric and checks what each one writes to
 * MyAppPrefs and which service or activity it starts or stops. The tests cover the theme radio
 * buttons, the background choice, the reminder seek bars, the ongoing-notification and reminder
 * boxes, the town line and the date picker. Each test gets a freshly set-up activity after
 * TestSupport.reset has cleared MainActivity's statics.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class SettingsAcivityTest {
    private SettingsAcivity activity;
    private SharedPreferences prefs;

    @Before
    public void openSettings() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(SettingsAcivity.class).setup().get();
        prefs = activity.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void themeChoicesAreStoredAndTakeEffect() {
        ((RadioButton) activity.findViewById(R.id.radioButton2)).performClick();
        assertTrue(prefs.getBoolean("LIGHT", false));
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.main_postavke).getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.textView12).getVisibility());

        ((RadioButton) activity.findViewById(R.id.radioButton5)).performClick();
        assertEquals(1, prefs.getInt("NOTIFICATION_THEME", 0));
        // Changing the notification theme must start MyForegroundService as well as store the
        // choice.
        assertEquals(MyForegroundService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        ((RadioButton) activity.findViewById(R.id.radioButton9)).performClick();
        assertEquals(2, prefs.getInt("WIDGET_THEME", 0));

        activity.changeBg(activity.findViewById(R.id.bg3));
        // changeBg is checked after a second of looper time, so anything it schedules within that
        // second has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, prefs.getInt("BG", 1));
        // The check mark moves to checked3 for bg3, and checked1 is made invisible, not gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checked3).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.checked1).getVisibility());
    }

    @Test
    public void reminderOffsetsStepByFiveAndZeroShowsOff() {
        SeekBar podne = activity.findViewById(R.id.seekBar4);
        // Progress is rounded down to a multiple of five: 23 gives 20, stored as ezanOffsetPodne
        // and shown as "20 min".
        podne.setProgress(23);
        assertEquals(20, prefs.getInt("ezanOffsetPodne", 10));
        assertEquals("20 min", ((TextView) activity.findViewById(R.id.t3)).getText().toString());

        ((SeekBar) activity.findViewById(R.id.seekBar6)).setProgress(0);
        // Zero stores 0 and shows OFF instead of "0 min". t1, whose bar was not moved, must still
        // read "60 min".
        assertEquals(0, prefs.getInt("ezanOffsetAksam", 10));
        assertEquals("OFF", ((TextView) activity.findViewById(R.id.t5)).getText().toString());
        assertEquals("60 min", ((TextView) activity.findViewById(R.id.t1)).getText().toString());
    }

    @Test
    public void ongoingNotificationAndReminderBoxesStopStartAndHide() {
        CheckBox ongoing = activity.findViewById(R.id.checkBox);
        // Unchecking stores N false and stops MyForegroundService; checking again stores true and
        // starts it. Each getBoolean default is the opposite of the expected value, so a missing
        // key fails the check.
        ongoing.performClick();
        assertFalse(prefs.getBoolean("N", true));
        assertEquals(MyForegroundService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        ongoing.performClick();
        assertTrue(prefs.getBoolean("N", false));
        assertEquals(MyForegroundService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        ((CheckBox) activity.findViewById(R.id.checkBox1)).performClick();
        // Turning the reminder box off stores NS false and must hide diff_lay.
        assertFalse(prefs.getBoolean("NS", true));
        assertEquals(View.GONE, activity.findViewById(R.id.diff_lay).getVisibility());
    }

    @Test
    public void townLineOpensTheTownListWithTheCurrentTown() {
        // broj_grada is 77 after TestSupport.reset, and the town list must be opened with TUZLA as
        // the current town in targetTextViewId.
        activity.findViewById(R.id.grad).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LokacijeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TUZLA", next.getStringExtra("targetTextViewId"));
    }

    @Test
    public void pickedDateReopensTheMainScreenWithThatDaysTimes() throws IOException {
        // Ten days ahead, so TestSupport.offsetTo gives 10 × 86400000 = 864000000 ms as the
        // expected DATUM_LONG.
        LocalDate picked = LocalDate.now().plusDays(10);
        activity.findViewById(R.id.datum).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so the month value is lowered by one.
        dialog.updateDate(picked.getYear(), picked.getMonthValue() - 1, picked.getDayOfMonth());
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handling before the stored offset and the started
        // intent are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TestSupport.offsetTo(picked), prefs.getLong("DATUM_LONG", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("SETTINGS_CHANGE", false));
        // MainActivity built from the started intent must show the picked day's times for town 77,
        // as TestSupport computes them from the raw data files.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(TestSupport.expectedTimes(main, picked, 77), TestSupport.shownTimes(main));
    }
}
