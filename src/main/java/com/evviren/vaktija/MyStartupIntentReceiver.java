/*
 * On any broadcast it receives, resets the alarmSet preference to false and, when the notifikacija
 * preference is on (default true), opens the main screen.
 */
package com.evviren.vaktija;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class MyStartupIntentReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = context.getSharedPreferences("vaktijaPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("alarmSet", false);
		editor.commit();
		
		boolean notifikacija = prefs.getBoolean("notifikacija", true);
		
		if(notifikacija){

			Intent intentNot = new Intent(context, MainActivity.class);

			// A receiver has no activity task of its own, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			intentNot.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			context.startActivity(intentNot);

		}

	}

}
