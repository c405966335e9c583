/*
 * Draws a home-screen widget that shows the chosen city, the current date and six prayer times
 * read from the shared "MyAppPrefs" preferences. updateAppWidget builds the RemoteViews for one
 * widget ID, coloring them for a light or dark theme and making a tap open MainActivity. onEnabled
 * sends an update broadcast with every ID of this provider, which onReceive passes to onUpdate,
 * which redraws each widget in turn.
 */
package com.evviren.vaktija;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Objects;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);

        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        SharedPreferences preferences = context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // WIDGET_THEME 0 follows the system: light only when night mode is explicitly off, so an
        // undefined night mode counts as dark.
        int widgetTheme = preferences.getInt("WIDGET_THEME", 0);
        // 0 - prati sistem, 1 - svijetla tema
        boolean isLightTheme = widgetTheme == 0 ? currentNightMode == Configuration.UI_MODE_NIGHT_NO : widgetTheme == 1;

        // Dark colors are the default; any WIDGET_THEME other than 0 or 1 also ends up dark.
        int backgroundColor = Color.parseColor("#B3000000");
        int textColor = Color.WHITE;

        if (isLightTheme) {
            backgroundColor = Color.parseColor("#B3FFFFFF");
            textColor = Color.BLACK;
        }

        // Set background and text colors
        views.setInt(R.id.linearLayoutMain, "setBackgroundColor", backgroundColor);
        views.setTextColor(R.id.textGrad, textColor);
        views.setTextColor(R.id.textDatum, textColor);
        views.setTextColor(R.id.textZora, textColor);
        views.setTextColor(R.id.textIzlaz, textColor);
        views.setTextColor(R.id.textPodne, textColor);
        views.setTextColor(R.id.textIkindija, textColor);
        views.setTextColor(R.id.textAksam, textColor);
        views.setTextColor(R.id.textJacija, textColor);
        views.setTextColor(R.id.textZora0, textColor);
        views.setTextColor(R.id.textIzlaz0, textColor);
        views.setTextColor(R.id.textPodne0, textColor);
        views.setTextColor(R.id.textIkindija0, textColor);
        views.setTextColor(R.id.textAksam0, textColor);
        views.setTextColor(R.id.textJacija0, textColor);


        // City number 77 is used until another is saved.
        int brojGrada = preferences.getInt("BROJ_GRADA", 77);

        // requireNonNull throws if vremenaLokacije returns null; element 1 of its result is shown
        // as the city name.
        String grad = Objects.requireNonNull(MainActivity.vremenaLokacije(context, brojGrada))[1];

        Calendar calendar = Calendar.getInstance();
        long datumLong = preferences.getLong("DATUM_LONG",0);
        // The same DATUM_LONG millisecond shift as in MyReceiver moves the shown date away from
        // today.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + datumLong);
        // Calendar.MONTH is zero-based, so January reads mjeseci[0]; the day is passed to
        // fillString with "0" and 2.
        String datum = MainActivity.fillString("0",2,String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))+". "+ MainActivity.mjeseci[calendar.get(Calendar.MONTH)]+" "+String.valueOf(calendar.get(Calendar.YEAR));
        // The default holds six "00:00" entries; the loop below reads indices 0 to 5, so a saved
        // string needs at least six space-separated entries.
        String times = preferences.getString("TIMES", "00:00 00:00 00:00 00:00 00:00 00:00");
        String[] vremena = times.split(" ");


        int[] timeIds = {
                R.id.textZora,
                R.id.textIzlaz,
                R.id.textPodne,
                R.id.textIkindija,
                R.id.textAksam,
                R.id.textJacija
        };

        views.setTextViewText(R.id.textGrad, grad);
        views.setTextViewText(R.id.textDatum, datum);

        for (int i = 0; i < 6; i++) {
            views.setTextViewText(timeIds[i], vremena[i]);
        }

        Intent updateIntent = new Intent(context, NewAppWidget.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, NewAppWidget.class));
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                (int) System.currentTimeMillis(), // Unique request code
                updateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );


        Intent intent = new Intent(context, MainActivity.class);
        // Tapping the widget background opens MainActivity through request code 5789.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(context, 5789, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.linearLayoutMain, activityPendingIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Sends the update broadcast to this provider itself, with the IDs of all its placed widgets,
     * so every one is redrawn through onReceive.
     */
    private void updateWidget(Context context) {
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                new ComponentName(context, NewAppWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Only update broadcasts that carry an ID array lead to a redraw; other actions are left
        // to the superclass.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            if (appWidgetIds != null) {
                onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context);
        // Runs when the first widget of this provider is placed, so it is filled right away.
        updateWidget(context);

    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        super.onDisabled(context);

    }
}
