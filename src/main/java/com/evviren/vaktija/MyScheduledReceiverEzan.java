/*
 * On any broadcast it receives, starts the vaktijaEzan activity in a new task, which a receiver
 * context requires.
 */
package com.evviren.vaktija;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyScheduledReceiverEzan extends BroadcastReceiver {
	  public void onReceive(Context context, Intent intent) {
		  
		 
		  Intent intentSec = new Intent(context, vaktijaEzan.class);
		
		  intentSec.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  context.startActivity(intentSec);
			 
    } 
		
}
