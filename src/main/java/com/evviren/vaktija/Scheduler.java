/*
 * Schedules one exact alarm-clock broadcast to MyReceiver shortly before a prayer time, after
 * first asking the home-screen widgets to refresh. The alarm time is today's time minus a
 * per-prayer minute offset from shared preferences, moved to tomorrow if already past. The prayer
 * name and its original time ride along as extras for the receiver.
 */
package com.evviren.vaktija;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

public class Scheduler {
    public void scheduleTaskForStringTime(Context context, String time, String namaz) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Runs before parsing, so widgets refresh even when the time string then throws.
        updateWidget(context);
        Calendar calendar = Calendar.getInstance();
        // The time must be "HH:mm", or parsing throws.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
        // Clearing seconds and milliseconds makes the alarm land exactly on the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SharedPreferences preferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // Minutes before the prayer time at which the alarm fires
        int notificationOffset;
        // "Zora" and "Akšam" use fixed keys; any other name reads a key built from the name,
        // defaulting to 10. With no stored value, "Zora" at 05:30 fires at 04:30.
        if (namaz.equals("Zora")) {
            notificationOffset = preferences.getInt("ezanOffsetSabah", 60);
        } else if (namaz.equals("Akšam")) {
            notificationOffset = preferences.getInt("ezanOffsetAksam", 10);
        } else {
            notificationOffset = preferences.getInt("ezanOffset" + namaz, 10);
        }
        // Can cross midnight: 00:05 with offset 10 becomes 23:55 of the previous day, which the
        // next check pushes forward.
        calendar.add(Calendar.MINUTE, -notificationOffset);
        // Example: at 14:00, a 13:00 time with offset 10 gives 12:50 today, already past, so the
        // alarm moves to 12:50 tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Log.d("TEST", "Alarm time for " + namaz + ": " + calendar.getTime());
        Log.d("TEST", "Namaz: " + namaz);
        Intent intent = new Intent(context, MyReceiver.class);
        intent.putExtra("namaz", namaz);
        intent.putExtra("time", time);
        // Extras do not count in intent matching, so every prayer shares this one PendingIntent
        // and each call replaces the previously scheduled alarm.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), null), alarmIntent);
        }
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE carrying the ids of every placed NewAppWidget, so each
     * instance is refreshed.
     */
    private void updateWidget(Context context) {
        Intent updateIntent = new Intent(context, NewAppWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, NewAppWidget.class)));
        context.sendBroadcast(updateIntent);
    }
}
