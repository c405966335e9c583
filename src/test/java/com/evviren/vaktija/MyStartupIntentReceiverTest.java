/*
 * Checks what a boot broadcast does under Robolectric. A first boot clears alarmSet in
 * vaktijaPreferences and starts MainActivity. Once notifikacija is false, a boot starts no
 * activity.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyStartupIntentReceiverTest {

    /**
     * Idling the main looper lets the receiver run. The result is the next activity the
     * application started, or null when it started none.
     */
    private Intent boot(Application context) {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void bootClearsAlarmSetAndOpensTheMainScreenUnlessNotificationsAreOff() {
        Application context = RuntimeEnvironment.getApplication();
        // alarmSet starts true, and the later read uses true as its default, so the assertFalse
        // passes only if false was actually written.
        context.getSharedPreferences("vaktijaPreferences", 0).edit().putBoolean("alarmSet", true).commit();

        assertEquals(MainActivity.class.getName(), boot(context).getComponent().getClassName());
        assertFalse(context.getSharedPreferences("vaktijaPreferences", 0).getBoolean("alarmSet", true));

        // The first boot ran with notifikacija unset; with it stored false, no activity may be
        // started.
        context.getSharedPreferences("vaktijaPreferences", 0).edit().putBoolean("notifikacija", false).commit();
        assertNull(boot(context));
    }
}
