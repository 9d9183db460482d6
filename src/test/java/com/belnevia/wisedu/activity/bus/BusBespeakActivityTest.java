/*
 * Opens the car rental screen against the stub server and drives its pull-to-refresh list with
 * touch events. pull scrolls the list to one end, plays a five-event drag and drains, and rows
 * unwraps the header adapter so only cars are counted. The tests cover paging and the dial intent,
 * pulls after the network is switched off, and a first load that fails because the server is
 * stopped.
 */
package com.belnevia.wisedu.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Car rental: cars page by page, the booking call, and pulls without network. */
public class BusBespeakActivityTest extends AppTest {

    @Test
    public void listsCarsPageByPageAndDialsTheBookingNumber() {
        BusBespeakActivity activity = Robolectric.buildActivity(BusBespeakActivity.class).setup().get();
        drain();
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.bus_bespeak_main_listview);
        // The first page holds 15 cars.
        assertEquals(15, rows(list).getCount());
        View call = activity.findViewById(R.id.bus_bespeak_call_btn);
        // The button text fills the booking number into bus_bespoke_bus, and tapping it starts
        // ACTION_VIEW on a tel: URI with that same number.
        assertEquals(activity.getString(R.string.bus_bespoke_bus, "021-55660000"), texts(call).get(0));
        call.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:021-55660000", dial.getDataString());

        // Pull up appends the next page (cars 16 to 20); then an empty page only toasts.
        pull(list, true);
        assertEquals(20, rows(list).getCount());
        assertTrue(texts(rows(list).getView(15, null, list)).toString().contains("沪A-10016"));
        pull(list, true);
        // The second pull-up gets an empty page, so the count stays 20 and only the no-more-data
        // toast shows.
        assertEquals(20, rows(list).getCount());
        assertEquals(activity.getString(R.string.common_no_more_data), ShadowToast.getTextOfLatestToast());
        // Pull down reloads the first page.
        pull(list, false);
        assertEquals(15, rows(list).getCount());
        // The reload also ends the refreshing state.
        assertFalse(list.isRefreshing());
    }

    @Test
    public void withoutNetworkPullsOnlyToast() {
        BusBespeakActivity activity = Robolectric.buildActivity(BusBespeakActivity.class).setup().get();
        drain();
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.bus_bespeak_main_listview);
        pull(list, true);
        // The first pull-up brings the list to 20 rows while the network is still on, so the
        // counts below can tell a sent request from none.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // No request is sent: a reload would drop to 15 rows, an append would toast no more data.
        pull(list, false);
        assertEquals(activity.getString(R.string.common_no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(list.isRefreshing());
        pull(list, true);
        assertEquals(activity.getString(R.string.common_no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(20, rows(list).getCount());
        assertFalse(list.isRefreshing());
    }

    @Test
    public void failedCallShowsErrorAndHidesCallButton() {
        // With the server stopped before the screen opens, the first load fails and the call
        // button stays invisible.
        server.stop();
        BusBespeakActivity activity = Robolectric.buildActivity(BusBespeakActivity.class).setup().get();
        drain();
        // No retry listener here: the error text offers no tap.
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains(activity.getString(R.string.framework_error_no_retry)));
        assertFalse(texts.contains(activity.getString(R.string.framework_error)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bus_bespeak_call_btn).getVisibility());
    }

    /** Drags the list up at its end or down at its top, past the loading row, lets go and waits for the load. */
    static void pull(PullToRefreshListView list, boolean up) {
        // Thirty scrolls of 300 pixels, 9000 in all, bring the list to its end or top before the
        // drag starts.
        for (int i = 0; i < 30; i++) {
            list.getRefreshableView().scrollListBy(up ? 300 : -300);
        }
        // At x 100 the touch y runs 300, 250, 248, -500, -500 for up and 10, 60, 62, 810, 810 for
        // down: a down, two small moves, one long move and the up where the long move ended.
        int[] moves = {0, 50, 52, 800, 800};
        for (int i = 0; i < moves.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, up ? 300 - moves[i] : 10 + moves[i], 0));
        }
        drain();
    }

    static ListAdapter rows(PullToRefreshListView list) {
        // The list view's adapter wraps the rows with header and footer views; the wrapped adapter
        // counts only the cars.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }
}
