package com.evviren.vaktija;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Fires at local midnight: brings the widget and the ongoing notification to the new day and sets
 * the next midnight alarm.
 */
public class DateTimeChangeReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences settings = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        MainActivity.broj_grada = settings.getInt("BROJ_GRADA", 77);
        // Stores the new day's TIMES for the widget and fills MainActivity.times.
        MainActivity.getIndexOfActivePrayer(context);
        MainActivity.updateWidget(context);

        if (settings.getBoolean("N", true)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(calendar.getTimeInMillis() + MainActivity.datum);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Town, dd.MM.yyyy date and the short Hijri date, as MainActivity.start builds them.
            MyForegroundService.first = new String[]{MainActivity.vremenaLokacije(context, MainActivity.broj_grada)[1],
                    MainActivity.fillString("0", 2, String.valueOf(day)) + "." + MainActivity.fillString("0", 2, String.valueOf(month + 1)) + "." + year,
                    DateConverter.gregorianToHijriSimple(year, month, day)};
            MyForegroundService.times = MainActivity.times;
            context.startForegroundService(new Intent(context, MyForegroundService.class));
        }
        scheduleNextMidnightAlarm(context);
    }

    /**
     * Sets one alarm at the next local midnight; each call replaces the one before.
     */
    public static void scheduleNextMidnightAlarm(Context context) {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_YEAR, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, DateTimeChangeReciever.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, midnight.getTimeInMillis(), pendingIntent);
    }
}
