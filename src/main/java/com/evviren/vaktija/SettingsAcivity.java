/*
 * Settings screen backed by the shared preferences file "MyAppPrefs", covering notification and
 * widget themes, a light or dark screen theme, one of four background tiles, a day offset for the
 * shown date, two on/off switches and six per-prayer offsets in minutes. onResume repaints the
 * screen through restartTheme, restores each control from the stored values and then attaches
 * listeners that write every change straight back with commit(). Changes that other parts of the
 * app depend on are pushed out at once: the foreground service is started or stopped, the next
 * alarm is rescheduled through setAlarm, widgets get an update broadcast, and a date pick reopens
 * MainActivity. The class shares static state with MainActivity, reading broj_grada, times and
 * namazi and both reading and writing the datum offset. vremenaLokacije turns a location number
 * into the fields of a matching line in a per-month asset file.
 */
package com.evviren.vaktija;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.StringTokenizer;
import java.util.stream.IntStream;

public class SettingsAcivity extends AppCompatActivity {
    /**
     * View ids that iterateChildren skips when recoloring text, so the city label and the date
     * label keep their own text color in both themes.
     */
    public static final int[] IGNORE = {R.id.grad, R.id.datum};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookup below, and vremenaLokacije must return a
        // non-null array here because its second element is used directly.
        setContentView(R.layout.activity_settings_acivity);
        ((TextView)findViewById(R.id.grad)).setText(vremenaLokacije(MainActivity.broj_grada)[1]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is repainted before any seek bar listener is attached in this call, because
        // the redraw inside iterateChildren calls setProgress on every seek bar.
        restartTheme();

        ((TextView)findViewById(R.id.grad)).setText(vremenaLokacije(MainActivity.broj_grada)[1]);
        TextView datum = findViewById(R.id.datum);

        final Calendar c = Calendar.getInstance();
        SharedPreferences appPrefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        // Stored offset in milliseconds from today's midnight to the chosen date; 0 means today.
        long datum_long = appPrefs.getLong("DATUM_LONG", 0);
        int notification_theme = appPrefs.getInt("NOTIFICATION_THEME", 0);
        int widget_theme = appPrefs.getInt("WIDGET_THEME", 0);
        boolean light = appPrefs.getBoolean("LIGHT", false);

        // The position in the id array is the stored theme number, so radioButton4, radioButton5
        // and radioButton6 stand for 0, 1 and 2. The widget group below follows the same scheme.
        int counter = 0;
        for (int id : new int[]{R.id.radioButton4, R.id.radioButton5, R.id.radioButton6}){
            RadioButton radio = findViewById(id);
            radio.setChecked(counter == notification_theme);
            counter++;
        }

        counter = 0;
        for (int id : new int[]{R.id.radioButton7, R.id.radioButton8, R.id.radioButton9}){
            RadioButton radio = findViewById(id);
            radio.setChecked(counter == widget_theme);
            counter++;
        }

        // Only the light button is set from the stored flag; with the default of false, no button
        // is checked here.
        if (light){
            RadioButton radio = findViewById(R.id.radioButton2);
            radio.setChecked(true);
        }

        int bg = appPrefs.getInt("BG",1);
        // The stored tile number, 1 by default, is passed to bg without animation, so the
        // highlight is set at once and the same value is written back.
        bg(bg, false);

        // MainActivity.datum holds the offset for the running process. When it is 0 the stored
        // value is loaded and cached in it. Because the offset is added to the current instant and
        // is a whole number of days, only the day moves. For example, an offset of 86_400_000
        // shows tomorrow's date.
        if (MainActivity.datum != 0) {
            c.setTimeInMillis(c.getTimeInMillis() + MainActivity.datum);
        } else {
            c.setTimeInMillis(c.getTimeInMillis() + datum_long);
            MainActivity.datum = datum_long;
        }

        // Calendar.MONTH counts from 0, hence the +1. Day and month pass through
        // MainActivity.fillString with "0" and 2 before being joined as day.month.year.
        datum.setText(
                String.format("%s.%s.%s",
                        MainActivity.fillString("0", 2, String.valueOf(c.get(Calendar.DAY_OF_MONTH))),
                        MainActivity.fillString("0", 2, String.valueOf(c.get(Calendar.MONTH) + 1)),
                        c.get(Calendar.YEAR)));

        // Switch "N" defaults to true and controls the foreground service.
        boolean n_b = appPrefs.getBoolean("N", true);
        CheckBox n = findViewById(R.id.checkBox);
        n.setChecked(n_b);

        // From Android O on, a background start must use startForegroundService. Each branch also
        // stores the new flag with the synchronous commit(), so other components reading "N" see
        // it at once.
        n.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                Intent serviceIntent = new Intent(SettingsAcivity.this, MyForegroundService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    SettingsAcivity.this.startForegroundService(serviceIntent);
                } else {
                    SettingsAcivity.this.startService(serviceIntent);
                }

                SharedPreferences.Editor editor = appPrefs.edit();
                editor.putBoolean("N", true);
                editor.commit();
            } else {
                // Stop the foreground service
                Intent serviceIntent = new Intent(SettingsAcivity.this, MyForegroundService.class);
                SettingsAcivity.this.stopService(serviceIntent);

                SharedPreferences.Editor scEditor = appPrefs.edit();
                scEditor.putBoolean("N", false);
                scEditor.commit();
            }
        });

        // Switch "NS" defaults to true and shows or hides diff_lay, the panel that holds the
        // offset seek bars.
        boolean ns_b = appPrefs.getBoolean("NS", true);
        CheckBox ns = findViewById(R.id.checkBox1);
        ns.setChecked(ns_b);
        LinearLayout diff_lay = findViewById(R.id.diff_lay);
        if (ns_b){
            diff_lay.setVisibility(View.VISIBLE);
        } else {
            diff_lay.setVisibility(View.GONE);
        }

        // Turning the switch on reschedules the next alarm through setAlarm. Turning it off only
        // hides the panel and stores false; no scheduler call is made in that branch.
        ns.setOnCheckedChangeListener((compoundButton, b) -> {
            LinearLayout diff_lay1 = findViewById(R.id.diff_lay);
            if (b) {
                diff_lay1.setVisibility(View.VISIBLE);
                setAlarm();

                SharedPreferences.Editor scEditor = appPrefs.edit();
                scEditor.putBoolean("NS", true);
                scEditor.commit();
            } else {
                diff_lay1.setVisibility(View.GONE);

                SharedPreferences.Editor scEditor = appPrefs.edit();
                scEditor.putBoolean("NS", false);
                scEditor.commit();
            }
        });

        // A single editor is shared by all six seek bar listeners below, and each change is
        // committed on its own.
        SharedPreferences.Editor editor = appPrefs.edit();

        TextView t1 = findViewById(R.id.t1);
        TextView t2 = findViewById(R.id.t2);
        TextView t3 = findViewById(R.id.t3);
        TextView t4 = findViewById(R.id.t4);
        TextView t5 = findViewById(R.id.t5);
        TextView t6 = findViewById(R.id.t6);

        // Sabah
        SeekBar seekBar_sabah = findViewById(R.id.seekBar2);
        // A stored 0 shows as OFF. The default is 60 minutes for this slider and 10 for the other
        // five.
        int ezanOffsetSabah = appPrefs.getInt("ezanOffsetSabah", 60); // Default to 60 minutes if not set
        seekBar_sabah.setProgress(ezanOffsetSabah);
        if (ezanOffsetSabah == 0){
            t1.setText("OFF");
        } else {
            t1.setText(ezanOffsetSabah+ " min");
        }
        seekBar_sabah.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Round progress down to a multiple of 5
                progress = (progress / 5) * 5;
                seekBar.setProgress(progress);
                if (progress == 0){
                    t1.setText("OFF");
                } else {
                    t1.setText(progress + " min");
                }
                editor.putInt("ezanOffsetSabah", progress);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Rescheduling waits until the drag ends, not every step, so setAlarm runs once per
            // gesture with the last committed offset.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setAlarm();
            }
        });

        // Izlazak
        SeekBar seekBar_izlazak = findViewById(R.id.seekBar3);
        // Same snapping, label and commit scheme as the slider above, stored under
        // "ezanOffsetIzlazak".
        int ezanOffsetIzlazak = appPrefs.getInt("ezanOffsetIzlazak", 10); // Default to 10 minutes if not set
        seekBar_izlazak.setProgress(ezanOffsetIzlazak);
        if (ezanOffsetIzlazak == 0){
            t2.setText("OFF");
        } else {
            t2.setText(ezanOffsetIzlazak+ " min");
        }
        seekBar_izlazak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Round progress down to a multiple of 5
                progress = (progress / 5) * 5;
                seekBar.setProgress(progress);
                if (progress == 0){
                    t2.setText("OFF");
                } else {
                    t2.setText(progress + " min");
                }
                editor.putInt("ezanOffsetIzlazak", progress);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setAlarm();
            }
        });

        // Podne
        SeekBar seekBar_podne = findViewById(R.id.seekBar4);
        // Same scheme as above, stored under "ezanOffsetPodne".
        int ezanOffsetPodne = appPrefs.getInt("ezanOffsetPodne", 10); // Default to 10 minutes if not set
        seekBar_podne.setProgress(ezanOffsetPodne);
        if (ezanOffsetPodne == 0){
            t3.setText("OFF");
        } else {
            t3.setText(ezanOffsetPodne+ " min");
        }
        seekBar_podne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Round progress down to a multiple of 5
                progress = (progress / 5) * 5;
                seekBar.setProgress(progress);
                if (progress == 0){
                    t3.setText("OFF");
                } else {
                    t3.setText(progress + " min");
                }
                editor.putInt("ezanOffsetPodne", progress);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setAlarm();
            }
        });

        // Ikindija
        SeekBar seekBar_ikindija = findViewById(R.id.seekBar5);
        // Same scheme as above, stored under "ezanOffsetIkindija".
        int ezanOffsetIkindija = appPrefs.getInt("ezanOffsetIkindija", 10); // Default to 10 minutes if not set
        seekBar_ikindija.setProgress(ezanOffsetIkindija);
        if (ezanOffsetIkindija == 0){
            t4.setText("OFF");
        } else {
            t4.setText(ezanOffsetIkindija+ " min");
        }
        seekBar_ikindija.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Round progress down to a multiple of 5
                progress = (progress / 5) * 5;
                seekBar.setProgress(progress);
                if (progress == 0){
                    t4.setText("OFF");
                } else {
                    t4.setText(progress + " min");
                }
                editor.putInt("ezanOffsetIkindija", progress);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setAlarm();
            }
        });

        // Aksam
        SeekBar seekBar_aksam = findViewById(R.id.seekBar6);
        // Same scheme as above, stored under "ezanOffsetAksam".
        int ezanOffsetAksam = appPrefs.getInt("ezanOffsetAksam", 10); // Default to 10 minutes if not set
        seekBar_aksam.setProgress(ezanOffsetAksam);
        if (ezanOffsetAksam == 0){
            t5.setText("OFF");
        } else {
            t5.setText(ezanOffsetAksam+ " min");
        }
        seekBar_aksam.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Round progress down to a multiple of 5
                progress = (progress / 5) * 5;
                seekBar.setProgress(progress);
                if (progress == 0){
                    t5.setText("OFF");
                } else {
                    t5.setText(progress + " min");
                }
                editor.putInt("ezanOffsetAksam", progress);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setAlarm();
            }
        });

        // Jacija
        SeekBar seekBar_jacija = findViewById(R.id.seekBar7);
        // Same scheme as above, stored under "ezanOffsetJacija".
        int ezanOffsetJacija = appPrefs.getInt("ezanOffsetJacija", 10); // Default to 10 minutes if not set
        seekBar_jacija.setProgress(ezanOffsetJacija);
        if (ezanOffsetJacija == 0){
            t6.setText("OFF");
        } else {
            t6.setText(ezanOffsetJacija+ " min");
        }
        seekBar_jacija.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Round progress down to a multiple of 5
                progress = (progress / 5) * 5;
                seekBar.setProgress(progress);
                if (progress == 0){
                    t6.setText("OFF");
                } else {
                    t6.setText(progress + " min");
                }
                editor.putInt("ezanOffsetJacija", progress);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setAlarm();
            }
        });

        RadioGroup rg_notif = findViewById(R.id.notif_r);
        // The checked button is mapped back to its array position, 0 to 2, and stored as
        // NOTIFICATION_THEME. An id not found in the array leaves the index at 0.
        rg_notif.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton btn = findViewById(checkedId);
                int count = 0;
                int int_checked = 0;

                for (int id : new int[]{R.id.radioButton4, R.id.radioButton5, R.id.radioButton6}){
                    if (id == btn.getId()){
                        int_checked = count;
                    }
                    count++;
                }

                SharedPreferences appPrefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor scEditor = appPrefs.edit();
                scEditor.putInt("NOTIFICATION_THEME", int_checked);
                scEditor.commit();

                // While the notification is on, the service is started again so that it receives
                // a new start command after the theme changes.
                if (appPrefs.getBoolean("N", true)) {
                    Intent serviceIntent = new Intent(SettingsAcivity.this, MyForegroundService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        // Starting an already running service delivers a new start command to it,
                        // so the service can pick up the new theme. This only happens when "N" is
                        // on, with true as the default.
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }

                // Widgets are redrawn as well, so both surfaces reflect the new value.
                updateWidget(SettingsAcivity.this);
            }
        });

        RadioGroup rg_widget = findViewById(R.id.widget_r);
        // Same mapping as the notification group, using radioButton7 to radioButton9 and the key
        // WIDGET_THEME. The service is restarted here too before the widget broadcast.
        rg_widget.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton btn = findViewById(checkedId);
                int count = 0;
                int int_checked = 0;

                for (int id : new int[]{R.id.radioButton7, R.id.radioButton8, R.id.radioButton9}){
                    if (id == btn.getId()){
                        int_checked = count;
                    }
                    count++;
                }

                SharedPreferences appPrefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor scEditor = appPrefs.edit();
                scEditor.putInt("WIDGET_THEME", int_checked);
                scEditor.commit();

                if (appPrefs.getBoolean("N", true)) {
                    Intent serviceIntent = new Intent(SettingsAcivity.this, MyForegroundService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                }

                updateWidget(SettingsAcivity.this);
            }
        });

        RadioGroup rg_theme = findViewById(R.id.theme);
        // LIGHT is true only when radioButton2, the first in the array, is the checked one; any
        // other id stores false. restartTheme then repaints the whole screen in place.
        rg_theme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton btn = findViewById(checkedId);
                int count = 0;
                boolean lightChecked = false;

                for (int id : new int[]{R.id.radioButton2, R.id.radioButton3}){
                    if (id == btn.getId()){
                        if (count == 0){
                            lightChecked = true;
                        }
                    }
                    count++;
                }

                SharedPreferences appPrefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor scEditor = appPrefs.edit();
                scEditor.putBoolean("LIGHT", lightChecked);
                scEditor.commit();

                restartTheme();
            }
        });
    }

    /**
     * Element 0 of the returned array is taken as the index of the current prayer, and the alarm
     * is scheduled for the entry after it in MainActivity.times and MainActivity.namazi. Any
     * RuntimeException from the lookup or the scheduling, such as an index past the end of those
     * arrays, is caught and dropped so the settings screen keeps running.
     */
    public void setAlarm() {
        int i = (int) MainActivity.getIndexOfActivePrayer(SettingsAcivity.this)[0];
        try {
            new Scheduler().scheduleTaskForStringTime(this, MainActivity.times[i+1], MainActivity.namazi[i+1]);
        } catch (RuntimeException ignored){}
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with every placed NewAppWidget id, which makes the provider
     * redraw each of them. If no widgets are placed, the id array is empty.
     */
    private void updateWidget(Context context) {
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, NewAppWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    /**
     * Click handler for the four tiles: bg1 to bg4 map to numbers 1 to 4, and a view with any
     * other id changes nothing.
     */
    public void changeBg(View v){
        int[] ids = {R.id.bg1,R.id.bg2,R.id.bg3,R.id.bg4};
        int counter = 1;
        for (int id : ids){
            if (v.getId() == id){
                bg(counter, true);
            }
            counter++;
        }
    }

    /**
     * Tile numbers run from 1 to 4 while the view arrays count from 0, hence the -1 on both the
     * old and new value. The old value must be read before the new one is committed, so the
     * previously selected tile can be animated out.
     */
    public void bg(int bg, boolean animation) {
        // Theme changes
        SharedPreferences appPrefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        int old = appPrefs.getInt("BG", 1) - 1;
        SharedPreferences.Editor scEditor = appPrefs.edit();
        scEditor.putInt("BG", bg);
        scEditor.commit();

        // Theme animations
        // Iz selected themes povlaci iz arraya onaj koji je selected iz foran petlje.
        // Koristi index (v) da uskladi sa array selectom da bi mogao da hajlejtuje simultano
        int[] checked = {R.id.checked1,R.id.checked2,R.id.checked3,R.id.checked4};
        int[] constr = {R.id.constr1,R.id.constr2,R.id.constr3,R.id.constr4};
        int index = bg - 1;

        // v walks the checked and constr arrays in parallel. With animation, the new tile fades
        // its check mark in while its background goes from transparent to green over 500 ms, and
        // the old tile does the reverse; all other tiles are reset at once. For example, going
        // from 2 to 4 fades in index 3, fades out index 1, and resets indexes 0 and 2. When old
        // and new are the same, the selected branch wins, so that tile plays the fade-in again.
        int v=0;
        for (int id : checked){
            ImageView checked_img = findViewById(id);
            ConstraintLayout layout = findViewById(constr[v]);
            if (v == index){
                if (animation){
                    checked_img.setVisibility(View.VISIBLE);
                    ObjectAnimator checked_anim = ObjectAnimator.ofFloat(checked_img, "alpha", 0f, 1f);
                    checked_anim.setDuration(500);
                    ObjectAnimator bgAnimation = ObjectAnimator.ofArgb(layout, "backgroundColor", Color.TRANSPARENT, Color.GREEN);
                    bgAnimation.setDuration(500);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(bgAnimation, checked_anim);

                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            checked_img.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.start();

                } else {
                    checked_img.setVisibility(View.VISIBLE);
                    layout.setBackgroundColor(Color.GREEN);
                }
            } else {
                if (animation){
                    if (old == v) {
                        // After the fade-out the image is made INVISIBLE rather than GONE, so the
                        // tile keeps its layout size.
                        ObjectAnimator checked_anim = ObjectAnimator.ofFloat(checked_img, "alpha", 1f, 0f);
                        checked_anim.setDuration(500);
                        ObjectAnimator bgAnimation = ObjectAnimator.ofArgb(layout, "backgroundColor", Color.GREEN, Color.TRANSPARENT);
                        bgAnimation.setDuration(500);

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(bgAnimation, checked_anim);

                        animatorSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                checked_img.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animatorSet.start();
                    } else {
                        checked_img.setVisibility(View.INVISIBLE);
                        layout.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    checked_img.setVisibility(View.INVISIBLE);
                    layout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            v++;
        }
    }

    public void goBack(View view){
        finish();
    }

    /**
     * The current location name from vremenaLokacije is passed as the extra "targetTextViewId".
     */
    public void changeLocation(View v){
        Intent i = new Intent(this, LokacijeActivity.class);
        i.putExtra("targetTextViewId",vremenaLokacije(MainActivity.broj_grada)[1]);
        startActivity(i);
    }

    public void changeDate(View v){
        TextView datum = findViewById(R.id.datum);
        showDatePicker(datum);
    }

    /**
     * LIGHT defaults to false, so the dark palette is used until the user picks light. Text,
     * icons, seek bars and radio tints are recolored by walking the whole main_postavke tree.
     */
    public void restartTheme(){
        SharedPreferences appPrefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        boolean light = appPrefs.getBoolean("LIGHT", false);
        if (light){
            ViewGroup mainLayout = findViewById(R.id.main_postavke);
            mainLayout.setBackgroundColor(Color.WHITE);
            ViewGroup bottom = findViewById(R.id.linearLayout6);
            bottom.setBackgroundColor(Color.parseColor("#e3e3e3"));
            iterateChildren(mainLayout, Color.BLACK);
        } else {
            ViewGroup mainLayout = findViewById(R.id.main_postavke);
            mainLayout.setBackgroundColor(Color.parseColor("#3A3A3A"));
            ViewGroup bottom = findViewById(R.id.linearLayout6);
            bottom.setBackgroundColor(Color.parseColor("#212121"));
            iterateChildren(mainLayout, Color.WHITE);
        }
    }

    /**
     * Depth-first walk over every descendant of the given group. A view can match several of the
     * checks below, since RadioButton and CheckBox are TextView subclasses and RadioGroup is a
     * ViewGroup.
     */
    public void iterateChildren(ViewGroup mainLayout, int color){
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View childView = mainLayout.getChildAt(i);
            if (childView instanceof TextView) {
                // The text color is applied to every TextView, including radio buttons and check
                // boxes, unless its id is in IGNORE.
                Optional<Integer> exists = IntStream.of(IGNORE).filter(value -> value == childView.getId()).boxed().findAny();
                if (!exists.isPresent()) {
                    ((TextView)childView).setTextColor(color);
                }
            }

            if (childView instanceof ImageView) {
                ImageView imageView = (ImageView) childView;
                // Image views with no drawable are left alone, and getCorrespondingIcon returns 0
                // for ids that have no replacement.
                if (imageView.getDrawable()!=null) {
                    int newIcon = getCorrespondingIcon(imageView.getId(), color);
                    if (newIcon != 0) { // Ako postoji replacement
                        imageView.setImageResource(newIcon); // Promijeni sliku
                    }
                }
            }

            if (childView instanceof SeekBar) {
                SeekBar seekBar = (SeekBar) childView;
                // A dark color means the light theme is active, so the dark progress drawable is
                // used. The thumb is reset to the same drawable in both themes.
                if (isDarkColor(color)) {
                    seekBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.custom_seekbar_progress_dark));
                    seekBar.setThumb(ContextCompat.getDrawable(this, R.drawable.custom_thumb));
                } else {
                    seekBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.custom_seekbar_progress));
                    seekBar.setThumb(ContextCompat.getDrawable(this, R.drawable.custom_thumb));
                }
                // Setting the progress to 0 and back forces the newly set progress drawable to
                // draw at the current level. While a listener is attached, both calls reach
                // onProgressChanged, so the stored offset is written as 0 and then rewritten with
                // the original value.
                int progress = seekBar.getProgress();
                seekBar.setProgress(0);
                seekBar.setProgress(progress);
            }

            if (childView instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) childView;
                radioButton.setButtonTintList(ColorStateList.valueOf(color));
            }

            // These two views are shown only with white text, that is, in the dark theme, and
            // hidden in the light one.
            if (childView.getId() == R.id.textView12 || childView.getId() == R.id.lin_gan_guli_guli ){
                if (isDarkColor(color)) {
                    childView.setVisibility(View.GONE);
                } else {
                    childView.setVisibility(View.VISIBLE);
                }
            }

            // If the child view is a ViewGroup, recursively call the method on it
            if (childView instanceof ViewGroup) {
                iterateChildren((ViewGroup) childView, color);
            }
        }
    }

    /**
     * Only imageView6 and imageView7 have theme variants: a dark color, meaning black text on a
     * white screen, selects the "_dark" drawable. Every other id gives 0, which tells the caller
     * to keep the current image.
     */
    private int getCorrespondingIcon(int sourceId, int color) {
        boolean dark = isDarkColor(color);
        if (sourceId == R.id.imageView6) {return (dark) ? R.drawable.settings_ic_dark : R.drawable.settings_ic;}
        if (sourceId == R.id.imageView7) {return (dark) ? R.drawable.back_ic_dark : R.drawable.back_ic;}
        return 0; // Default ili "nema promjene"
    }

    /**
     * Weighted luma scaled to 0..1, where black gives 0 and so counts as dark, and white gives 1
     * and so does not. Mid grey with 128 in each channel gives about 0.502, and 1 - 0.502 is not
     * above 0.5, so it counts as light.
     */
    public static boolean isDarkColor(int color) {
        // Calculate the RGB luminance
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;

        // Return true if the color is considered dark
        return 1 - luminance > 0.5;
    }

    /**
     * The dialog always opens on the real current date, not on the stored offset date.
     */
    private void showDatePicker(TextView datum) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year1, monthOfYear, dayOfMonth) -> {

                    datum.setText(String.format("%s.%s.%s", MainActivity.fillString("0", 2, String.valueOf(dayOfMonth)), MainActivity.fillString("0", 2, String.valueOf((monthOfYear + 1))), year1));

                    // Get the current time (midnight) for today
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);
                    today.set(Calendar.MILLISECOND, 0);

                    // Get the selected date (midnight) from the picker
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.clear();
                    selectedDate.set(year1, monthOfYear, dayOfMonth, 0, 0, 0);
                    selectedDate.set(Calendar.MILLISECOND, 0);

                    // Calculate the difference in milliseconds
                    long difference = selectedDate.getTimeInMillis() - today.getTimeInMillis();
                    // The offset is written to the static field for this process and to
                    // preferences for later launches, matching how onResume reads it back.
                    MainActivity.datum = difference;

                    SharedPreferences appPrefs = getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor scEditor = appPrefs.edit();
                    scEditor.putLong("DATUM_LONG", difference);
                    scEditor.commit();

                    // MainActivity is reopened with SETTINGS_CHANGE set to true so it can react to
                    // the new date.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("SETTINGS_CHANGE", true);
                    startActivity(intent);
                },
                year, month, day);

        // Set listener for when the dialog is shown
        datePickerDialog.setOnShowListener(dialog -> {
            Button positiveButton = datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE);
            Button negativeButton = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE);

            // Set the text color for the dialog buttons
            positiveButton.setTextColor(Color.GRAY); // Set OK button color to gray
            negativeButton.setTextColor(Color.GRAY); // Set Cancel button color to gray
        });

        // Show the dialog
        datePickerDialog.show();

    }

    /**
     * The month of the current date, not the offset date, picks the asset file, so
     * time_differences03.txt is read in March. The location number is remapped before the lookup:
     * 54 becomes 40, 40 to 53 become 41 to 54, and all other numbers stay as they are.
     */
    public String[] vremenaLokacije(int br_geo){
        Calendar c = Calendar.getInstance();
        // Formatiraj datum
        String mesec = new SimpleDateFormat("MM", Locale.getDefault()).format(c.getTime());
        String fileName = "time_differences"+mesec+".txt"; // Ime fajla

        if (br_geo != 54) {
            if (br_geo > 39 && br_geo < 54) { // 40-53 postaju 41-54
                br_geo++;
            }
        } else {
            br_geo = 40; // Sarajevo (54) koristi liniju lokacije 40
        }

        AssetManager manager = this.getAssets();

        String[] splitted_selected_line = new String[8];

        // try-with-resources closes the asset stream on every exit path, including the early null
        // return when no line matches.
        try (InputStream is = manager.open(fileName)) {
            DataInputStream in = new DataInputStream(is);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine;

            // Prva linija koja pocinje brojem lokacije
            do {
                strLine = br.readLine();
                if (strLine == null) {
                    return null;
                }
            } while (!strLine.startsWith(Integer.toString(br_geo)));

            // Ucitaj vrijednosti:
            StringTokenizer st = new StringTokenizer(strLine,";");
            splitted_selected_line[0] = st.nextToken();
            splitted_selected_line[1] = st.nextToken(); // Ime lokacije

            splitted_selected_line[2] = st.nextToken();
            splitted_selected_line[3] = splitted_selected_line[2];

            splitted_selected_line[4] = st.nextToken();

            splitted_selected_line[5] = st.nextToken();
            splitted_selected_line[6] = splitted_selected_line[5];
            splitted_selected_line[7] = splitted_selected_line[5];

            // Reformatiraj lokacije
            if (Objects.equals(splitted_selected_line[1], "HLIVNO")){
                splitted_selected_line[1] = "LIVNO";
            }

            // Vrati broj lokacije kakav je bio prije pomaka
            if (br_geo == 40){
                splitted_selected_line[0] = "54";
            } else if (br_geo > 40 && br_geo < 55) {
                splitted_selected_line[0] = String.valueOf(br_geo - 1);
            } else {
                splitted_selected_line[0] = String.valueOf(br_geo);
            }

            return splitted_selected_line;

        } catch (IOException ignore) {}
        return null;
    }
}
