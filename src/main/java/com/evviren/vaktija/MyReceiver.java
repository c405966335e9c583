/*
 * Posts a prayer-time reminder when an alarm broadcast arrives, plays a short sound and a
 * vibration, and then sets the alarm for the following prayer. onReceive reads the prayer name and
 * time from the intent extras and the per-prayer offsets from the "MyAppPrefs" preferences, then
 * calls showNotification. showNotification raises the music stream to match the ring volume while
 * the sound plays and restores it about three seconds later. The times and names for the next
 * alarm come from MainActivity's static arrays, or from preferences when those arrays are not set.
 */
package com.evviren.vaktija;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class MyReceiver extends BroadcastReceiver {

    /**
     * A fixed ID, so each new reminder replaces the one still on screen instead of stacking.
     */
    private static final int NOTIFICATION_ID = 123;
    private static final String CHANNEL_ID = "VaktijaChannel";

    @Override
    public void onReceive(Context context, Intent intent) {
        //0 - Zora
        //1 - Izlazak
        //2 - Podne
        //3 - Ikindija
        //4 - Aksam
        //5 - Jacija

        String namaz = intent.getStringExtra("namaz");
        String time = intent.getStringExtra("time");

        if (namaz != null && time != null) {
            // The same preferences file that NewAppWidget reads; "NS" is the global reminder
            // switch, on by default.
            SharedPreferences preferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
            int offset;
            boolean notificationSetting = preferences.getBoolean("NS", true);
            // Zora reads its own key, "ezanOffsetSabah", with a default of 60. The other prayers
            // read "ezanOffset" plus the name with š as s, as the settings store them, with a default
            // of 10, e.g. "ezanOffsetPodne" or "ezanOffsetAksam".
            if(namaz.equals("Zora"))
                offset = preferences.getInt("ezanOffsetSabah", 60);
            else
                offset = preferences.getInt("ezanOffset"+namaz.replace("š", "s"), 10);


            //kreiranje notifikacije
            if (notificationSetting && offset != 0) {
                // An offset of 0 turns off the reminder for one prayer, and "NS" false turns off
                // all of them. On API 33+ the notification is posted only once POST_NOTIFICATIONS
                // is granted; earlier versions have no such runtime permission.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted, show notification
                    showNotification(context, namaz, time);
                }
            }

            // The ApiClient request is made for every prayer except Zora and Izlazak, and it runs
            // whether or not a notification was shown.
            if (!namaz.equals("Zora") && !namaz.equals("Izlazak")) {
                ApiClient.makeGetRequest(context);
            }

            Scheduler s = new Scheduler();
            String[] times = MainActivity.times;
            String[] namazi = MainActivity.namazi;
            if(times == null || namazi == null) {
                // When MainActivity's static arrays are not set, both lists are rebuilt from the
                // space-separated strings saved under TIMES and NAMAZI; an empty saved string
                // gives a one-element array holding "".
                times = preferences.getString("TIMES", "").split(" ");
                namazi = preferences.getString("NAMAZI", "").split(" ");
            }
            // The first element returned by getIndexOfActivePrayer is taken as an index, and one
            // is added, so the alarm is set for the entry after it in times and namazi.
            int indexVremena = (int)MainActivity.getIndexOfActivePrayer(context)[0];
            indexVremena++;

            // An index past the end of times or namazi throws ArrayIndexOutOfBoundsException. It
            // is swallowed below, so no next alarm is set from this call.
            try {
                s.scheduleTaskForStringTime(context, times[indexVremena], namazi[indexVremena]); //postavi alarm za sljedeci namaz
            }
            catch (RuntimeException e) {
            }
        }
    }

    /**
     * Linear search with equals that returns the first matching index, or -1 when no element
     * matches.
     */
    public static int getIndex(String[] array, String element) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(element)) {
                return i;
            }
        }
        return -1; // Element not found
    }

    public static void showNotification(Context context, String namaz, String vrijeme) {
        String namazLower = namaz.toLowerCase(Locale.ROOT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // FLAG_UPDATE_CURRENT with the fixed request code 69 reuses one PendingIntent that opens
        // MainActivity on tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 69, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // CREATE NOTIFICATION CHANNEL
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves its user-set importance unchanged, so
            // this is called on every reminder.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "VAKTIJA KANAL", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Channel for app notifications");
            notificationManager.createNotificationChannel(channel);
        }

        // CREATE NEW NOTIFICATION OBJECT
        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.iconnotif)
                    .setColor(Color.WHITE)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

        // SET CONTENT FOR NOTIFICATION BASED ON NAMAZ
        if (Objects.equals(namazLower, "izlazak") || Objects.equals(namazLower, "zora")) {
            // Zora and Izlazak are not called namaz, e.g. "Zora" at "04:12" gives title "Uskoro je
            // zora!" and text "Zora je u 04:12".
            notificationBuilder.setContentTitle("Uskoro je " + namazLower + "!").setContentText(namaz + " je u " + vrijeme);
        }
        else {
            // Other prayers add "namaz", e.g. "Ikindija" at "15:40" gives "Uskoro je ikindija
            // namaz!" and "Ikindija namaz je u 15:40".
            notificationBuilder.setContentTitle("Uskoro je " + namazLower + " namaz!").setContentText(namaz + " namaz je u " + vrijeme);
        }
        Calendar calendar = Calendar.getInstance();
        SharedPreferences preferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        long datumLong = preferences.getLong("DATUM_LONG",0);
        // The weekday is taken from now plus a millisecond shift: MainActivity.datum when it is
        // non-zero, otherwise DATUM_LONG from preferences, which defaults to 0.
        if(MainActivity.datum!=0) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + MainActivity.datum);
        }
        else {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + datumLong);
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // petkom je podne dzuma
        if(dayOfWeek == Calendar.FRIDAY&&namazLower.equals("podne")) {
            // On Friday this overwrites the title and text already set for Podne.
            notificationBuilder.setContentTitle("Uskoro je d\u017euma!").setContentText("D\u017euma je u " + vrijeme);
        }


        // NOW SHOW the notification
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        final AudioManager aManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        int notification_sound = R.raw.notification_sound;

            try {
                // Ring volume as a fraction, e.g. 5 of 7 gives about 0.714; with a music maximum
                // of 15 the music stream is then set to (int)(0.714 × 15) = 10.
                final double audioVolume = (double) aManager.getStreamVolume(AudioManager.STREAM_RING) / aManager.getStreamMaxVolume(AudioManager.STREAM_RING);

                final int max_media_volume = aManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                final int current_media_volume = aManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                // SET MEDIA VOLUME AND PLAY SOUND
                aManager.setStreamVolume(AudioManager.STREAM_MUSIC, aManager.isMusicActive() ? current_media_volume
                        : (aManager.getMode() == AudioManager.MODE_IN_CALL) ? aManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL): (int)(audioVolume * max_media_volume),

                0);

                final MediaPlayer mediaPlayer = new MediaPlayer();
                // The URI is built from the package name and the numeric raw resource ID.
                mediaPlayer.setDataSource(context, Uri.parse("android.resource://com.evviren.vaktija/" + notification_sound));

                // The player releases itself when playback ends, so no reference has to be kept.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                // prepare is synchronous; an IOException from it or from setDataSource skips
                // playback and the volume restore, and vibration still follows.
                mediaPlayer.prepare();
                mediaPlayer.start();

                // vrati prijasnju jacinu zvuka
                new CountDownTimer(3000, 2000) {
                    public void onTick(long millisUntilFinished) {}
                    public void onFinish() {
                        // onFinish fires after 3000 ms and puts back the music volume read before
                        // the change; onTick does nothing.
                        aManager.setStreamVolume(AudioManager.STREAM_MUSIC, current_media_volume, 0);
                    }
                }.start();
            }
            catch (IOException ex) {
                System.out.println(ex.getMessage());
            }

        // For vibrate(pattern, -1) the first value is a delay and the rest alternate on and off in
        // milliseconds, 3200 ms in all; -1 plays it once without repeating.
        long[] wavePattern = new long[] {
                  0, 100, 100,
                  100, 100, 100,
                  300, 300, 100,
                  300, 100, 300,
                  300, 100, 100,
                  100, 100, 100,
                  500 };

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // No vibration during a call.
        if(aManager.getMode() != AudioManager.MODE_IN_CALL) {
            vibrator.vibrate(wavePattern, -1);
        }
    }
}
