/*
 * Robolectric checks of the compass screen. With no orientation sensor registered, it must toast,
 * open the main screen and finish. With one registered, it must redraw the needle on each reading
 * and go back when its button is pressed.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidCompassTest {

    @Test
    public void withoutACompassATellsSoAndOpensTheMainScreen() {
        // No sensor has been added to the shadow SensorManager, so setup takes the screen through
        // its no-compass path while it is being created.
        AndroidCompass activity = Robolectric.buildActivity(AndroidCompass.class).setup().get();
        assertEquals("Vaš uređaj ne posjeduje kompas.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void theNeedleFollowsTheSensorAndTheButtonGoesBack() {
        // TYPE_ORIENTATION is deprecated, hence the SuppressWarnings. The sensor is added before
        // the activity is built, so the screen finds it when it looks for sensors.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(orientation);
        AndroidCompass activity = Robolectric.buildActivity(AndroidCompass.class).setup().get();
        assertFalse(activity.isFinishing());

        MyCompassView needle = activity.findViewById(R.id.mycompassview);
        // Clearing the flag first means the later check proves that the sensor event caused the
        // redraw, not the first layout.
        shadowOf(needle).clearWasInvalidated();
        // A reading of 90 on the first axis; only the redraw is checked, not the angle drawn.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{90f, 0f, 0f}).build());
        assertTrue(shadowOf(needle).wasInvalidated());

        activity.findViewById(R.id.buttonVaktija).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
