package com.evviren.vaktija;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared test helpers: resets MainActivity's static state and reads the data files directly. */
final class TestSupport {
    static final int[] ROWS = {R.id.zora, R.id.izlazak, R.id.podne, R.id.ikindija, R.id.aksam, R.id.jacija};

    /** The players created since the last reset, to see that a sound was played. */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    static void reset() {
        MainActivity.datum = 0;
        MainActivity.oldDate = "";
        MainActivity.times = null;
        MainActivity.broj_grada = 77;
        players.clear();
        // Robolectric's player plays any data source for 400 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** DATUM_LONG for a day: its midnight less today's, as the settings' date picker stores it. */
    static long offsetTo(LocalDate day) {
        return (day.toEpochDay() - LocalDate.now().toEpochDay()) * 86400000L;
    }

    /** The app's server on port 80 of this machine, answering each path with its body. */
    static HttpServer serve(Map<String, String> bodies) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        bodies.forEach((path, body) -> server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }));
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds or five seconds pass; returns the condition. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** The six HH:mm times on the main screen, read from the rows' time labels. */
    static List<String> shownTimes(Activity activity) {
        List<String> shown = new ArrayList<>();
        for (int row : ROWS) {
            LinearLayout timeHalf = (LinearLayout) ((LinearLayout) activity.findViewById(row)).getChildAt(1);
            shown.add(((TextView) timeHalf.getChildAt(1)).getText().toString());
        }
        return shown;
    }

    /** times_final's line for the day plus the town's differences of this month, summer hour added. */
    static List<String> expectedTimes(Context context, LocalDate day, int town) throws IOException {
        String line = null;
        try (BufferedReader raw = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.times_final)))) {
            for (String l; (l = raw.readLine()) != null; ) {
                if (l.startsWith(day.getDayOfMonth() + " " + day.getMonthValue() + " ")) {
                    line = l;
                }
            }
        }
        String[] times = line.split(" ");
        String[] diff = null;
        int row = town == 54 ? 40 : town >= 40 && town < 54 ? town + 1 : town;
        String month = String.format("%02d", LocalDate.now().getMonthValue());
        try (BufferedReader asset = new BufferedReader(new InputStreamReader(context.getAssets().open("time_differences" + month + ".txt"), StandardCharsets.UTF_8))) {
            for (String l; (l = asset.readLine()) != null; ) {
                if (l.startsWith(row + ";")) {
                    diff = l.split(";");
                }
            }
        }
        boolean summer = ZoneId.of("Europe/Sarajevo").getRules().isDaylightSavings(day.atTime(12, 0).atZone(ZoneId.of("Europe/Sarajevo")).toInstant());
        int[] column = {2, 2, 3, 4, 4, 4};
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            String[] hm = times[i + 2].split(":");
            int minutes = (Integer.parseInt(hm[0]) + (summer ? 1 : 0)) * 60 + Integer.parseInt(hm[1]) + Integer.parseInt(diff[column[i]]);
            expected.add(String.format("%02d:%02d", minutes / 60 % 24, minutes % 60));
        }
        return expected;
    }
}
