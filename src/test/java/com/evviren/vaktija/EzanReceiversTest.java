/*
 * Sends each ezan receiver its broadcast and checks for sound. The five per-prayer receivers each
 * leave a player started. The older receiver opens vaktijaEzan, which plays and then finishes, and
 * MyScheduledReceiver opens the main screen.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class EzanReceiversTest {
    private Application context;

    @Before
    public void setUp() {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * An explicit intent reaches the receiver without an intent filter, and idling the main looper
     * delivers it before the caller checks.
     */
    private void broadcast(Class<?> receiver) {
        context.sendBroadcast(new Intent(context, receiver));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void prayerEzanReceiversPlayTheSound() {
        // Only Podne is given a sound name, under "vaktijaPreferences"; the checks below still
        // expect all five receivers to start a player.
        context.getSharedPreferences("vaktijaPreferences", 0).edit().putString("ezanPodne", "notification_sound").commit();
        for (Class<?> receiver : new Class<?>[]{MyScheduledReceiverEzanSabah.class, MyScheduledReceiverEzanPodne.class,
                MyScheduledReceiverEzanIkindija.class, MyScheduledReceiverEzanAksam.class, MyScheduledReceiverEzanJacija.class}) {
            broadcast(receiver);
        }
        // One player per broadcast, each left in STARTED.
        assertEquals(5, TestSupport.players.size());
        for (ShadowMediaPlayer player : TestSupport.players) {
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
    }

    @Test
    public void ezanScreenPlaysAndClosesAndTheEarlierAlarmOpensTheMainScreen() {
        broadcast(MyScheduledReceiverEzan.class);
        Intent ezan = shadowOf(context).getNextStartedActivity();
        assertEquals(vaktijaEzan.class.getName(), ezan.getComponent().getClassName());
        // The screen is built from the intent the receiver started, which carries no extras.
        // getIdentifier on the empty name returns 0, so notification_sound plays.
        vaktijaEzan screen = Robolectric.buildActivity(vaktijaEzan.class, ezan).setup().get();
        assertTrue(screen.isFinishing());
        // After the reset, this screen's player is the first one created.
        assertEquals(ShadowMediaPlayer.State.STARTED, TestSupport.players.get(0).getState());

        broadcast(MyScheduledReceiver.class);
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
