/*
 * Shows the day's six prayer times for a chosen city. Each time comes from a day-per-line raw
 * file, is shifted by per-city minute offsets from a monthly asset file and by an hour in Sarajevo
 * summer time, and is drawn as a row. A millisecond offset, datum, mirrored in the DATUM_LONG
 * preference, is added to now wherever a day is picked; onCreate clears it unless the intent sets
 * SETTINGS_CHANGE. onResume loads city and theme, then start posts a one-second ticker that
 * rebuilds the rows when the date text changes. The static times array feeds the widget, the
 * notification service and the saved preferences.
 */
package com.evviren.vaktija;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity {
    /**
     * Name of the private preferences file that every method here reads and writes, including the
     * static helpers that are called with another Context.
     */
    private static final String preferencesName = "MyAppPrefs";

    boolean firstrun = true;
    /**
     * Six location-adjusted "HH:mm" times in namazi order, without ezan offsets; refreshButton and
     * getIndexOfActivePrayer replace it, onPause saves it and addNotification hands it to the
     * notification service.
     */
    public static String[] times;
    /**
     * Prayer names in row order; an index into this array is also the index into times, widths,
     * spaceWidths and ids. No name contains a space, so onPause can store them space-joined.
     */
    public static final String[] namazi = {"Zora", "Izlazak", "Podne", "Ikindija", "Akšam", "Jacija"};
    /**
     * Month names indexed by Calendar.MONTH, which runs 0 to 11, so January is mjeseci[0].
     */
    public static final String[] mjeseci = {"januar", "februar", "mart", "april", "maj", "juni", "juli", "august", "septembar", "oktobar", "novembar", "decembar",};
    /**
     * View ids that addButtons generates for the six name TextViews, stored by prayer index; 0
     * means that row has not been built in this process.
     */
    public static int[] ids = {0,0,0,0,0,0};
    /**
     * New rows start white, and restartTheme recolours them afterwards.
     */
    int fg = Color.WHITE;
    /**
     * Layout weights for each name cell and the Space after it. Each pair sums to 3729 (2300+1429,
     * 3729+0 and so on), the same as the 702+3027 of the time half, so every row splits
     * identically while each name gets its own share of that width.
     */
    public static final int[] widths = {2300,3443,3332,3729,3504,2843};
    public static final int[] spaceWidths = {1429,286,397,0,225,886};

    /**
     * City name from the matched offset row, shown in gradTxtv.
     */
    public static String grad = "";
    /**
     * Millisecond offset added to the current time to pick the day shown; 0 means today. While it
     * is 0 the date code reloads it from DATUM_LONG, and onPause saves it back.
     */
    public static long datum = 0;
    /**
     * City number as stored in BROJ_GRADA (default 77); vremenaLokacije maps it to a row of the
     * offset files.
     */
    public static int broj_grada = 77;
    /**
     * Last date text shown by the ticker; it is empty until the ticker first runs in this process,
     * so that first run never counts as a date change.
     */
    public static String oldDate = "";
    /**
     * Runs the one-second date ticker that start() posts.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_new);


        Intent intent = getIntent();
        SharedPreferences settings = getSharedPreferences(preferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        try {
            // Without SETTINGS_CHANGE, or if reading it throws, the offset is cleared in both the
            // preference and the field, so a normal launch opens on today.
            boolean settingsChange = intent.getBooleanExtra("SETTINGS_CHANGE", false);
            if(!settingsChange) {
                editor.putLong("DATUM_LONG", 0);
                datum = 0;
                Log.i("DATUM", "Date reset");
            }
        } catch (Exception e) {
            editor.putLong("DATUM_LONG", 0);
            datum = 0;
            Log.i("DATUM", "Date reset");
        }
        // commit writes synchronously, so the cleared offset is stored before onResume reads
        // DATUM_LONG.
        editor.commit();


        ApiClient.makeGetRequestForPopup(this);

        // Asks only on API 33 and later; the answer arrives in onRequestPermissionsResult.
        checkAndRequestNotificationPermission();


    }

    @Override
    protected void onResume() {
        super.onResume();  // Always call the superclass method first

        ImageView imageView = findViewById(R.id.main_image);
        SharedPreferences settings = getSharedPreferences(preferencesName, MODE_PRIVATE);
        // BG is stored 1-based: values 1 to 4 pick one of the four drawables below, and any other
        // value falls outside the array and throws.
        int bg = settings.getInt("BG", 1) - 1;
        int[] backgrounds = {R.drawable.kaaba, R.drawable.mosque_image, R.drawable.kaaba_image, R.drawable.back};
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(ContextCompat.getDrawable(this, backgrounds[bg]));

        DateTimeChangeReciever.scheduleNextMidnightAlarm(this);

        
        // requireNonNull turns a missing city row or an unreadable asset, where vremenaLokacije
        // returns null, into an exception here.
        broj_grada = getSharedPreferences(preferencesName, MODE_PRIVATE).getInt("BROJ_GRADA", 77);
        String[] g = Objects.requireNonNull(vremenaLokacije(this, broj_grada));
        grad = g[1];
        TextView gradTxtv = findViewById(R.id.gradTxtv);
        gradTxtv.setText(grad);


        // start builds the rows and sets times before updateWidget runs. restartTheme runs last so
        // the fresh rows, which start in fg, get the theme colour.
        start();
        updateWidget(this);

        restartTheme();
    }

    /**
     * Loads the city again, starts the date ticker, builds the prayer rows, and hands times plus a
     * header to the notification service. Each call makes a new Handler, so the previous ticker
     * has to be removed by onPause before start runs again.
     */
    public void start() {
        broj_grada = getSharedPreferences(preferencesName, MODE_PRIVATE).getInt("BROJ_GRADA", 77);
        String[] g = Objects.requireNonNull(vremenaLokacije(this, broj_grada));
        grad = g[1];
        TextView gradTxtv = findViewById(R.id.gradTxtv);
        gradTxtv.setText(grad);



        TextView sahatTxtView = findViewById(R.id.dateTxtv);
        TextView sahatTxtView2 = findViewById(R.id.dateArabTxtv);




        // Created on the main thread, so the ticker below runs on the main looper and reschedules
        // itself every 1000 ms, until onPause removes it.
        handler = new Handler();


        handler.post(new Runnable() {
            public void run() {

                Calendar calendar = Calendar.getInstance();
                SharedPreferences settings = getSharedPreferences(preferencesName, MODE_PRIVATE);
                long datumLong = settings.getLong("DATUM_LONG", 0);

                // The shown day is now plus datum. If datum is 0, the code takes DATUM_LONG and
                // caches it in datum, so a stored offset is picked up after the static field was
                // reset; refreshButton and getIndexOfActivePrayer repeat this pattern.
                if (datum != 0) {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + datum);
                } else {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + datumLong);
                    datum = datumLong;
                }

                String dan = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                String sat = dan + ". " + mjeseci[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR);

                // A different date text after the first run means the day changed, at midnight or
                // through a new offset, so the rows and the theme are rebuilt.
                if (!sat.equals(oldDate) && !Objects.equals(oldDate, "")) {
                    refreshButton();
                    restartTheme();
                }
                oldDate = sat;

                // The ticker already runs on the main looper, so runOnUiThread sets the text at
                // once; the Hijri call receives the zero-based Calendar.MONTH.
                runOnUiThread(() -> sahatTxtView.setText(sat));
                runOnUiThread(() -> sahatTxtView2.setText(DateConverter.gregorianToHijri(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))));
                // Reposts itself one second later; this chain stops only when onPause clears the
                // handler.
                handler.postDelayed(this, 1000);

            }
        });
        // The posted ticker runs only after this method returns, so this call is what fills times
        // before addNotification below reads it.
        refreshButton();
        firstrun = false;


        Calendar calendar = Calendar.getInstance();
        SharedPreferences settings = getSharedPreferences(preferencesName, MODE_PRIVATE);
        long datumLong = settings.getLong("DATUM_LONG", 0);

        if (datum != 0) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + datum);
        } else {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + datumLong);
            datum = datumLong;
        }

        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so 1 is added for the numeric date; day 7 in month index 2
        // gives "07.03." followed by the year.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String year = String.valueOf(calendar.get(Calendar.YEAR));

        // Notification header: the city name as shown, the dd.MM.yyyy date and the short Hijri
        // date.
        String[] first = {String.valueOf(gradTxtv.getText()), fillString("0", 2, day) + "." + fillString("0", 2, month) + "." + year, String.valueOf(DateConverter.gregorianToHijriSimple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))};
        addNotification(times, first);
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE addressed to NewAppWidget, carrying the ids of all its placed
     * instances; with none placed the id array is empty.
     */
    static void updateWidget(Context context) {
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids =AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context,NewAppWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending ticker run, so the date loop stops while the screen is hidden.
        handler.removeCallbacksAndMessages(null);

        SharedPreferences settings = getSharedPreferences(preferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Persists city, day offset, and the space-joined times and names; apply writes in the
        // background.
        editor.putInt("BROJ_GRADA",broj_grada);
        editor.putLong("DATUM_LONG",datum);
        editor.putString("TIMES",times[0] + " " + times[1] + " " + times[2] + " " + times[3] + " " + times[4] + " " + times[5]);
        editor.putString("NAMAZI",namazi[0] + " " + namazi[1] + " " + namazi[2] + " " + namazi[3] + " " + namazi[4] + " " + namazi[5]);
        editor.apply();


    }

    /**
     * LIGHT true gives black text, a nav strip with alpha 0x1A (26/255, about 10%) and, through
     * iterateChildren, a hidden background image and dark icons. Otherwise the text is white on a
     * 0x80 (about 50%) strip.
     */
    public void restartTheme(){

        boolean light = getSharedPreferences(preferencesName, MODE_PRIVATE).getBoolean("LIGHT",false);

        if (light) {
            iterateChildren(findViewById(R.id.main_main), Color.BLACK);
            LinearLayout linearLayout = findViewById(R.id.linearLayoutNavigation);
            linearLayout.setBackgroundColor(Color.parseColor("#1A000000"));
        } else {
            iterateChildren(findViewById(R.id.main_main), Color.WHITE);
            LinearLayout linearLayout = findViewById(R.id.linearLayoutNavigation);
            linearLayout.setBackgroundColor(Color.parseColor("#80000000"));
        }
    }

    /**
     * Rebuilds one prayer row: text_new[0] is the time and text_new[1] is the prayer index as a
     * string from "0" to "5". The row gets two equal-weight halves, name plus trailing space and
     * leading space plus time, and each half sums to weight 3729. An index outside 0 to 5 leaves
     * topLayout null and throws at removeAllViews.
     */
    public void addButtons(String[] text_new) {

        LinearLayout mainT = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1);
        mainT.setLayoutParams(params);
        mainT.setOrientation(LinearLayout.HORIZONTAL);

        Space spaceMainT = new Space(this);
        LinearLayout.LayoutParams paramsSpaceText = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,702);
        spaceMainT.setLayoutParams(paramsSpaceText);
        TextView textView = new TextView(this);

        textView.setText(text_new[0]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uniform autosize, from API 26, scales the text to the cell the weights give it;
            // older versions keep the default size.
            textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        textView.setTextColor(fg);
        textView.setGravity(Gravity.BOTTOM | Gravity.END);
        textView.setPadding(0,0,15,0);


        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 3027);
        textView.setLayoutParams(params2);

        Typeface typeface = ResourcesCompat.getFont(this, R.font.montserrat_mono);
        textView.setTypeface(typeface);

        mainT.addView(spaceMainT);
        mainT.addView(textView);



        LinearLayout mainL = new LinearLayout(this);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1);
        mainL.setLayoutParams(params4);
        mainL.setOrientation(LinearLayout.HORIZONTAL);



        TextView textView2 = new TextView(this);
        textView2.setText(namazi[Integer.parseInt(text_new[1])]);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        int id = View.generateViewId();
        textView2.setId(id);
        ids[Integer.parseInt(text_new[1])] = id;
        textView2.setTextColor(fg);
        textView2.setGravity(Gravity.BOTTOM | Gravity.START);
        textView2.setPadding(15,0,0,0);


        // getIndex over the distinct names returns the same index, so this is widths[index]; Podne
        // (2) gets 3332 and its Space 397.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, widths[getIndex(namazi, namazi[Integer.parseInt(text_new[1])])]);
        textView2.setLayoutParams(params3);
        textView2.setLines(1);

        Typeface typeface2 = ResourcesCompat.getFont(this, R.font.montserrat_medium);
        textView2.setTypeface(typeface2);


        Space spaceMainL = new Space(this);
        LinearLayout.LayoutParams paramsSpaceText2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, spaceWidths[getIndex(namazi, namazi[Integer.parseInt(text_new[1])])]);
        spaceMainL.setLayoutParams(paramsSpaceText2);


        mainL.addView(textView2);
        mainL.addView(spaceMainL);


        LinearLayout topLayout = null;
        switch (text_new[1]) {
            case "0": topLayout = findViewById(R.id.zora); break;
            case "1": topLayout = findViewById(R.id.izlazak); break;
            case "2": topLayout = findViewById(R.id.podne); break;
            case "3": topLayout = findViewById(R.id.ikindija); break;
            case "4": topLayout = findViewById(R.id.aksam); break;
            case "5": topLayout = findViewById(R.id.jacija); break;
        }

        // Clearing first makes a rebuild replace the row instead of appending a copy, since rows
        // are rebuilt on every resume and day change.
        topLayout.removeAllViews();
        topLayout.addView(mainL);
        topLayout.addView(mainT);
    }

    /**
     * Draws the row. For the next prayer only, one past the active index and so 0 before the first
     * shifted time, it schedules that prayer through Scheduler with the displayed time; after the
     * last prayer the target is 6 and nothing is scheduled. Each call rereads the raw file and
     * replaces times via getIndexOfActivePrayer.
     */
    public void addButton(String text, int index) {
        String[] text_new = {text, String.valueOf(index)};
        addButtons(text_new);

        if (index == ((int) (getIndexOfActivePrayer(this)[0] + 1))) {
            Scheduler scheduler = new Scheduler();
            scheduler.scheduleTaskForStringTime(this, text, namazi[index]);
        }
    }

    /**
     * Returns {index, 0}. The index is the last prayer whose time, moved earlier by its ezan
     * offset, is not after now; it is -1 before the first, and stays 5 when none is later. With
     * shifted times 03:30, 05:10, 12:00, 15:30, 18:40, 20:10 at 13:00, the loop stops at 15:30
     * (index 3) and returns 2. It also saves TIMES and replaces times.
     */
    public static float[] getIndexOfActivePrayer(Context context) {
        Calendar cal3 = Calendar.getInstance();
        SharedPreferences settings = context.getSharedPreferences(preferencesName, MODE_PRIVATE);
        long datumLong = settings.getLong("DATUM_LONG", 0);
        if (datum != 0) {
            cal3.setTimeInMillis(cal3.getTimeInMillis() + datum);
        } else {
            cal3.setTimeInMillis(cal3.getTimeInMillis() + datumLong);
            datum = datumLong;
        }
        long currentTimeMillis = System.currentTimeMillis();

        float[] indexVremena = {5, 0};


        // The raw line holds two leading fields and then the six times, separated by single
        // spaces; the day comes from the offset calendar.
        String[] casovi = readSpecificLineFromRaw(context, cal3.get(Calendar.DAY_OF_YEAR) - 1).split(" ");
        int len = casovi.length;
        String[] vremena = Arrays.copyOfRange(casovi, 2, len);

        String[] lokacija = vremenaLokacije(context, broj_grada);
        vremena = addDifferences(vremena, lokacija, context);


        SharedPreferences.Editor editor = settings.edit();
        editor.putString("TIMES",vremena[0] + " " + vremena[1] + " " + vremena[2] + " " + vremena[3] + " " + vremena[4] + " " + vremena[5]);
        editor.commit();


        if (vremena != times) {
            // A fresh copy, so the in-place ezan shift below changes vremena but not times.
            times = new String[]{vremena[0], vremena[1], vremena[2], vremena[3], vremena[4], vremena[5]};
        }


        // Shift each time back by its configured ezan offset
        int ind = 0;
        for (String s : namazi) {

            int minutes = 0;

            // Zora reads the key ezanOffsetSabah (default 60 min); the others read "ezanOffset"
            // plus the name with š as s, as the settings store them, e.g. ezanOffsetPodne or
            // ezanOffsetAksam (default 10). For example, 04:30 with 60 becomes
            // 03:30.
            if (Objects.equals(s, "Zora")) {
                minutes = settings.getInt("ezanOffsetSabah", 60);
            } else {
                minutes = settings.getInt("ezanOffset" + s.replace("š", "s"), 10);
            }

            Calendar cal2 = Calendar.getInstance();
            cal2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(vremena[ind].split(":")[0]));
            cal2.set(Calendar.MINUTE, Integer.parseInt(vremena[ind].split(":")[1]));
            cal2.set(Calendar.SECOND, 0);
            cal2.set(Calendar.MILLISECOND, 0);
            // Calendar.add borrows across midnight, so 00:05 minus 10 gives 23:55; only hour and
            // minute are kept.
            cal2.add(Calendar.MINUTE, -minutes);

            vremena[ind] = fillString("0", 2, String.valueOf(cal2.get(Calendar.HOUR_OF_DAY)))
                    + ":" + fillString("0", 2, String.valueOf(cal2.get(Calendar.MINUTE)));

            ind++;
        }

        int indeks = 0;
        for (String vrijeme : vremena) {
            // Each time is placed on the real today and compared with the real current time, not
            // with the offset day.
            Calendar givenTimeCalendar = Calendar.getInstance();
            givenTimeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(vrijeme.split(":")[0]));
            givenTimeCalendar.set(Calendar.MINUTE, Integer.parseInt(vrijeme.split(":")[1]));
            givenTimeCalendar.set(Calendar.SECOND, 0);
            givenTimeCalendar.set(Calendar.MILLISECOND, 0);

            // Get the given time in milliseconds
            long givenTimeMillis = givenTimeCalendar.getTimeInMillis();

            // Compare current time with given time
            if (currentTimeMillis < givenTimeMillis) {
                indexVremena[0] = indeks - 1;
                break;
            }
            indeks++;
        }

        return indexVremena;
    }
    private static final int NOTIFICATION_PERMISSION_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since a single permission is requested; a denial shows
        // a toast and changes nothing else.
        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("MainActivity", "Notification permission granted");
            } else {
                Log.d("MainActivity", "Notification permission denied");
                Toast.makeText(this, "Notifikacije ne rade bez dozvole!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void checkAndRequestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_CODE);
            }
        }
    }

    /**
     * Reloads the offset day's times into times, saves them as TIMES and rebuilds all six rows.
     * The for-each reads the array once, so addButton replacing times mid-loop does not change
     * what is iterated. getIndex then finds each value at its first equal position in the
     * replacement.
     */
    public void refreshButton() {
        Calendar cal = Calendar.getInstance();

        SharedPreferences settings = getSharedPreferences(preferencesName, MODE_PRIVATE);
        long datumLong = settings.getLong("DATUM_LONG", 0);

        if (datum != 0) {
            cal.setTimeInMillis(cal.getTimeInMillis() + datum);
        } else {
            cal.setTimeInMillis(cal.getTimeInMillis() + datumLong);
            datum = datumLong;
        }

        String[] casovi = readSpecificLineFromRaw(getApplicationContext(), cal.get(Calendar.DAY_OF_YEAR) - 1).split(" ");
        int len = casovi.length;
        times = Arrays.copyOfRange(casovi, 2, len);

        String[] lokacija = vremenaLokacije(this, broj_grada);
        times = addDifferences(times, lokacija, this);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("TIMES",times[0] + " " + times[1] + " " + times[2] + " " + times[3] + " " + times[4] + " " + times[5]);
        editor.commit();

        for (String s : times) {

            addButton(s, getIndex(times, s));

        }
    }

    /**
     * Linear search with null-safe equality; returns the first matching position, or -1.
     */
    public static int getIndex(String[] array, String item) {

        for (int i = 0; i < array.length; i++) {
            if (Objects.equals(array[i], item)) {
                return i;
            }
        }

        return -1; // not found
    }

    /**
     * vremena holds the six prayer times.
     */
    public void addNotification(String[] vremena, String[] first) {
        // The arrays go into MyForegroundService's static fields before the service starts. They
        // are set even when N is false, in which case no service is started.
        SharedPreferences settings = getSharedPreferences(preferencesName, MODE_PRIVATE);
        boolean isNotif = settings.getBoolean("N", true);

        MyForegroundService.times = vremena;
        MyForegroundService.first = first;

        if (isNotif) {

            Intent intent = new Intent(this, MyForegroundService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                startForegroundService(intent);
            else
                startService(intent);
        }
    }

    /**
     * Left-pads text with pad up to length characters, e.g. ("0", 2, "7") gives "07". A text
     * longer than length makes repeat's count negative, and it throws.
     */
    public static String fillString(String pad, int length, String text) {

        return pad.repeat(length - text.length()) + text;

    }

    public static String readSpecificLineFromRaw(Context context, int line) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);

        // The file contains a line for Feb 29; skip it in non-leap years
        if (!isLeapYear && line > 58) {
            line = line + 1;
        }

        String lineContent = null;
        try {
            // Lines are read one by one up to the target, so each call scans from the top of the
            // file.
            InputStream inputStream = context.getResources().openRawResource(R.raw.times_final);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            int currentLine = 0;
            String content;
            while ((content = reader.readLine()) != null) {
                if (currentLine == line) {
                    lineContent = content;
                    break;
                }
                currentLine++;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lineContent;
    }

    /**
     * Adds the per-prayer minute offset dif[i + 2] to each "HH:mm" in num, carrying one hour
     * either way and wrapping at 24. For example, "04:55" with 12 gives 67 minutes, so "05:07".
     * Only one carry is made, so offsets must lie between -60 and 59.
     */
    public static String[] addDifferences(String[] num, String[] dif, Context context) {
        String[] vremena = new String[6];

        for (int i = 0; i < 6; i++) {
            int hours = Integer.parseInt(num[i].split(":")[0]);
            int minutes = Integer.parseInt(num[i].split(":")[1]) + Integer.parseInt(dif[i + 2]);

            if (minutes >= 60) {
                minutes -= 60;
                hours += 1;
                if (hours >= 24) {
                    hours -= 24;
                }
            } else if (minutes < 0) {
                minutes += 60;
                hours -= 1;
                if (hours < 0) {
                    hours += 24;
                }
            }

            // Summer time is judged at now plus the stored DATUM_LONG in Sarajevo time. When that
            // instant falls in summer time, every time gets one hour added.
            TimeZone timeZone = TimeZone.getTimeZone("Europe/Sarajevo");
            Calendar currentDate = Calendar.getInstance(timeZone);
            SharedPreferences settings = context.getSharedPreferences(preferencesName, MODE_PRIVATE);
            currentDate.setTimeInMillis(currentDate.getTimeInMillis() + settings.getLong("DATUM_LONG", 0));

            boolean isSummerTime = timeZone.inDaylightTime(currentDate.getTime());
            if (isSummerTime) {
                hours++;
            }

            String mins = fillString("0", 2, String.valueOf(minutes));
            vremena[i] = fillString("0", 2, String.valueOf(hours)) + ":" + mins;
        }
        return vremena;
    }

    /**
     * Returns eight fields for a city from the asset for the real current month, such as
     * time_differences03.txt in March: number, name, then six minute offsets aligned with namazi.
     * Of the file's three offsets, Zora and Izlazak share the first, Podne has the second, and
     * Ikindija, Akšam and Jacija share the third. Returns null on a read failure or when no row
     * matches.
     */
    public static String[] vremenaLokacije(Context context, int broj_grada) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM", Locale.getDefault());
        String monthString = sdf.format(cal.getTime());

        String ime = "time_differences" + monthString + ".txt";
        String[] parts = new String[8];

        // Map the city number to its row number in the file
        if(broj_grada == 54) {
            // City 54 uses row 40, cities 40 to 53 use the next row (40 to 41, 53 to 54), and all
            // others keep their number.
            broj_grada = 40;
        } else if(broj_grada <= 39 || broj_grada >= 54) {
        } else {
            broj_grada += 1;
        }

        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open(ime)) {
            DataInputStream in = new DataInputStream(is);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine;
            while ((strLine = br.readLine()) != null) {
                // Takes the first line whose text begins with the row number's digits; a line with
                // fewer than five ';' fields throws from nextToken.
                if (strLine.startsWith(Integer.toString(broj_grada))) {
                    StringTokenizer st = new StringTokenizer(strLine, ";");
                    parts[0] = st.nextToken();
                    parts[1] = st.nextToken();
                    parts[2] = st.nextToken();
                    parts[3] = parts[2];
                    parts[4] = st.nextToken();
                    parts[5] = st.nextToken();
                    parts[6] = parts[5];
                    parts[7] = parts[5];

                    if(Objects.equals(parts[1], "HLIVNO")) {
                        parts[1] = "LIVNO";
                    }

                    // Map the row number back to the city number
                    if (broj_grada == 40) {
                        broj_grada = 54;
                    } else if(broj_grada > 40 && broj_grada < 55) {
                        broj_grada = broj_grada-1;
                    }
                    // The mapping back is the exact inverse, so parts[0] holds the caller's city
                    // number rather than the row number read from the file.
                    parts[0] = String.valueOf(broj_grada);
                    return parts;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /**
     * Shows a focusable popup 90% of the screen wide, centred on the activity's root view, with
     * close, store and share buttons. context must be an Activity, because it is cast to reach the
     * window.
     */
    public static void showCustomRatingDialog(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.rate_dialog, null);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int desiredWidth = (int) (screenWidth * 0.9);

        PopupWindow popupWindow = new PopupWindow(popupView, desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View parent = ((Activity) context).getWindow().getDecorView().getRootView();

        ImageView closeButton = popupView.findViewById(R.id.close_button);
        // Starts the fade-out and dismisses 300 ms later, instead of removing the view at once.
        closeButton.setOnClickListener(v -> {
            Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            popupView.startAnimation(fadeOut);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            }, 300);
        });

        Button openButton = popupView.findViewById(R.id.open_button);
        openButton.setOnClickListener(view -> {
            final String appPackageName = context.getPackageName();
            try {
                // Tries the store app's market: URI and falls back to the web store page when no
                // activity handles it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        Button shareButton = popupView.findViewById(R.id.share_button);
        shareButton.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.evviren.vaktija");
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, null);
            context.startActivity(shareIntent);
        });

        popupWindow.setElevation(30f);

        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        popupView.startAnimation(fadeIn);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);

        // Posted, so it runs after showAtLocation below has attached the popup. With a background
        // drawable set, as here, the grandparent of the content is taken as the window root; it
        // gets FLAG_DIM_BEHIND at 0.6 to darken what lies behind.
        new Handler(Looper.getMainLooper()).post(() -> {
            View container;
            if (popupWindow.getBackground() == null) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent().getParent();
            }
            WindowManager wm = (WindowManager) popupView.getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.6f;
            wm.updateViewLayout(container, p);
        });
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a news popup whose title, text and link come from the intent's TITLE, TEXT and LINK
     * extras, centred on view. Closing it may lead to showCustomRatingDialog, so context must also
     * be an Activity.
     */
    public static void showPopup(View view, Intent intent, Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.news_popup, null);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int desiredWidth = (int) (screenWidth * 0.9);

        PopupWindow popupWindow = new PopupWindow(popupView, desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView titleTv = popupView.findViewById(R.id.popup_title);
        titleTv.setText(intent.getStringExtra("TITLE"));

        TextView textTv = popupView.findViewById(R.id.popup_text);
        textTv.setText(intent.getStringExtra("TEXT"));

        String finalLink = intent.getStringExtra("LINK");

        Button linkButton = popupView.findViewById(R.id.link_btn);
        linkButton.setOnClickListener(v -> {
            // A null or empty LINK shows an error toast instead of starting an intent.
            if (finalLink != null && !finalLink.isEmpty()) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalLink)));
            } else {
                Toast.makeText(context,"Došlo je do greške prilikom otvaranja link-a", Toast.LENGTH_SHORT).show();
            }

        });

        ImageView imageView = popupView.findViewById(R.id.imageView15);
        imageView.setOnClickListener(v -> {
            Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            popupView.startAnimation(fadeOut);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();

                    SharedPreferences settings = context.getSharedPreferences(preferencesName, MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    // OpenC goes from 0 to 1 here with a synchronous commit, so the rating dialog
                    // follows only the first closed news popup.
                    if(settings.getInt("OpenC", 0) == 0) {
                        editor.putInt("OpenC",1).commit();
                        showCustomRatingDialog(context);
                    }
                }
            }, 300);
        });

        // Queued on the main looper, so it runs after showAtLocation at the end even though it is
        // posted first.
        new Handler(Looper.getMainLooper()).post(() -> {
            View container;
            if (popupWindow.getBackground() == null) {
                container = (View) popupWindow.getContentView().getParent();
            } else {
                container = (View) popupWindow.getContentView().getParent().getParent();
            }
            WindowManager wm = (WindowManager) popupView.getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            p.dimAmount = 0.6f;
            wm.updateViewLayout(container, p);
        });

        popupWindow.setElevation(30f);

        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        popupView.startAnimation(fadeIn);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * Walks the view tree depth-first and recolours every TextView, Buttons included since they
     * extend TextView. A dark colour, which is the light theme, hides the background image; other
     * image views that have a drawable get the matching icon.
     */
    public void iterateChildren(ViewGroup viewGroup, int color) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setTextColor(color);
            }

            if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;

                if (imageView.getId() == R.id.main_image) {
                    if (isDarkColor(color)) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (imageView.getDrawable() != null) {
                        int replacementDrawable = getCorrespondingIcon(imageView.getId(), color);
                        if (replacementDrawable != 0) {
                            imageView.setImageResource(replacementDrawable);
                        }
                    }
                }
            }

            if (child instanceof ViewGroup) {
                iterateChildren((ViewGroup) child, color);
            }
        }
    }

    /**
     * A dark colour means the light theme and so the dark icon variants. Any other view gets 0,
     * which the caller takes as keeping the current image.
     */
    private int getCorrespondingIcon(int imageViewId, int color) {
        boolean isDark = isDarkColor(color);

        if (imageViewId == R.id.imageView3) {
            return isDark ? R.drawable.settings_ic_dark : R.drawable.settings_ic;
        } else if (imageViewId == R.id.imageView4) {
            return isDark ? R.drawable.compass_ic_dark : R.drawable.compass_ic;
        } else if (imageViewId == R.id.imageView5) {
            return isDark ? R.drawable.info_ic_dark : R.drawable.info_ic;
        }
        
        return 0;
    }

    /**
     * Darkness is one minus the luma, using weights 0.299, 0.587 and 0.114. Black gives 1 and
     * white gives 0, while grey 128 gives about 0.498 and so counts as light.
     */
    public static boolean isDarkColor(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness > 0.5;
    }

    /**
     * Each opener ignores its View argument and starts its screen with an explicit intent.
     */
    public void openInfo(View view) {
        startActivity(new Intent(this, InfoAcitvity.class));
    }

    public void openSettings(View view) {
        startActivity(new Intent(this, SettingsAcivity.class));
    }

    public void openCompass(View view) {
        startActivity(new Intent(this, AndroidCompass.class));
    }
}
