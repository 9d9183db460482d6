/*
 * Tests the reservation details screen, opened with a long reservationId. Reservation 1 shows its
 * line, times, station, bus and driver, rating and state, and its call button starts a dial
 * intent. Reservation 99 is unknown: the screen shows the error text, toasts the server's message,
 * and its call button starts nothing. open() builds the activity and calls drain() before
 * returning it.
 */
package com.belnevia.wisedu.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Reservation details: the reservation, the call to its driver, and an unknown reservation. */
public class BusReservationDetailsActivityTest extends AppTest {

    @Test
    public void showsReservationAndCallsItsDriver() {
        BusReservationDetailsActivity activity = open(1);
        List<String> texts = texts(activity.getWindow().getDecorView());
        // The station string is formatted with an empty second argument, and bus_bus_msginfo is
        // filled with the plate and the driver's name.
        assertTrue(texts.containsAll(Arrays.asList("南区通勤线", "2024-09-02 09:15", "2024-09-03 07:30",
                activity.getString(R.string.bus_by_bus_station, "南区宿舍", ""),
                activity.getString(R.string.bus_bus_msginfo, "沪A-10001", "王师傅"), "已预约")));
        // The loading text is gone once the reply is shown.
        assertFalse(texts.contains(activity.getString(R.string.framework_loading)));
        // The rating bar shows the half-star value 4.5.
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.bus_line_details_rating)).getRating(), 0f);
        activity.findViewById(R.id.bus_line_details_call_driver).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The call is an ACTION_VIEW whose data is a tel: URI with the driver's number.
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void unknownReservationShowsErrorAndCallsNobody() {
        BusReservationDetailsActivity activity = open(99);
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.framework_error)));
        // The toast carries the server's error message for the unknown id.
        assertEquals("No reservation 99", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.bus_line_details_call_driver).performClick();
        // With no reservation loaded, the call button starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static BusReservationDetailsActivity open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusReservationDetailsActivity.class)
                .putExtra("reservationId", id);
        BusReservationDetailsActivity activity = Robolectric.buildActivity(BusReservationDetailsActivity.class, intent)
                .setup().get();
        drain();
        return activity;
    }
}
