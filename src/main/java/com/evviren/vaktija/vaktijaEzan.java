package com.evviren.vaktija;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/**
 * The earlier version's ezan: plays the raw sound named ezanName, or notification_sound where the
 * app has none of that name.
 */
public class vaktijaEzan extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MyScheduledReceiverEzan starts this screen with no extras, so no ezan is named.
        playNotificationSound(this, "", "");
        finish();
    }

    public void playNotificationSound(Context context, String namaz, String ezanName) {
        int sound = context.getResources().getIdentifier(ezanName, "raw", context.getPackageName());
        if (sound == 0) {
            sound = R.raw.notification_sound;
        }
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + sound));
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e(Utility.TAG, "ezan " + namaz, e);
        }
    }
}
