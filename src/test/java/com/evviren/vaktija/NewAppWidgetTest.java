/*
 * Drives the home-screen widget through Robolectric's widget manager. With town 54, widget theme 1
 * and a stored TIMES string, the widget must show SARAJEVO in black, today's date with the main
 * screen's month names, and the first and last of the six times. A tap on its main layout must
 * start MainActivity. A second test lists the package's receivers for APPWIDGET_UPDATE and expects
 * exactly one, NewAppWidget.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {

    @Test
    public void showsTownDateAndTimesThemedAndATapOpensTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // DATUM_LONG 0 is a zero day offset, so the date line must be today's. TIMES holds six
        // space-separated times: the first goes to textZora and the last to textJacija.
        context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putInt("BROJ_GRADA", 54).putInt("WIDGET_THEME", 1)
                .putLong("DATUM_LONG", 0).putString("TIMES", "05:30 07:14 11:42 13:52 16:09 17:48").commit();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        View widget = widgets.getViewFor(widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget));

        TextView town = widget.findViewById(R.id.textGrad);
        assertEquals("SARAJEVO", town.getText().toString());
        assertEquals(Color.BLACK, town.getCurrentTextColor());
        LocalDate today = LocalDate.now();
        // %02d pads the day to two digits, and the month name is mjeseci at the month value less
        // one; e.g. 5 March gives "05. " then mjeseci[2] and the year.
        assertEquals(String.format("%02d. %s %d", today.getDayOfMonth(), MainActivity.mjeseci[today.getMonthValue() - 1], today.getYear()),
                ((TextView) widget.findViewById(R.id.textDatum)).getText().toString());
        assertEquals("05:30", ((TextView) widget.findViewById(R.id.textZora)).getText().toString());
        assertEquals("17:48", ((TextView) widget.findViewById(R.id.textJacija)).getText().toString());

        widget.findViewById(R.id.linearLayoutMain).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void onlyTheCurrentWidgetIsDeclared() {
        // MyWidgetProvider, the earlier widget, is compiled but not declared.
        List<ResolveInfo> providers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage("com.evviren.vaktija"), 0);
        assertEquals(1, providers.size());
        assertEquals(NewAppWidget.class.getName(), providers.get(0).activityInfo.name);
    }
}
