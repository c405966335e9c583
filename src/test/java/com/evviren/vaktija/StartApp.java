/*
 * Launches MainActivity under Robolectric and prints the town, the Gregorian and Hijri date lines
 * and the six prayer times. It then waits up to three seconds for a news popup, in thirty rounds
 * of a 100 ms sleep followed by a main-looper idle. If a popup appeared, it prints the popup's
 * title and text; nothing is asserted.
 */
package com.evviren.vaktija;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: the launcher activity, MainActivity, created and resumed under
 * Robolectric, printing what the main screen shows and the news popup, if the server sends one.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Grad:  " + ((TextView) activity.findViewById(R.id.gradTxtv)).getText());
        System.out.println("Datum: " + ((TextView) activity.findViewById(R.id.dateTxtv)).getText());
        System.out.println("Hidžri: " + ((TextView) activity.findViewById(R.id.dateArabTxtv)).getText());
        for (int i = 0; i < 6; i++) {
            // Each name from MainActivity.namazi is printed left-aligned in nine characters,
            // followed by the time at the same index.
            System.out.printf("%-9s %s%n", MainActivity.namazi[i], TestSupport.shownTimes(activity).get(i));
        }
        PopupWindow popup = null;
        for (int i = 0; i < 30 && popup == null; i++) {
            // Sleeping gives the fetch thread time to finish, and idling runs the callback it
            // posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        if (popup != null) {
            System.out.println("Vijest: " + ((TextView) popup.getContentView().findViewById(R.id.popup_title)).getText()
                    + " - " + ((TextView) popup.getContentView().findViewById(R.id.popup_text)).getText());
        }
    }
}
