/*
 * Shows a portrait-locked compass whose view follows the device's orientation sensor. It switches
 * to the main prayer-times screen when the button is pressed or when no such sensor exists. The
 * listener registered in onCreate feeds each reading to the compass view, and onDestroy removes it
 * only if it was registered.
 */
package com.evviren.vaktija;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

public class AndroidCompass extends Activity {
	
	private static SensorManager mySensorManager;
	private MyCompassView myCompassView;
	/**
	 * True only after the listener was registered; onDestroy reads it to decide whether to
	 * unregister.
	 */
	private boolean sensorRunning;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compass);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		LinearLayout compassLayout = findViewById(R.id.compassLayout);
		compassLayout.setBackgroundResource(R.drawable.back);
		
		//check if there is a compass built in
		myCompassView = findViewById(R.id.mycompassview);
		mySensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		// Only the first orientation sensor in the list is used, and SENSOR_DELAY_GAME asks for a
		// faster rate than the default UI rate.
		List<Sensor> sensors = mySensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
		if(sensors.size() > 0){
			mySensorManager.registerListener(mySensorEventListener, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
			sensorRunning = true;
		}else{
			// Failed to start compass
			sensorRunning = false;
			Toast.makeText(this, "Vaš uređaj ne posjeduje kompas.", Toast.LENGTH_LONG).show();
			// Without a sensor, a Toast explains there is no compass, the activity closes and the
			// main screen starts.
			finish();
			// if it does not have compass then show vaktija
			startVaktija();
		}

	    Button buttonVaktija = findViewById(R.id.buttonVaktija); 
	    buttonVaktija.setOnClickListener( new View.OnClickListener(){
		 @Override
		 public void onClick(View view) {
			// Called when the user clicks the Vaktija
			 startVaktija();
			 finish();
			 }
	    });
	}
	
	public void startVaktija()
	{ 	  
      startActivity(new Intent(getApplicationContext(), MainActivity.class));

	}

	private SensorEventListener mySensorEventListener = new SensorEventListener(){

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// values[0] of an orientation event is the azimuth in degrees, which the view takes as
			// the heading.
			myCompassView.updateDirection(event.values[0]);
		}};
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			if(sensorRunning)
				mySensorManager.unregisterListener(mySensorEventListener);
		}
		
}
