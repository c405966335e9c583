/*
 * On any broadcast it receives, starts the main prayer-times activity in a new task, which a
 * receiver context requires.
 */
package com.evviren.vaktija;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyScheduledReceiver extends BroadcastReceiver{
    public void onReceive(Context context, Intent intent) {
      
        Intent intentSec = new Intent(context, MainActivity.class);
        intentSec.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentSec);
     }

}
