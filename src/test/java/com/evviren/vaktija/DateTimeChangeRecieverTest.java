/*
 * Tests DateTimeChangeReciever end to end. Scheduling twice keeps one alarm at the next local
 * midnight. Firing that alarm stores the day's times, asks the widget to update, fills the
 * notification's strings and starts the service. It then leaves exactly one midnight alarm again.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class DateTimeChangeRecieverTest {

    @Before
    public void resetStatics() {
        // Statics such as MyForegroundService.first and MainActivity.datum outlive a single test,
        // so they are reset before each one.
        TestSupport.reset();
    }

    @Test
    public void midnightAlarmBringsTheWidgetAndNotificationToTheNewDay() throws IOException {
        Application context = RuntimeEnvironment.getApplication();
        // The receiver reads BROJ_GRADA from these prefs, with 77 as the default; 54 shows as
        // SARAJEVO, as asserted below.
        context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putInt("BROJ_GRADA", 54).commit();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Built the same way as scheduleNextMidnightAlarm: tomorrow at 00:00 in the default zone.
        long nextMidnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

        DateTimeChangeReciever.scheduleNextMidnightAlarm(context);
        // Both calls build the same broadcast PendingIntent with request code 0 and
        // FLAG_UPDATE_CURRENT, so the second call replaces the first alarm instead of adding one.
        DateTimeChangeReciever.scheduleNextMidnightAlarm(context);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(nextMidnight, alarms.peekNextScheduledAlarm().triggerAtTime);

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Lets the main looper deliver the fired broadcast, so onReceive has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver adds MainActivity.datum to the current time, and after the reset the
        // expected dates are today's.
        LocalDate today = LocalDate.now();
        assertEquals(String.join(" ", TestSupport.expectedTimes(context, today, 54)),
                context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).getString("TIMES", ""));
        assertTrue(shadowOf(context).getBroadcastIntents().stream().anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())));
        assertEquals("SARAJEVO", MyForegroundService.first[0]);
        assertEquals(String.format("%02d.%02d.%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear()), MyForegroundService.first[1]);
        assertEquals(MyForegroundService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        // The receiver's own rescheduling leaves one alarm. It is due at the same midnight,
        // because the clock has not moved.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(nextMidnight, alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
