/*
 * Tests the news, the news dialog and the sponsor loading against a local HttpServer from
 * TestSupport.serve. It answers fixed paths on port 80 of 127.0.0.1. The popup path runs through
 * MainActivity's setup, the notification path through a MyReceiver broadcast, the dialog through
 * Utility.checkForNews, and sponsors through SponsorLoader. The network work runs on other
 * threads, so each check goes through TestSupport.waitFor, which idles the main looper for up to
 * five seconds. An assertFalse on waitFor therefore always waits the full five seconds.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

/** News from the app's server, here a small HTTP server on port 80 of this machine. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * One news item in the JSON shape ApiClient reads; its title, text and link are matched
     * against the popup, the notification and the started intents.
     */
    private static final String NEWS = "{\"id\": 7, \"title\": \"Ramazan\", \"text\": \"Mubarek dani\", \"link\": \"http://app-server.example/r\"}";
    private Application context;
    private HttpServer server;

    @Before
    public void setUp() {
        // Clears MainActivity's static fields and the media-player hooks, so state left by another
        // test cannot change what this one sees.
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Tests that start no server leave it null. Stopping with delay 0 frees port 80 for the
        // next test's server.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The latest popup opened anywhere in the application, or null before any has opened.
     */
    private PopupWindow popup() {
        return shadowOf(context).getLatestPopupWindow();
    }

    @Test
    public void newsOpensAsAPopupOnceAndClosingItOpensTheRatingDialog() throws Exception {
        server = TestSupport.serve(Map.of("/news.json", NEWS));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ApiClient fetches on its own thread and posts the result to the main looper, so the
        // popup appears only after waitFor has idled that looper.
        assertTrue(TestSupport.waitFor(() -> popup() != null));
        PopupWindow news = popup();
        assertEquals("Ramazan", ((TextView) news.getContentView().findViewById(R.id.popup_title)).getText().toString());
        assertEquals("Mubarek dani", ((TextView) news.getContentView().findViewById(R.id.popup_text)).getText().toString());
        news.getContentView().findViewById(R.id.link_btn).performClick();
        assertEquals("http://app-server.example/r", shadowOf(activity).getNextStartedActivity().getDataString());

        // The looper is moved on 400 ms after closing, so whatever the close schedules within that
        // time has run before the checks.
        news.getContentView().findViewById(R.id.imageView15).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(news.isShowing());
        // The latest popup is now the rating popup, which must have an open button; its share
        // button must start a chooser.
        PopupWindow rating = popup();
        assertNotNull(rating.getContentView().findViewById(R.id.open_button));
        rating.getContentView().findViewById(R.id.share_button).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // The same news item is not shown again.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second fetch returns id 7, which newsPopupDisplayed already holds, so no new popup
        // may appear and the rating popup stays the latest.
        assertFalse(TestSupport.waitFor(() -> popup() != rating));
    }

    @Test
    public void unreachableServerOrBadAnswerShowsNothing() throws Exception {
        // With no server the connection fails and ApiClient only logs. The second answer,
        // "<html>", is rejected by JSONObject, so again nothing shows.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(TestSupport.waitFor(() -> popup() != null));
        server = TestSupport.serve(Map.of("/news.json", "<html>"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(TestSupport.waitFor(() -> popup() != null));
    }

    @Test
    public void reminderPostsTheNewsAsANotificationOnce() throws Exception {
        server = TestSupport.serve(Map.of("/news.json", NEWS));
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent reminder = new Intent(context, MyReceiver.class).putExtra("namaz", "Ikindija").putExtra("time", "13:52");
        // NS is stored false before the broadcast, and the test then expects exactly one active
        // notification: the news item titled Ramazan.
        context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("NS", false).commit();

        context.sendBroadcast(reminder);
        assertTrue(TestSupport.waitFor(() -> manager.getActiveNotifications().length == 1));
        Notification news = manager.getActiveNotifications()[0].getNotification();
        assertEquals("Ramazan", news.extras.getString(Notification.EXTRA_TITLE));

        manager.cancelAll();
        // After cancelAll, the same id is fetched again; newsNotificationDisplayed already holds
        // it, so no notification may appear.
        context.sendBroadcast(reminder);
        assertFalse(TestSupport.waitFor(() -> manager.getActiveNotifications().length > 0));
    }

    @Test
    public void earlierNewsDialogShowsOncePerIdAndOpensItsLink() throws Exception {
        // Serves a quoted body for news.php and a JSON-escaped link for news_link.php. The test
        // relies only on the dialog showing "Mubarek dani" and the link ending in /r.
        server = TestSupport.serve(Map.of("/news.php", "\"news0007Mubarek dani\"", "/news_link.php", "\"http:\\/\\/app-server.example\\/r\""));
        // The earlier version called it from its screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Utility utility = new Utility();
        utility.checkForNews(screen);
        // The dialog and buttonLink can arrive at different times, so both are awaited before the
        // negative button is pressed.
        assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && utility.buttonLink.endsWith("/r")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mubarek dani", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the start of the link's activity run before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://app-server.example/r", shadowOf(screen).getNextStartedActivity().getDataString());

        // Clearing the shadow's latest dialog means any dialog seen afterwards comes from the
        // second check, which must show none for the same news.
        ShadowAlertDialog.reset();
        new Utility().checkForNews(screen);
        assertFalse(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
    }

    @Test
    public void sponsorsAndTheirRevisionAreStored() throws Exception {
        server = TestSupport.serve(Map.of("/revision.xml", "<records><record revision=\"3\"/></records>",
                "/sponsors.xml", "<records><record id=\"5\" startdate=\"01.01.2026\" stopdate=\"31.12.2026\" name=\"Firma\" text=\"T\""
                        + " url=\"http://x\" imgurl=\"\" image=\"\" phone=\"033\" duration=\"10\" other1=\"\" other2=\"\" other3=\"\""
                        + " other4=\"\" other5=\"\" other6=\"\" other7=\"\" other8=\"\" other9=\"\">Opis</record>"
                        + "<record id=\"6\" startdate=\"\" stopdate=\"\" name=\"\" text=\"\" url=\"\" imgurl=\"\" image=\"\" phone=\"\" duration=\"\""
                        + " other1=\"\" other2=\"\" other3=\"\" other4=\"\" other5=\"\" other6=\"\" other7=\"\" other8=\"\" other9=\"\">Drugi</record></records>"));
        new SponsorLoader().checkForSponsors(context);
        SharedPreferences prefs = context.getSharedPreferences("vaktijaPreferences", 0);
        // The load runs off the main thread; waitFor polls until both keys exist before the values
        // are read.
        assertTrue(TestSupport.waitFor(() -> prefs.contains("sponsor6") && prefs.contains("revisionLocal")));
        // revision keeps the server's revision attribute, and sponsorNumber counts the records,
        // here 2.
        assertEquals("3", prefs.getString("revision", ""));
        assertEquals(2, prefs.getInt("sponsorNumber", 0));
        // Each record keeps its own text.
        assertEquals("5;01.01.2026;31.12.2026;Firma;T;http://x;;;033;10;;;;;;;;;;Opis;", prefs.getString("sponsor5", ""));
        // A record is stored as its attributes in order, each followed by ';', then the element
        // text and a final ';'. Record 6's empty attributes therefore leave a run of ';' before
        // "Drugi".
        assertEquals("6;;;;;;;;;;;;;;;;;;;Drugi;", prefs.getString("sponsor6", ""));
    }
}
