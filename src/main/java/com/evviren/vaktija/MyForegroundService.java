/*
 * Runs as a foreground service whose ongoing notification shows a location, two dates and six
 * times taken from the static arrays times and first. Each start command rebuilds the whole custom
 * layout with the theme chosen by the NOTIFICATION_THEME preference and posts it with
 * startForeground. A configuration change, such as a switch between light and dark mode, re-sends
 * the start command when the N preference is on so the colors are rebuilt, then asks every placed
 * NewAppWidget to update. The arrays are public and static, so the notification shows whatever
 * they hold when the command runs.
 */
package com.evviren.vaktija;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

public class MyForegroundService extends Service {
    /**
     * Six entries, in order, for the zora, izlazak, podne, ikindija, aksam and jacija views.
     */
    public static String[] times = {"", "", "", "", "", ""};
    /**
     * Entries 0 to 2 fill the grad, date and date_arab views.
     */
    public static String[] first = {"", "", "", "", "", ""};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.custom_noification);

        boolean isDarkMode = false;
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        SharedPreferences prefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // 0 follows the system night mode with a transparent background, and 1 gives black text on
        // white. Any other value keeps white text on the fixed dark background set just below.
        int savedMode = prefs.getInt("NOTIFICATION_THEME", 0);
        int notification_theme = Color.parseColor("#2b2b2b");
        if(savedMode==0){
            // Follows the system theme: dark text when the system is in light mode
            isDarkMode = currentNightMode == Configuration.UI_MODE_NIGHT_NO;
            notification_theme = Color.TRANSPARENT;
        }else if(savedMode==1){
            isDarkMode = true;
            notification_theme = Color.WHITE;
        }


        notificationLayout.setInt(R.id.main_notif, "setBackgroundColor", notification_theme);
        // Applied to the label views as well as the value views so the whole layout switches
        // together.
        int textColor = (isDarkMode) ? Color.BLACK : Color.WHITE;
        notificationLayout.setTextColor(R.id.grad, textColor);
        notificationLayout.setTextColor(R.id.date, textColor);
        notificationLayout.setTextColor(R.id.date_arab, textColor);
        notificationLayout.setTextColor(R.id.text12, textColor);
        notificationLayout.setTextColor(R.id.text22, textColor);
        notificationLayout.setTextColor(R.id.text32, textColor);

        notificationLayout.setTextColor(R.id.zora, textColor);
        notificationLayout.setTextColor(R.id.izlazak, textColor);
        notificationLayout.setTextColor(R.id.podne, textColor);
        notificationLayout.setTextColor(R.id.text14, textColor);
        notificationLayout.setTextColor(R.id.text24, textColor);
        notificationLayout.setTextColor(R.id.text34, textColor);
        notificationLayout.setTextColor(R.id.ikindija, textColor);
        notificationLayout.setTextColor(R.id.aksam, textColor);
        notificationLayout.setTextColor(R.id.jacija, textColor);

        notificationLayout.setTextViewText(R.id.zora, times[0]);
        notificationLayout.setTextViewText(R.id.izlazak, times[1]);
        notificationLayout.setTextViewText(R.id.podne, times[2]);
        notificationLayout.setTextViewText(R.id.ikindija, times[3]);
        notificationLayout.setTextViewText(R.id.aksam, times[4]);
        notificationLayout.setTextViewText(R.id.jacija, times[5]);

        notificationLayout.setTextViewText(R.id.grad, first[0]);
        notificationLayout.setTextViewText(R.id.date, first[1]);
        notificationLayout.setTextViewText(R.id.date_arab, first[2]);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification clears the task and opens MainActivity fresh.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_UPDATE_CURRENT reuses the pending intent for request code 878 and replaces its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 878, notificationIntent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = getSystemService(NotificationManager.class);
        // Notification channels exist only from Android 8. Creating a channel again with an
        // existing id updates it rather than adding a duplicate, so each start can repeat this
        // call.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(
                    "foreground_service_channel",
                    "Vaktija",
                    NotificationManager.IMPORTANCE_LOW
            );
            // Low importance with no sound or vibration keeps each rebuild of the ongoing
            // notification silent.
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            notificationChannel.enableVibration(false);
            manager.createNotificationChannel(notificationChannel);
        }

        Notification notification;
        // Only on Android 14 and later is the same layout also set as the expanded view.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            notification = new NotificationCompat.Builder(this, "foreground_service_channel")
                .setSmallIcon(R.drawable.iconnotif)
                    .setColor(Color.WHITE)
                .setCustomContentView(notificationLayout)
                .setCustomBigContentView(notificationLayout)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setWhen(0)
                .build();
        } else {
            notification = new NotificationCompat.Builder(this, "foreground_service_channel")
                    .setSmallIcon(R.drawable.iconnotif)
                    .setColor(Color.WHITE)
                    .setCustomContentView(notificationLayout)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setWhen(0)
                    .build();
        }

        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        // Reusing id 1 replaces the notification already posted instead of adding another.
        startForeground(1, notification);
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SharedPreferences prefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // Defaults to on when never saved; when it is off, only the widgets are refreshed.
        boolean notificationOn = prefs.getBoolean("N", true);
        if(notificationOn){
            Intent intent = new Intent(this, MyForegroundService.class);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Starting a service that is already running calls onStartCommand again, which
                // rebuilds the notification with the new night-mode colors.
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
        updateWidget(this);
    }
    private void updateWidget(Context context) {
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        // Collects every widget id of the NewAppWidget provider. The intent names that class
        // explicitly, so only that provider receives the update.
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, NewAppWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

        context.sendBroadcast(intent);
    }
}
