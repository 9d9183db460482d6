/*
 * Tests the bus home screen: the list of directions and the details screen each one opens, the
 * error view and its tap-to-retry when the server is down, the search row with its results list,
 * and the title bar action that opens the boarding notes. start() builds the activity from an
 * intent and calls drain(). search() types into the search row, and click() walks the view tree to
 * press the view that shows a given text. DIRECTIONS gives the four direction names in the order
 * they must appear, as one unbroken run among all shown texts.
 */
package com.belnevia.wisedu.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** Bus home, direction search and the boarding notes it opens. */
public class BusMainActivityTest extends AppTest {

    /**
     * The four direction names in list order. 北区, the second, has id 2, as the taps below show.
     */
    private static final List<String> DIRECTIONS = Arrays.asList("南区", "北区", "江湾", "枫林");

    @Test
    public void listsDirectionsAndOpensOne() {
        BusMainActivity activity = start(new Intent().putExtra("NATIVE_APP_NAME", "通勤车"));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.contains("通勤车"));
        // indexOfSubList > 0 requires the four names as one run in this order, with at least one
        // other text, such as the title, before them.
        assertTrue(Collections.indexOfSubList(shown, DIRECTIONS) > 0);
        // Header row, search row, then the directions.
        ((PullToRefreshListView) activity.findViewById(R.id.bus_main_listview)).getRefreshableView()
                .performItemClick(null, 3, 0);
        // Position 3 is the second direction, 北区, and it opens BusDetailsActivity with that
        // direction's id and name.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2L, details.getLongExtra("id", 0));
        assertEquals("北区", details.getStringExtra("name"));
    }

    @Test
    public void failedCallShowsTheErrorViewAndATapRetries() throws Exception {
        // The server is stopped before start, so the first load fails, and the screen shows the
        // service title with the framework error text.
        server.stop();
        BusMainActivity activity = start(new Intent());
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList(activity.getString(R.string.bus_bus_rental_service),
                activity.getString(R.string.framework_error))));
        server = StubServer.start(18080);
        // The server is back on the same port, and a tap on the error view reloads: the directions
        // appear and the error text is gone.
        activity.findViewById(R.id.dynamicEmptyView).performClick();
        drain();
        assertTrue(Collections.indexOfSubList(texts(root), DIRECTIONS) > 0);
        assertFalse(texts(root).contains(activity.getString(R.string.framework_error)));
    }

    @Test
    public void searchListsMatchingDirectionsAndOpensOne() {
        BusMainActivity activity = start(new Intent());
        View results = activity.findViewById(R.id.bus_search_listview_layout);
        // The search button with no text only toasts the hint.
        activity.findViewById(R.id.public_search_btn).performClick();
        assertEquals(activity.getString(R.string.bus_search_bus_line_hint), ShadowToast.getTextOfLatestToast());
        // With no text entered, the results area stays hidden.
        assertEquals(View.GONE, results.getVisibility());

        // 政通路 is a stop of 北区 only; 区 is in two names and in a stop of 江湾.
        search(activity, "政通路");
        // Results follow the text change alone, without the search button, and a stop name matches
        // the direction that has it.
        assertEquals(Arrays.asList("北区"), texts(results));
        search(activity, "区");
        // Matches keep direction order, and 枫林 does not match 区.
        assertEquals(Arrays.asList("南区", "北区", "江湾"), texts(results));
        ((ListView) activity.findViewById(R.id.bus_main_search_listview)).performItemClick(null, 1, 0);
        // Result position 1 is 北区, and the key extra is the empty string.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(2L, details.getLongExtra("id", 0));
        assertEquals("北区", details.getStringExtra("name"));
        assertEquals("", details.getStringExtra("key"));

        search(activity, "");
        // Clearing the text hides the results again.
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void titleBarActionOpensTheBoardingNotes() {
        BusMainActivity activity = start(new Intent());
        // campus_mine is the label of the title bar action, so click() finds that view and presses
        // it.
        click(activity.getWindow().getDecorView(), activity.getString(R.string.campus_mine));
        Intent tip = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusTip.class.getName(), tip.getComponent().getClassName());
        // The notes screen is built from the intent that was started, and its WebView gets HTML
        // loaded as data, checked here by its opening text.
        BusTip notes = Robolectric.buildActivity(BusTip.class, tip).setup().get();
        drain();
        assertTrue(texts(notes.getWindow().getDecorView()).contains("乘车说明"));
        WebView page = (WebView) notes.findViewById(R.id.bus_tip_webview);
        assertTrue(shadowOf(page).getLastLoadData().data.startsWith("<h3>乘车须知</h3><p>1. 请提前五分钟到站候车。</p>"));
    }

    /**
     * Calls setup() and then drain(), so the first load is done when the activity is returned.
     */
    private static BusMainActivity start(Intent intent) {
        BusMainActivity activity = Robolectric.buildActivity(BusMainActivity.class, intent).setup().get();
        drain();
        return activity;
    }

    /** Types text into the search row, as a user does. */
    private static void search(BusMainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.public_search_edit)).setText(text);
        // drain() lets any work started by the text change finish before the results are read.
        drain();
    }

    /** Clicks the visible view under root that shows text. */
    private static boolean click(View root, String text) {
        // A view matches only when its whole text list is this single text and performClick()
        // reports that a listener ran. Otherwise the search goes depth first through its children,
        // and false means no view matched.
        if (texts(root).equals(Arrays.asList(text)) && root.performClick()) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
