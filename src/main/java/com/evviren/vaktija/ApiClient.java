package com.evviren.vaktija;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Asks the app's server for the current news item, one JSON object {"id", "title", "text",
 * "link"}, off the main thread, and hands it on on the main thread. Each id shows once as a popup
 * and once as a notification; no news, an unreachable server or a bad answer shows nothing.
 */
public class ApiClient {
    private static final String NEWS_URL = "http://app-server.example/news.json";

    public static void makeGetRequestForPopup(Activity activity) {
        request(activity, "newsPopupDisplayed", news -> {
            Intent intent = new Intent();
            intent.putExtra("TITLE", news.optString("title"));
            intent.putExtra("TEXT", news.optString("text"));
            intent.putExtra("LINK", news.optString("link"));
            MainActivity.showPopup(activity.getWindow().getDecorView(), intent, activity);
        });
    }

    public static void makeGetRequest(Context context) {
        request(context, "newsNotificationDisplayed", news -> {
            NotifyNews notifyNews = new NotifyNews();
            notifyNews.setValues(news.optInt("id"), news.optString("title"), news.optString("text"), news.optString("link"));
            notifyNews.show(context);
        });
    }

    /**
     * The ids already shown are kept under displayedKey as ",id,id", as Utility keeps
     * newsDisplayed.
     */
    private static void request(Context context, String displayedKey, Consumer<JSONObject> show) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(NEWS_URL).openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(20000);
                JSONObject news;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                    news = new JSONObject(reader.lines().collect(Collectors.joining("\n")));
                }
                String id = news.getString("id");
                handler.post(() -> {
                    SharedPreferences prefs = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
                    String displayed = prefs.getString(displayedKey, "");
                    if (!(displayed + ",").contains("," + id + ",")) {
                        prefs.edit().putString(displayedKey, displayed + "," + id).commit();
                        show.accept(news);
                    }
                });
            } catch (IOException | JSONException e) {
                Log.i(Utility.TAG, "No news: " + e);
            }
        }).start();
    }
}
