/*
 * Tests the driver screens against the server on port 18080: the signed-in driver's list of lines
 * and a tap that opens one, a toast for a user with no lines, and one line's screen that shows its
 * stations and reports GPS fixes. Each test builds an activity and calls drain() before it reads
 * views or the server's driving records. The report loop is tested by advancing the main looper's
 * clock, and controller.destroy() must stop it.
 */
package com.belnevia.wisedu.activity.bus;

import static com.belnevia.wisedu.activity.bus.BusBespeakActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stubserver.BusStub;
import unnamed.TBinaryProtocol;
import unnamed.THttpClient;

/** Driver's lines and driver service: the signed-in driver's lines, one line and its position reports. */
public class BusDriverServiceTest extends AppTest {

    @Test
    public void listsDriversLinesAndOpensTheTappedOne() {
        // setup() runs create, start and resume, so the load of the lines begins here, and drain()
        // follows it before any view is read.
        BusDriverServiceMainActivity activity = Robolectric.buildActivity(BusDriverServiceMainActivity.class).setup().get();
        drain();
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.bus_details_fragment_listview);
        // rows(list) holds two lines, and its index 1 is the second line; with the header counted,
        // the ListView shows that line at position 2.
        assertEquals(2, rows(list).getCount());
        assertTrue(texts(rows(list).getView(1, null, list)).contains("江湾班车线"));
        // A tap on the second line's row (list position 2: the pull-to-refresh header is position 0).
        ListView lines = list.getRefreshableView();
        // The child index is the list position minus the first visible position, and +10 puts the
        // touch just inside that row's top, so a real down and up pair lands on the row instead of
        // calling performItemClick.
        int y = lines.getChildAt(2 - lines.getFirstVisiblePosition()).getTop() + 10;
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        lines.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        // Advancing the looper by one second lets the click that the touch posted run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusDriverServiceActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is read as a long, so a missing extra reads as the default 0 and fails.
        assertEquals(2L, intent.getLongExtra("lineId", 0));
    }

    @Test
    public void userWithoutLinesIsToldSo() throws Exception {
        // Before the activity is built, a Thrift binary client replaces the signed-in user with id
        // 99 on the identity endpoint, so the load that follows has no lines to show.
        new OIdentityService.Client(new TBinaryProtocol(new THttpClient("http://127.0.0.1:18080/api/identity")))
                .updateSimpleUser(new Gson().fromJson("{\"id\": 99}", OUser.class));
        BusDriverServiceMainActivity activity = Robolectric.buildActivity(BusDriverServiceMainActivity.class).setup().get();
        drain();
        assertEquals("今日无当班信息", ShadowToast.getTextOfLatestToast());
        // With no lines, no adapter is set: getAdapter() is null, not an empty adapter.
        assertNull(((PullToRefreshListView) activity.findViewById(R.id.bus_details_fragment_listview))
                .getRefreshableView().getAdapter());
    }

    @Test
    public void showsLineAndReportsFixesUntilDestroyed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusDriverServiceActivity.class).putExtra("lineId", 1L);
        ActivityController<BusDriverServiceActivity> controller =
                Robolectric.buildActivity(BusDriverServiceActivity.class, intent).setup();
        drain();
        BusDriverServiceActivity activity = controller.get();
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.bus_line_details_listview);
        ListAdapter rows = rows(list);
        // Header, the four stations, footer.
        assertEquals(6, rows.getCount());
        assertTrue(texts(rows.getView(0, null, list)).containsAll(Arrays.asList("南区通勤线", "一、三、五",
                activity.getString(R.string.bus_line_run_time, "07:30", "08:10"))));
        // Row 3 is the third station and shows its time and its name.
        assertTrue(texts(rows.getView(3, null, list)).containsAll(Arrays.asList("07:55", "本部东门")));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.30);
        fix.setLongitude(121.50);
        // The shadow LocationManager returns this fix as the last known GPS location. One minute
        // of looper time lets the activity's timed report pick it up and send it.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        drain();
        assertEquals(1, server.drivingRecords().size());
        BusStub.DrivingRecord record = server.drivingRecords().get(0);
        assertEquals(1L, record.lineId);
        assertEquals(121.50, record.longitude, 0);
        assertEquals(31.30, record.latitude, 0);

        // After destroy, two more minutes pass with no new record, so destroying the activity
        // stops the reports.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        drain();
        assertEquals(1, server.drivingRecords().size());
    }
}
