/*
 * Lists 107 locations as buttons, marks and scrolls to the one passed in by name, and on a tap
 * stores the chosen location and reopens MainActivity. Names and numbers come from
 * vremenaLokacije, which reads a per-month asset file and maps list positions to file entries,
 * moving entry 40 to the end. onResume recolors the screen through restartTheme and
 * iterateChildren, which also recolor the location buttons. The preselected button is found again
 * by the fixed id 2025 held in selectedId, which both the initial scroll and the click handler
 * rely on.
 */
package com.evviren.vaktija;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;

public class LokacijeActivity extends AppCompatActivity {
    /**
     * Either 0, when no name matched the incoming one, or 2025, the id given to the preselected
     * button.
     */
    int selectedId;
    @Override
    protected void onResume() {
        super.onResume();
        restartTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lokacije);

        LinearLayout linearLayout = findViewById(R.id.gradovi);
        linearLayout.removeAllViews();
        Intent intent = getIntent();
        // Holds a location name, compared below with each entry's name field.
        String currentTown = intent.getStringExtra("targetTextViewId");
        selectedId = 0;

        // Positions 0 to 106. Each reads vremenaLokacije more than once, and every such call
        // reopens and scans the month's asset file.
        for (int i = 0; i < 107; i++) {
            Button button = new Button(this);
            button.setText(vremenaLokacije(i)[1]);
            button.setBackgroundColor(getResources().getColor(R.color.transparent));
            // Objects.equals accepts a null extra, in which case no button is preselected.
            if (Objects.equals(vremenaLokacije(i)[1], currentTown)) {
                selectedId = 2025;
                button.setId(2025);
                button.setBackground(ContextCompat.getDrawable(this,R.drawable.selected_town_style));
            }
            button.setTextSize(28);
            button.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            int horizontalPadding = dpToPx(20);
            int verticalPadding = dpToPx(5);
            button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // The theme is read per button so the list starts in the right colors before
            // restartTheme runs in onResume.
            SharedPreferences prefs = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
            boolean isLight = prefs.getBoolean("LIGHT", false);
            if (isLight) {
                button.setTextColor(Color.BLACK);
            } else {
                button.setTextColor(Color.WHITE);
            }
            button.setClickable(true);
            button.setOnClickListener(v -> {
                SharedPreferences preferences = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                Button clickedButton = (Button) v;
                // Highlights the tapped button through the captured loop variable, which is the
                // same button as v, then clears the preselected one.
                button.setBackground(ContextCompat.getDrawable(this,R.drawable.selected_style));
                Button btn = findViewById(selectedId);
                if(btn!=null){
                    btn.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                // Finds the entry by the button's text. That entry's parts[0] equals the position
                // j, so BROJ_GRADA stores the list position, not the file's own number.
                for (int j = 0; j < 107; j++) {
                    if (Objects.equals(vremenaLokacije(j)[1], String.valueOf(clickedButton.getText()))) {
                        editor.putInt("BROJ_GRADA",Integer.parseInt(vremenaLokacije(j)[0]));
                        MainActivity.broj_grada = Integer.parseInt(vremenaLokacije(j)[0]);
                        MainActivity.grad = vremenaLokacije(j)[1];
                        break;
                    }
                }
                // commit writes synchronously, so the value is stored before MainActivity is
                // started.
                editor.commit();
                Intent myIntent = new Intent(this, MainActivity.class);
                myIntent.putExtra("SETTINGS_CHANGE",true);
                startActivity(myIntent);

            });
            button.setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_medium));
            linearLayout.addView(button);
        }
        ScrollView scrollView = findViewById(R.id.scrollView3);
        if(selectedId !=0){
            Button btn = findViewById(selectedId);
            if(btn!=null){
                // Posted so it runs after layout, because in onCreate the button and scroll view
                // have no size yet. Example: top 1200, scroll height 800 and button height 100
                // give 1200 - 350 = 850, and negative results are clamped to 0.
                scrollView.post(() -> {
                    // Calculate the scroll position so the button is in the center of the ScrollView
                    int scrollY = btn.getTop();
                    int scrollViewHeight = scrollView.getHeight();
                    int buttonHeight = btn.getHeight();

                    // Adjust the Y position to center the button in the ScrollView
                    scrollY -= (scrollViewHeight - buttonHeight) / 2;

                    // Make sure scrollY is not negative
                    scrollY = Math.max(scrollY, 0);

                    // Scroll to the adjusted position
                    scrollView.smoothScrollTo(0, scrollY);
                });
            }
        }
    }
    /**
     * Rounds to whole pixels: 20 dp at density 2.75 gives 55 px, and 5 dp gives 13.75, rounded to
     * 14.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
    /**
     * Returns eight fields for a list position, or null when no line matches or the asset cannot
     * be opened or read. Position 54 reads file entry 40, and positions 40 to 53 read entries 41
     * to 54, so entry 40 appears last in the list. All other positions read the entry with the
     * same number.
     */
    public String[] vremenaLokacije(int brojLokacije) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM", Locale.getDefault());
        String formattedDate = df.format(c.getTime());
        // One file per month, named from the two-digit month number: in March this is
        // time_differences03.txt.
        String fileName = "time_differences" + formattedDate + ".txt";

        if(brojLokacije == 54){
            brojLokacije = 40;
        } else if (brojLokacije > 39 && brojLokacije < 54) {
          brojLokacije++;
        }
        AssetManager am = this.getAssets();
        String line;
        String[] parts = new String[8];

        try (InputStream is = am.open(fileName)) {

            DataInputStream in = new DataInputStream(is);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            while ((line = br.readLine()) != null) {
                // Takes the first line that begins with the digits of the mapped number; fields
                // are separated by semicolons.
                if (line.startsWith(Integer.toString(brojLokacije))) {
                    StringTokenizer st = new StringTokenizer(line, ";");
                    parts[0] = st.nextToken();
                    parts[1] = st.nextToken();
                    parts[2] = st.nextToken();
                    // Fields 2 and 3 share the third token, and fields 5 to 7 share the fifth. A
                    // line with fewer than five tokens throws NoSuchElementException, which the
                    // IOException catch does not handle.
                    parts[3] = parts[2];
                    parts[4] = st.nextToken();
                    String temp = st.nextToken();
                    parts[5] = temp;
                    parts[6] = temp;
                    parts[7] = temp;

                    if (Objects.equals(parts[1], "HLIVNO")) {
                        parts[1] = "LIVNO";
                    }
                    // Reverses the mapping at the top so parts[0] holds the requested position:
                    // entry 40 goes back to 54, and entries 41 to 54 go back to 40 to 53.
                    if(brojLokacije == 40){
                        brojLokacije = 54;
                    }else if (brojLokacije > 40 && brojLokacije < 55) {
                        brojLokacije = brojLokacije -1;
                    }
                    parts[0] = String.valueOf(brojLokacije);
                    return parts;
                }
            }
        } catch (IOException ignored) {
        }

        return null;
    }
    /**
     * The LIGHT flag, false by default, picks the two background colors and the text color passed
     * down to iterateChildren.
     */
    public void restartTheme(){
        SharedPreferences prefs = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
        boolean isLight = prefs.getBoolean("LIGHT", false);
        if(isLight){
            ViewGroup viewGroup = findViewById(R.id.main_lokacije);
            viewGroup.setBackgroundColor(Color.WHITE);
            ViewGroup viewGroup2 = findViewById(R.id.linear_getout);
            viewGroup2.setBackgroundColor(Color.parseColor("#e3e3e3"));
            iterateChildren(viewGroup, Color.BLACK);
        }else{
            ViewGroup viewGroup = findViewById(R.id.main_lokacije);
            viewGroup.setBackgroundColor(Color.parseColor("#3A3A3A"));
            ViewGroup viewGroup2 = findViewById(R.id.linear_getout);
            viewGroup2.setBackgroundColor(Color.parseColor("#212121"));
            iterateChildren(viewGroup,Color.WHITE);
        }
    }
    public void iterateChildren(ViewGroup viewGroup, final int textColor) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            // Every TextView is recolored here, including the location buttons, since Button
            // extends TextView. Their highlight backgrounds are not touched.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(textColor);
            }
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // Only the two header icons have variants. getCorrespondingIcon returns 0 for any
                // other id, and those images stay as they are.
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


        if(id == R.id.imageView14){
            return isDarkText ? R.drawable.location_ic_dark : R.drawable.location_ic;
        }else if(id == R.id.imageView13){
            return isDarkText ? R.drawable.back_ic_dark : R.drawable.back_ic;
        }
        return 0;
    }
    /**
     * Weighted brightness test: black gives darkness 1 and counts as dark, so the light theme's
     * black text selects the dark icon variants.
     */
    public static boolean isDarkColor(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness > 0.5;
    }
    /**
     * Closes this screen without changing the stored location.
     */
    public void goBack(View view) {
        finish();
    }
}
