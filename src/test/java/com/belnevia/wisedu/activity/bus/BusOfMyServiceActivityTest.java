/*
 * Tests the my-service screen's single tab, which lists the signed-in user's lines, and its
 * failure case. start() builds the activity with no extras and calls drain(). The first test reads
 * the pager's adapter directly to check that there is one tab, a BusDetailsFragment, and that a
 * row tap opens BusLineDetailsActivity with the line's id. The second test stops the server first,
 * then checks the no-retry error text and that a pull does not leave a refresh running.
 */
package com.belnevia.wisedu.activity.bus;

import static com.belnevia.wisedu.activity.bus.BusBespeakActivityTest.pull;
import static com.belnevia.wisedu.activity.bus.BusBespeakActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import unnamed.BusDetailsFragment;

/** My service: one tab, titled with the first of my_service, listing the signed-in user's lines. */
public class BusOfMyServiceActivityTest extends AppTest {

    @Test
    public void serviceTabListsMyLinesAndOpensTheTappedOne() {
        BusOfMyServiceActivity activity = start();
        // The tab title is read from the first entry of the my_service resource array.
        String title = activity.getResources().getStringArray(R.array.my_service)[0];
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains(title));
        assertTrue(texts.contains("南区通勤线") && texts.contains("江湾班车线"));
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.bus_of_my_service_list_pager)).getAdapter();
        assertEquals(1, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof BusDetailsFragment);
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.bus_details_fragment_listview);
        // Two rows, one for each of the user's two lines.
        assertEquals(2, rows(list).getCount());
        // List position 2 is the second line: the pull-to-refresh header is position 0.
        list.getRefreshableView().performItemClick(null, 2, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusLineDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped line's id is sent as a long lineId extra.
        assertEquals(2L, details.getLongExtra("lineId", 0));
    }

    @Test
    public void failedCallShowsTheErrorStateAndEndsTheRefresh() {
        server.stop();
        BusOfMyServiceActivity activity = start();
        // The screen shows the no-retry form of the error text, not framework_error.
        assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.framework_error_no_retry)));
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.bus_details_fragment_listview);
        // pull(list, false) pulls the opposite way from the paging pull(list, true). With the
        // server still stopped the refresh fails, and isRefreshing() must be false afterwards.
        pull(list, false);
        assertFalse(list.isRefreshing());
    }

    private static BusOfMyServiceActivity start() {
        BusOfMyServiceActivity activity = Robolectric.buildActivity(BusOfMyServiceActivity.class).setup().get();
        drain();
        return activity;
    }
}
