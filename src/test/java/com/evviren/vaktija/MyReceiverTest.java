/*
 * Checks the prayer reminder. Scheduler sets an alarm for a prayer at a time. When it fires, the
 * receiver posts a notification whose wording depends on the prayer and on whether the day is
 * Friday. It also plays a sound, vibrates and sets the alarm for the next prayer. An offset of 0
 * or NS set to false posts nothing and plays nothing.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private Application context;
    private SharedPreferences prefs;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
        // Since Android 13, posting a notification needs POST_NOTIFICATIONS, so the permission is
        // granted up front.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        prefs = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // As MainActivity.onPause leaves them for a reminder that comes when the app is not running.
        prefs.edit().putString("TIMES", "05:30 07:14 11:42 13:52 16:09 17:48").putString("NAMAZI", "Zora Izlazak Podne Ikindija Akšam Jacija").commit();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Schedules the alarm for the given time, then fires the earliest alarm at once, whatever its
     * time. Idling the looper delivers it, and the first active notification is returned, or null
     * when none was posted.
     */
    private Notification remind(String namaz, String time) {
        new Scheduler().scheduleTaskForStringTime(context, time, namaz);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager.getActiveNotifications().length == 0 ? null : manager.getActiveNotifications()[0].getNotification();
    }

    @Test
    public void alarmPostsTheReminderPlaysVibratesAndSetsTheNextAlarm() {
        // Moves the shown day to the coming Friday, so Podne becomes džuma. next() never returns
        // the same day, so the date is always 1 to 7 days ahead.
        prefs.edit().putLong("DATUM_LONG", TestSupport.offsetTo(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY)))).commit();
        Notification reminder = remind("Podne", "11:42");

        // On Friday both the title and the text name džuma instead of podne.
        assertEquals("Uskoro je džuma!", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Džuma je u 11:42", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ShadowMediaPlayer.State.STARTED, TestSupport.players.get(0).getState());
        assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The prayer after the one now in progress gets the alarm; after Jacija none is left today.
        int next = (int) MainActivity.getIndexOfActivePrayer(context)[0] + 1;
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        if (next < 6) {
            assertEquals(MainActivity.namazi[next], shadowOf(alarm.operation).getSavedIntent().getStringExtra("namaz"));
        } else {
            assertNull(alarm);
        }
    }

    @Test
    public void otherDaysAndDawnHaveTheirOwnWording() {
        // A Monday keeps the plain wording for Podne.
        prefs.edit().putLong("DATUM_LONG", TestSupport.offsetTo(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)))).commit();
        assertEquals("Uskoro je podne namaz!", remind("Podne", "11:42").extras.getString(Notification.EXTRA_TITLE));
        // Zora's title has no "namaz", unlike Podne's.
        Notification zora = remind("Zora", "05:30");
        assertEquals("Uskoro je zora!", zora.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Zora je u 05:30", zora.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void offsetZeroOrRemindersOffPostNothing() {
        // The settings store Akšam's offset as ezanOffsetAksam.
        prefs.edit().putInt("ezanOffsetAksam", 0).commit();
        // An offset of 0 means no reminder for Akšam.
        assertNull(remind("Akšam", "16:09"));
        prefs.edit().putBoolean("NS", false).commit();
        // With NS false, Ikindija posts nothing, though no offset is stored for it.
        assertNull(remind("Ikindija", "13:52"));
        // Neither case started a player, so no sound plays either.
        assertTrue(TestSupport.players.isEmpty());
    }
}
