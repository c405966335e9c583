/*
 * Checks the info screen: the version line, the share chooser that wraps an ACTION_SEND, the store
 * link used for rating, and the back image that closes the screen.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoAcitvityTest {

    @Test
    public void showsTheVersionAndSharesRatesAndGoesBack() {
        InfoAcitvity activity = Robolectric.buildActivity(InfoAcitvity.class).setup().get();
        // versionCode 50 + 200 = 250 is shown as 2.5.00.
        assertEquals("2.5.00\n" + InfoAcitvity.VERSION_DATE, ((TextView) activity.findViewById(R.id.textView100)).getText().toString());

        // The click handlers are called directly with a null View instead of a real click.
        activity.share(null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        activity.rate(null);
        // The market URI names the app's own package.
        assertEquals("market://details?id=com.evviren.vaktija", shadowOf(activity).getNextStartedActivity().getData().toString());

        activity.findViewById(R.id.imageView7).performClick();
        assertTrue(activity.isFinishing());
    }
}
