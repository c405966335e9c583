/*
 * Checks the ongoing notification's layout. The service takes the town and dates from first and
 * the times from times, both statics set before it starts. It colours the view by
 * NOTIFICATION_THEME, which it reads on each onStartCommand.
 */
package com.evviren.vaktija;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyForegroundServiceTest {

    @Test
    public void notificationShowsTownDatesAndTimesInTheNotificationTheme() {
        // The order is town, Gregorian date, then short Hijri date, as DateTimeChangeReciever
        // fills it.
        MyForegroundService.first = new String[]{"MOSTAR", "17.12.2026", "08.07.1448"};
        // The third time, 11:42, is the one expected in the podne view.
        MyForegroundService.times = new String[]{"05:30", "07:14", "11:42", "13:52", "16:09", "17:48"};
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class).create().get();
        // The theme is written after create, so it must be read when the service starts, not when
        // it is created.
        service.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putInt("NOTIFICATION_THEME", 1).commit();
        service.onStartCommand(null, 0, 1);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Applying the RemoteViews inflates a real view tree, so its texts and colours can be
        // read.
        View view = notification.contentView.apply(service, null);
        assertEquals(Color.WHITE, ((ColorDrawable) view.findViewById(R.id.main_notif).getBackground()).getColor());
        TextView town = view.findViewById(R.id.grad);
        assertEquals("MOSTAR", town.getText().toString());
        assertEquals(Color.BLACK, town.getCurrentTextColor());
        assertEquals("08.07.1448", ((TextView) view.findViewById(R.id.date_arab)).getText().toString());
        assertEquals("11:42", ((TextView) view.findViewById(R.id.podne)).getText().toString());

        // Theme 1 gives a white background with black text; theme 2 gives #2b2b2b with white text.
        service.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit().putInt("NOTIFICATION_THEME", 2).commit();
        service.onStartCommand(null, 0, 2);
        view = shadowOf(service).getLastForegroundNotification().contentView.apply(service, null);
        assertEquals(Color.parseColor("#2b2b2b"), ((ColorDrawable) view.findViewById(R.id.main_notif).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) view.findViewById(R.id.grad)).getCurrentTextColor());
    }
}
