/*
 * On a broadcast, reads the stored ezan name for Akšam from the shared preferences and asks a
 * fresh vaktijaEzan to play it under that label, logging start and end.
 */
package com.evviren.vaktija;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class MyScheduledReceiverEzanAksam extends BroadcastReceiver {
	  public void onReceive(Context context, Intent intent) {
      Log.v("VaktijaLogger", "ezan aksam pocetak");
  		SharedPreferences prefs = context.getSharedPreferences("vaktijaPreferences", Context.MODE_PRIVATE);
  		String ezanName;
  		// Empty string when no name was saved; it is passed on unchanged.
  		ezanName = prefs.getString("ezanAksam", "");
      vaktijaEzan vaktijaEzanInstance = new vaktijaEzan();
	    vaktijaEzanInstance.playNotificationSound(context, "Akšam", ezanName);
	    Log.v("VaktijaLogger", "ezan aksam kraj");
	 } 
}
