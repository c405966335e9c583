/*
 * Shows one news notification whose title, text and link are set beforehand through setValues.
 * show first registers a default-importance channel, which on API 26+ must exist before posting,
 * and then builds and posts the notification. A tap opens MainActivity in a fresh task.
 */
package com.evviren.vaktija;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotifyNews {
    private int id;
    private String title;
    private String text;
    private String link;
    /**
     * A separate channel from MyReceiver's, so news and prayer reminders can be silenced on their
     * own.
     */
    private final String CHANNEL_ID = "VAKTIJA_CHANNEL";


    public NotifyNews(){

    }

    /**
     * Must be called before show; otherwise title is null and the text reads "null\nnull", since
     * string concatenation turns null into "null".
     */
    public void setValues(int id, String title, String text, String link){
        this.id =  id;
        this.title = title;
        this.text =  text;
        this.link = link;
    }


    public void show(Context context){
        createNotificationChannel(context);
        showNotification(context);
    }

    private void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "Simple Notification",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setDescription("A simple notification example");

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void showNotification(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK with NEW_TASK drops any existing activities of the task before MainActivity
        // starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.iconnotif)
                .setContentTitle(title)
                .setContentText(text + "\n" + link)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        // On API 33+ without the permission, the method returns silently and nothing is posted;
        // earlier versions have no such runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Always posted with ID 1, so a later news notification replaces an earlier one still on
        // screen.
        notificationManagerCompat.notify(1, builder.build());
    }

}
