/*
 * Shows an information screen with the app's version, recolors its views for the light or dark
 * theme each time it resumes, and offers share, rate and close actions. onCreate fills the version
 * label once. onResume calls restartTheme, which reads the LIGHT preference, sets two background
 * colors and walks the view tree through iterateChildren. That walk recolors text, gives the views
 * listed in IGNORE a link color instead, and swaps the two known icons for variants picked by
 * isDarkColor on the text color.
 */
package com.evviren.vaktija;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;
import java.util.stream.IntStream;

public class InfoAcitvity extends AppCompatActivity {
    public static final String VERSION_DATE = "01.02.2025";
    /**
     * Text views whose text color the theme walk leaves as it is; they get a link color instead.
     */
    public static final int[] IGNORE = { R.id.textView6,R.id.textView7,R.id.textView9,R.id.textView21, R.id.textView22 };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_acitvity);
        TextView version = findViewById(R.id.textView100);


        PackageManager pm = getPackageManager();
        String pkgName = getPackageName();


        // Stays null if the package lookup throws, in which case the version label keeps the text
        // from the layout.
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ERROR", Objects.requireNonNull(e.getMessage()));
        }
        if(pInfo != null) {
            // The code plus 200 is read digit by digit: a versionCode of 15 gives 215 and the
            // label 2.1.05. A non-negative code gives at least three digits, and any digits past
            // the third are dropped.
            int verCode = pInfo.versionCode + 200;
            String ver = String.valueOf(verCode).charAt(0) + "." + String.valueOf(verCode).charAt(1) + ".0" + String.valueOf(verCode).charAt(2);
            version.setText(ver +"\n" + VERSION_DATE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recolors on every resume, so a theme change made on another screen shows when the user
        // returns here.
        restartTheme();
    }
    public void restartTheme(){
        SharedPreferences prefs = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
        // Falls back to the dark theme when the preference was never written.
        boolean isLight = prefs.getBoolean("LIGHT", false);
        if(isLight){
            ViewGroup viewGroup = findViewById(R.id.main_info);
            viewGroup.setBackgroundColor(Color.WHITE);
            ViewGroup viewGroup2 = findViewById(R.id.linearLayout6);
            viewGroup2.setBackgroundColor(Color.parseColor("#e3e3e3"));
            // isDarkColor(BLACK) is true, so black text on the light background selects the dark
            // icon variants.
            iterateChildren(viewGroup,Color.BLACK);
        }else{
            ViewGroup viewGroup = findViewById(R.id.main_info);
            viewGroup.setBackgroundColor(Color.parseColor("#3A3A3A"));
            ViewGroup viewGroup2 = findViewById(R.id.linearLayout6);
            viewGroup2.setBackgroundColor(Color.parseColor("#212121"));
            iterateChildren(viewGroup, Color.WHITE);
        }
    }
    /**
     * Visits each child in order and recurses into nested groups, so every descendant of the
     * starting group is reached.
     */
    public void iterateChildren(ViewGroup viewGroup, final int textColor) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);

            // TextView includes subclasses such as Button, so any button not listed in IGNORE is
            // recolored too.
            if (view instanceof TextView && IntStream.of(IGNORE).noneMatch(value -> value == view.getId())) {
                ((TextView) view).setTextColor(textColor);
            }
            // For ignored views only the link color changes: dark text (light theme) gets the
            // darker tint, light text the brighter one.
            if (view instanceof TextView && IntStream.of(IGNORE).anyMatch(x -> x == view.getId())) {
                if(isDarkColor(textColor)){
                    ((TextView) view).setLinkTextColor(Color.parseColor("#3b858f"));
                }else{
                    ((TextView) view).setLinkTextColor(Color.parseColor("#6AEEFF"));
                }
            }
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // Views with no drawable are skipped, and getCorrespondingIcon returns 0 for any
                // other id, which leaves that image unchanged.
                if(imageView.getDrawable()!=null) {
                    int iconResId = getCorrespondingIcon(imageView.getId(), textColor);
                    if (iconResId != 0) {
                        imageView.setImageResource(iconResId);
                    }
                }
            }
            if (view instanceof ViewGroup) {
                iterateChildren((ViewGroup) view, textColor);
            }
        }
    }
    private int getCorrespondingIcon(int id, final int textColor) {
        // Determine the appropriate icon based on the color or theme
        boolean isDarkText = isDarkColor(textColor);



        if(id == R.id.imageView6){
            return isDarkText ? R.drawable.info_ic_dark : R.drawable.info_ic;
        }else if(id == R.id.imageView7){
            return isDarkText ? R.drawable.back_ic_dark : R.drawable.back_ic;
        }
        return 0;
    }
    /**
     * Brightness test with 0.299/0.587/0.114 channel weights: black gives darkness 1 and counts as
     * dark, white gives 0, and mid grey 128,128,128 gives about 0.498 and is not dark.
     */
    public static boolean isDarkColor(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness > 0.5;
    }
    public void share(View view){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares a plain-text store link through the system chooser; a null title leaves the
        // chooser with its default heading.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.evviren.vaktija");
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, null);
        startActivity(shareIntent);
    }
    public void rate(View view){
        final String packageName = getPackageName(); // Get the package name of your app
        try {
            // Try to open the Play Store app directly
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // If the Play Store app is not available, open the web version
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    public void goBack(View view) {
        // Closes this screen and returns to the activity below it in the task.
        finish();
    }
}
