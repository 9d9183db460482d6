/*
 * Tests the line ratings screen and the rating form against the server on port 18080.
 * ratings(lineId) opens the ratings screen and waits for its first page, and send() taps the
 * form's title bar action, which submits the form. The tests cover paging by pull until no more
 * data, the form's text checks and default rating, and a submit that fails while the server is
 * stopped and succeeds once it restarts. They also check that the ratings screen reloads when it
 * is restarted after a rating is sent.
 */
package com.belnevia.wisedu.activity.bus;

import static com.belnevia.wisedu.activity.bus.BusBespeakActivityTest.pull;
import static com.belnevia.wisedu.activity.bus.BusBespeakActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

/** Line ratings and rating a line. */
public class BusLineAssessTest extends AppTest {

    @Test
    public void listsRatingsPageByPageOlderThanTheLastShown() {
        BusLineAssessActivity activity = ratings(1).get();
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.bus_assess_main_listview);
        assertEquals(15, rows(list).getCount());
        assertEquals(activity.getString(R.string.bus_line_assess_count, "18"),
                ((TextView) activity.findViewById(R.id.bus_line_assess_count)).getText().toString());
        assertTrue(texts(rows(list).getView(0, null, list)).containsAll(Arrays.asList("晨跑者", "空调很舒服")));
        // The next page holds the three ratings older than the last shown, none again.
        pull(list, true);
        // 15 + 3 = 18 rows. Row 15 is the first row of the new page, added below the first page.
        assertEquals(18, rows(list).getCount());
        assertTrue(texts(rows(list).getView(15, null, list)).containsAll(Arrays.asList("晨跑者", "早高峰有点挤")));
        assertTrue(texts(rows(list).getView(17, null, list)).containsAll(Arrays.asList("小明", "准点，司机很友好")));
        // A third pull brings nothing: the rows stay at 18 and the no-more-data toast shows.
        pull(list, true);
        assertEquals(18, rows(list).getCount());
        assertEquals(activity.getString(R.string.common_no_more_data), ShadowToast.getTextOfLatestToast());

        // The rate button opens the form with this line's id as a long lineId extra.
        activity.findViewById(R.id.bus_line_to_assess).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusLineAssessEditActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1L, form.getLongExtra("lineId", 0));
    }

    @Test
    public void sentRatingShowsOnTheRatingsPage() {
        ActivityController<BusLineAssessActivity> ratings = ratings(2);
        ratings.get().findViewById(R.id.bus_line_to_assess).performClick();
        // The ratings screen is paused and stopped while the form is open, so the later
        // restart().resume() is the step that reloads it.
        ratings.pause().stop();
        // The form is built from the intent the ratings screen started, so it gets the same
        // lineId.
        BusLineAssessEditActivity form = Robolectric.buildActivity(BusLineAssessEditActivity.class,
                shadowOf(ratings.get()).getNextStartedActivity()).setup().get();
        RatingBar stars = (RatingBar) form.findViewById(R.id.bus_line_assess_rating);
        // The star bar starts at 5 before the user changes it.
        assertEquals(5f, stars.getRating(), 0f);
        stars.setRating(3);
        ((EditText) form.findViewById(R.id.bus_line_assess_edit)).setText("司机很准时");
        // A successful send toasts success and finishes the form.
        send(form);
        assertEquals(form.getString(R.string.bus_line_assess_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // Back on the ratings page, it reloads.
        ratings.restart().resume();
        // After the reload the count reads 3, and the new rating, with its 3 stars and typed text,
        // is row 0.
        drain();
        BusLineAssessActivity activity = ratings.get();
        assertEquals(activity.getString(R.string.bus_line_assess_count, "3"),
                ((TextView) activity.findViewById(R.id.bus_line_assess_count)).getText().toString());
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.bus_assess_main_listview);
        View newest = rows(list).getView(0, null, list);
        assertTrue(texts(newest).containsAll(Arrays.asList("晨光", "司机很准时")));
        assertEquals(3f, ((RatingBar) newest.findViewById(R.id.bus_rating_rating_bar)).getRating(), 0f);
    }

    @Test
    public void sendChecksTheTextAndKeepsItWhenTheCallFails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusLineAssessEditActivity.class).putExtra("lineId", 1L);
        BusLineAssessEditActivity form = Robolectric.buildActivity(BusLineAssessEditActivity.class, intent).setup().get();
        EditText text = (EditText) form.findViewById(R.id.bus_line_assess_edit);
        // With no text, the send only toasts the empty-text message.
        send(form);
        assertEquals(form.getString(R.string.bus_line_assess_isempty), ShadowToast.getTextOfLatestToast());
        // 201 characters fail the length check, and the 200 set below pass, so 200 is the largest
        // length allowed.
        char[] chars = new char[201];
        Arrays.fill(chars, '好');
        text.setText(new String(chars));
        send(form);
        assertEquals(form.getString(R.string.bus_line_assess_more_than), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // 200 characters pass; a failed call keeps the form and its text.
        text.setText(new String(chars, 0, 200));
        // With the server stopped, the call fails with a connection error, and that error's
        // message reaches the toast.
        server.stop();
        send(form);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        assertFalse(form.isFinishing());
        // All 200 characters are still in the field, so a retry sends the same text.
        assertEquals(200, text.length());
        // A new server on the same port is assigned back to the inherited field, so it refers to
        // the running server.
        server = StubServer.start(18080);
        send(form);
        assertEquals(form.getString(R.string.bus_line_assess_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    /**
     * Builds and resumes the ratings screen for lineId and calls drain(), so the first page is
     * loaded when the controller is returned. Callers use the controller for later lifecycle
     * steps.
     */
    private static ActivityController<BusLineAssessActivity> ratings(long lineId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusLineAssessActivity.class).putExtra("lineId", lineId);
        ActivityController<BusLineAssessActivity> controller =
                Robolectric.buildActivity(BusLineAssessActivity.class, intent).setup();
        drain();
        return controller;
    }

    /** Taps the title bar's right action (the bar is the first view above the content; its second child is that action). */
    private static void send(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // drain() runs after the click so that the send's reply, its toast and the finish are done
        // before the caller asserts.
        drain();
    }
}
