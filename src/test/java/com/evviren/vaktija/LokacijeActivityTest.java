/*
 * Checks the town list. LokacijeActivity adds one button per town and highlights the one named in
 * the targetTextViewId extra. A tap stores that button's index as BROJ_GRADA and opens
 * MainActivity showing the picked town.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LokacijeActivityTest {

    @Before
    public void resetStatics() {
        TestSupport.reset();
    }

    @Test
    public void listsAllTownsMarksTheCurrentAndATapShowsThePickedTown() {
        // Despite its key, the extra holds a town name, and it decides which button gets the
        // selected style.
        LokacijeActivity activity = Robolectric.buildActivity(LokacijeActivity.class,
                new Intent().putExtra("targetTextViewId", "TUZLA")).setup().get();
        LinearLayout towns = activity.findViewById(R.id.gradovi);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < towns.getChildCount(); i++) {
            names.add(((Button) towns.getChildAt(i)).getText().toString());
        }
        // 107 towns, indexed from 0. Index 54 is SARAJEVO, the same number the other tests store
        // for it.
        assertEquals(107, names.size());
        assertEquals("SARAJEVO", names.get(54));
        assertTrue(names.contains("LIVNO"));
        // The current town's button is looked up by the id 2025.
        Button current = activity.findViewById(2025);
        assertEquals("TUZLA", current.getText().toString());
        assertEquals(R.drawable.selected_town_style, shadowOf(current.getBackground()).getCreatedFromResId());

        // A child's position is the index that gets stored, so tapping child 54 must store 54.
        towns.getChildAt(54).performClick();
        assertEquals(54, activity.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).getInt("BROJ_GRADA", 77));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the started intent shows that the stored number reaches the
        // main screen's town line.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("SARAJEVO", ((TextView) main.findViewById(R.id.gradTxtv)).getText().toString());
    }

    @Test
    public void withoutACurrentTownATapStillStoresThePickedTown() {
        // With no extra, no button is marked current, and the tap must still store the town.
        LokacijeActivity activity = Robolectric.buildActivity(LokacijeActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.gradovi)).getChildAt(54).performClick();
        assertEquals(54, activity.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).getInt("BROJ_GRADA", 77));
    }
}
