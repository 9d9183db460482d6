/*
 * Opens the bus timetable for a line id and name against the stub server and checks the weekday
 * pages of its pager. start builds the screen from an intent with id, name and an empty key, then
 * drains. list takes the shown page's list from the pager's adapter, and times reads each data
 * row's departure. pull scrolls to an end and drags, while pick and choose set the date picker's
 * wheels. The tests cover paging within a day, weekday tabs, a picked date rebuilding the week, a
 * page not yet loaded, a day with no buses and recreation of the screen.
 */
package com.belnevia.wisedu.activity.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BusDialog;

/** Week timetable and picking a date, over queryFdBuses' weekday filter and paging. */
public class BusDetailsActivityTest extends AppTest {

    private static final List<String> NORTH_MONDAY = Arrays.asList("07:00", "07:45", "08:30", "10:00");
    private static final List<String> NORTH_SATURDAY = Arrays.asList("07:00", "09:15", "10:00", "10:45");

    @Test
    public void todayPageListsBusesPageByPageAndOpensADeparture() {
        // The date field starts on today's date in yyyy-MM-dd form.
        BusDetailsActivity activity = start(1, "南区");
        TextView date = (TextView) activity.findViewById(R.id.txt_changetime);
        assertEquals(LocalDate.now().toString(), date.getText().toString());
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("南区", "周一", "周日")));
        PullToRefreshListView list = list(activity);
        List<String> times = times(list);
        assertEquals(15, times.size());
        // The first page holds 15 departures.
        assertEquals(Arrays.asList("06:30", "11:10"), Arrays.asList(times.get(0), times.get(14)));

        // Pull up appends the next 15 departures.
        pull(list, true);
        times = times(list);
        assertEquals(30, times.size());
        // The second page continues from index 15 to 29.
        assertEquals(Arrays.asList("11:30", "16:10"), Arrays.asList(times.get(15), times.get(29)));

        // The list's item click counts past the header row and sends a long; the row's own tap sends a String.
        list.getRefreshableView().performItemClick(null, 16, 0);
        // Both starts are read back in turn: position 16 gives a long lineId of 16, and the row
        // view at adapter index 16 gives the String "16" and opens BusLineDetailsActivity.
        assertEquals(16L, shadowOf(activity).getNextStartedActivity().getLongExtra("lineId", 0));
        list.getRefreshableView().getAdapter().getView(16, null, list).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusLineDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("16", details.getStringExtra("lineId"));

        pull(list, true);
        // The third page has only 2 departures, 32 in all, so the next pull-up only toasts no more
        // data.
        assertEquals(32, times(list).size());
        pull(list, true);
        assertEquals(activity.getString(R.string.common_no_more_data), ShadowToast.getTextOfLatestToast());
        // Pull down reloads the first page.
        pull(list, false);
        assertEquals(15, times(list).size());
    }

    @Test
    public void dayPagesListTheirWeekdaysBusesAndAnEmptyDayShowsTheDialog() {
        BusDetailsActivity north = start(2, "北区");
        TextView date = (TextView) north.findViewById(R.id.txt_changetime);
        north.findViewById(R.id.bus_details_week_text1).performClick();
        drain();
        // Each week tab sets the date to that weekday in the shown week, so the first tab gives
        // getDayOfWeek 1 and the sixth gives 6, and the page lists that day's buses.
        assertEquals(1, LocalDate.parse(date.getText().toString()).getDayOfWeek());
        assertEquals(NORTH_MONDAY, times(list(north)));
        north.findViewById(R.id.bus_details_week_text6).performClick();
        drain();
        assertEquals(6, LocalDate.parse(date.getText().toString()).getDayOfWeek());
        assertEquals(NORTH_SATURDAY, times(list(north)));

        // 江湾 runs Monday to Friday only; the title 搜索结果 hides the date row.
        BusDetailsActivity jiangwan = start(3, "搜索结果");
        assertEquals(View.GONE, jiangwan.findViewById(R.id.bus_details_fragment_layout).getVisibility());
        jiangwan.findViewById(R.id.bus_details_week_text6).performClick();
        drain();
        assertTrue(times(list(jiangwan)).isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BusDialog && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(jiangwan.getString(R.string.bus_widiget_about)));
    }

    @Test
    public void pickedDateLoadsItsBusesAndRebuildsTheWeek() {
        BusDetailsActivity activity = start(2, "北区");
        TextView date = (TextView) activity.findViewById(R.id.txt_changetime);
        LocalDate shown = LocalDate.parse(date.getText().toString());
        activity.findViewById(R.id.timeimage).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        AbstractWheel year = (AbstractWheel) picker.findViewById(R.id.bus_dialog_year);
        AbstractWheel month = (AbstractWheel) picker.findViewById(R.id.bus_dialog_month);
        AbstractWheel day = (AbstractWheel) picker.findViewById(R.id.bus_dialog_day);
        // Opens on the date shown.
        assertEquals(Arrays.asList(shown.getYear() - 1970, shown.getMonthOfYear() - 1, shown.getDayOfMonth() - 1),
                Arrays.asList(year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem()));

        // Saturday 2025-03-08.
        choose(picker, 2025, 3, 8);
        // Choosing 2025-03-08 turns the wheels to 55, 2 and 7; after OK that date is shown with
        // the Saturday list.
        assertEquals("2025-03-08", date.getText().toString());
        assertEquals(NORTH_SATURDAY, times(list(activity)));
        // The week is rebuilt around it.
        activity.findViewById(R.id.bus_details_week_text1).performClick();
        drain();
        // The first tab now gives the Monday of that week, 2025-03-03, five days earlier.
        assertEquals("2025-03-03", date.getText().toString());
        assertEquals(NORTH_MONDAY, times(list(activity)));
    }

    @Test
    public void dayTabNotLoadedYetListsItsBusesWithoutTheDialog() {
        // From a Wednesday, 周日's page has not loaded when its tab is tapped.
        BusDetailsActivity south = start(1, "南区");
        // 2025-03-05 is a Wednesday; the seventh tab moves to Sunday 2025-03-09, whose page lists
        // a full first page of 15 with no dialog.
        pick(south, 2025, 3, 5);
        south.findViewById(R.id.bus_details_week_text7).performClick();
        drain();
        assertEquals("2025-03-09", ((TextView) south.findViewById(R.id.txt_changetime)).getText().toString());
        assertEquals(15, times(list(south)).size());
        assertFalse(busDialogShown());

        // An empty day still gets the dialog, once its answer comes back.
        BusDetailsActivity jiangwan = start(3, "江湾");
        pick(jiangwan, 2025, 3, 5);
        jiangwan.findViewById(R.id.bus_details_week_text7).performClick();
        drain();
        assertTrue(times(list(jiangwan)).isEmpty());
        // busDialogShown looks through every shown dialog, not only the latest, for a BusDialog
        // that is still showing.
        assertTrue(busDialogShown());
    }

    @Test
    public void pickedMondayShowsItsOwnPage() {
        BusDetailsActivity activity = start(2, "北区");
        pick(activity, 2027, 2, 1);
        assertEquals("2027-02-01", ((TextView) activity.findViewById(R.id.txt_changetime)).getText().toString());
        // The pager is scrolled to the 周一 page, not only set to it.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.bus_details_list_pager);
        // 2027-02-01 is a Monday, so the pager sits on item 0 and its scroll offset equals that
        // page view's left edge.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().getLeft(), pager.getScrollX());
        assertEquals(NORTH_MONDAY, times(list(activity)));
    }

    @Test
    public void yearChangeSizesTheDayWheelByTheMonthShown() {
        BusDetailsActivity activity = start(2, "北区");
        pick(activity, 2028, 2, 29);
        activity.findViewById(R.id.timeimage).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((AbstractWheel) picker.findViewById(R.id.bus_dialog_year)).setCurrentItem(2027 - 1970);
        // One step back from the first day lands on the last day of February 2027.
        AbstractWheel day = (AbstractWheel) picker.findViewById(R.id.bus_dialog_day);
        // After the year wheel moves from the leap day 2028-02-29 to 2027, stepping back from
        // index 0 to -1 wraps to 27, so the day wheel now has 28 items and OK gives 2027-02-28.
        day.setCurrentItem(0);
        day.setCurrentItem(-1);
        assertEquals(27, day.getCurrentItem());
        picker.findViewById(R.id.bus_double_btn_ok).performClick();
        drain();
        assertEquals("2027-02-28", ((TextView) activity.findViewById(R.id.txt_changetime)).getText().toString());
    }

    @Test
    public void recreatedScreenListsTheSameDay() {
        Intent intent = new Intent().putExtra("id", 2L).putExtra("name", "北区").putExtra("key", "");
        ActivityController<BusDetailsActivity> controller = Robolectric.buildActivity(BusDetailsActivity.class, intent).setup();
        drain();
        List<String> shown = times(list(controller.get()));
        // The pages the system restores ask for their own line and date, so no request fails.
        controller.recreate();
        drain();
        // After recreate, the restored pages list the same departures and no toast has been shown.
        assertEquals(shown, times(list(controller.get())));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Picks a date with the calendar icon's wheels and OK. */
    private static void pick(BusDetailsActivity activity, int year, int month, int day) {
        activity.findViewById(R.id.timeimage).performClick();
        choose(ShadowDialog.getLatestDialog(), year, month, day);
    }

    /** Turns the open picker's wheels to a date and presses OK. */
    private static void choose(Dialog picker, int year, int month, int day) {
        ((AbstractWheel) picker.findViewById(R.id.bus_dialog_year)).setCurrentItem(year - 1970);
        ((AbstractWheel) picker.findViewById(R.id.bus_dialog_month)).setCurrentItem(month - 1);
        ((AbstractWheel) picker.findViewById(R.id.bus_dialog_day)).setCurrentItem(day - 1);
        // OK applies the three wheels, and drain then lets the new date's buses load.
        picker.findViewById(R.id.bus_double_btn_ok).performClick();
        drain();
    }

    private static boolean busDialogShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BusDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static BusDetailsActivity start(long id, String name) {
        Intent intent = new Intent().putExtra("id", id).putExtra("name", name).putExtra("key", "");
        BusDetailsActivity activity = Robolectric.buildActivity(BusDetailsActivity.class, intent).setup().get();
        drain();
        return activity;
    }

    /** The list of the page shown. */
    private static PullToRefreshListView list(BusDetailsActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.bus_details_list_pager);
        return (PullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.bus_details_fragment_listview);
    }

    /** The departure time of each row. */
    private static List<String> times(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        List<String> out = new ArrayList<String>();
        // Rows start after the header views and stop before the footers; a list with no adapter
        // yet gives an empty result.
        for (int i = rows.getHeaderViewsCount(); rows.getAdapter() != null && i < rows.getCount() - rows.getFooterViewsCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            out.add(((TextView) row.findViewById(R.id.bus_details_berth_time)).getText().toString());
        }
        return out;
    }

    /** Scrolls the list to its end (up) or start, drags it on past there and lets go, as a user pulls. */
    private static void pull(PullToRefreshListView list, boolean up) {
        int direction = up ? 1 : -1;
        // Scrolls 300 pixels at a time while canScrollList says the list can still move that way,
        // so the drag starts at the very end or top.
        while (list.getRefreshableView().canScrollList(direction)) {
            list.getRefreshableView().scrollListBy(direction * 300);
        }
        int x = list.getWidth() / 2;
        int y = list.getHeight() / 2;
        // Down, past the touch slop, a little (pull to refresh), far (release to refresh), up.
        int[] moves = {0, 40, 60, 400, 400};
        for (int i = 0; i < moves.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == moves.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 10 ms apart at the list's centre; for up, y goes centre, centre-40,
            // centre-60, then centre-400 twice, and the signs flip for down.
            MotionEvent event = MotionEvent.obtain(0, i * 10, action, x, y - direction * moves[i], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        drain();
    }
}
