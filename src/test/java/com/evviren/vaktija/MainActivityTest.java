package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetStatics() {
        TestSupport.reset();
    }

    @Test
    public void mainScreenShowsDefaultTownAndTodaysTimes() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("TUZLA", ((TextView) activity.findViewById(R.id.gradTxtv)).getText().toString());
        LocalDate today = LocalDate.now();
        assertEquals(today.getDayOfMonth() + ". " + MainActivity.mjeseci[today.getMonthValue() - 1] + " " + today.getYear(),
                ((TextView) activity.findViewById(R.id.dateTxtv)).getText().toString());
        assertEquals(TestSupport.expectedTimes(context, today, 77), TestSupport.shownTimes(activity));
        // The ongoing notification, the next prayer's alarm and the permission request.
        assertEquals(MyForegroundService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size() > 0);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
