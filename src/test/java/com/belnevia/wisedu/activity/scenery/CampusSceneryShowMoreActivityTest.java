/*
 * Tests the campus gallery screen against the server on port 18080. The screen splits the hot or
 * latest image list into two ListView columns. start() builds the activity and calls drain(), and
 * column() and count() read a column's shown texts and its adapter size. scrollToBottom() scrolls
 * the ScrollView to its end and sends a move touch, and assertDetails() taps the image showing a
 * count and checks that the details intent carries the whole list and that image's index. The
 * tests cover layout and paging, the end of paging, the category grid, adding a photo, favorite
 * broadcasts and retry after an error.
 */
package com.belnevia.wisedu.activity.scenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.scc.api.open.campusView.TImageViewType;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * The campus gallery: two balanced columns of the hot or latest list, paging, categories, adding a
 * photo and favorite updates; with the title bar, empty view and sign-in rules they rest on.
 */
public class CampusSceneryShowMoreActivityTest extends AppTest {

    /** Hot list in two columns by height, 999+, next page appended on scrolling to the bottom, tap, latest. */
    @Test
    public void gallery() {
        // Without NATIVE_APP_NAME the title is 校园风光, shown between the back action and the mine
        // action.
        Activity a = start(null);
        assertEquals(Arrays.asList("返回", "我的", "校园风光"), texts(a.getWindow().getDecorView()).subList(0, 3));
        // Seed heights at width 148: 1.5, 1.5, 1, 0.67, 0.75... each goes to the column that is shorter so far.
        assertEquals(Arrays.asList("999+", "999+", "900", "854", "808", "762", "693", "647", "601"),
                column(a, R.id.campus_scenery_more_listview_left));
        // Counts above 999 show as 999+. Of the first 20 images, the left column takes 9 and the
        // right column takes 11.
        assertEquals(Arrays.asList("999+", "999+", "923", "877", "831", "785", "739", "716", "670", "624", "578"),
                column(a, R.id.campus_scenery_more_listview_right));
        // The image counted 900 is third in the left column but index 5 of the 20, with id 41, so
        // the index counts page order, not column order.
        assertDetails(a, "900", 5, 20, 41L);

        // After the second page the left column still starts with its first three items, so the
        // new page is added rather than replacing the first, and the indices run up to 40.
        scrollToBottom(a);
        assertTrue(column(a, R.id.campus_scenery_more_listview_left).contains("555"));
        assertEquals(Arrays.asList("999+", "999+", "900"), column(a, R.id.campus_scenery_more_listview_left).subList(0, 3));
        assertDetails(a, "555", 20, 40, 27L);
        // 118 is index 39, the last of the 40.
        assertDetails(a, "118", 39, 40, 29L);

        // The latest tab loads again from its first page and shows 20 images, not added to the hot
        // list.
        a.findViewById(R.id.campus_scenery_more_new_text).performClick();
        drain();
        // Newest first: image 2 (3200), 3 (26), 4 (877), 5 (3150), 6 (394).
        assertEquals(Arrays.asList("999+", "999+"), column(a, R.id.campus_scenery_more_listview_left).subList(0, 2));
        // Images 2 and 5, both above 999, land in the left column, and images 3, 4 and 6 land in
        // the right column in that order.
        assertEquals(Arrays.asList("26", "877", "394"), column(a, R.id.campus_scenery_more_listview_right).subList(0, 3));
        assertEquals(20, count(a, R.id.campus_scenery_more_listview_left) + count(a, R.id.campus_scenery_more_listview_right));
    }

    /** Paging stops at the end: the third page holds the last 5, a fourth (empty) page leaves the list as it is. */
    @Test
    public void pagingEnd() {
        Activity a = start(null);
        scrollToBottom(a);
        scrollToBottom(a);
        // Two pages of 20 and a third page of 5 make 45, and a fourth scroll adds nothing.
        assertEquals(45, count(a, R.id.campus_scenery_more_listview_left) + count(a, R.id.campus_scenery_more_listview_right));
        scrollToBottom(a);
        assertEquals(45, count(a, R.id.campus_scenery_more_listview_left) + count(a, R.id.campus_scenery_more_listview_right));
        // Count 3 belongs to image id 8, the last image, at index 44 of 45.
        assertDetails(a, "3", 44, 45, 8L);
    }

    /** The categories grid leaves out the type without images; a tap opens that category. */
    @Test
    public void categories() {
        Activity a = start(null);
        // classify_text2 switches to the categories view: the grid shows, the left column is
        // hidden, and the add button becomes INVISIBLE rather than GONE.
        a.findViewById(R.id.campus_scenery_classify_text2).performClick();
        drain();
        GridView grid = (GridView) a.findViewById(R.id.campus_scenery_classify_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.campus_scenery_more_listview_left).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.campus_scenery_add_btn).getVisibility());
        assertEquals(Arrays.asList("校园建筑", "四季风景", "校园活动"), texts(grid));

        // Tapping position 1 sends that type, with its name and imageUrl, as a serializable extra.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CampusSceneryClassflyActivity.class.getName(), next.getComponent().getClassName());
        TImageViewType type = (TImageViewType) next.getSerializableExtra("TImageViewType");
        assertEquals("四季风景", type.getName());
        assertEquals("502", type.getImageUrl());
    }

    /** A guest is signed in first; then the choice, back closes it, a picked photo opens the add screen. */
    @Test
    public void addPhoto() throws Exception {
        Activity a = start(null);
        View add = a.findViewById(R.id.campus_scenery_add_btn);
        View choice = a.findViewById(R.id.campus_scenery_more_dialog_layout);
        // For a guest, the first tap only signs in and toasts; neither the choice panel nor an
        // activity opens.
        add.performClick();
        assertEquals("已登录（测试用户）", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, choice.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());

        add.performClick();
        // Once signed in, the panel shows and the add button hides. The title bar's back action
        // then closes the panel without finishing the activity.
        assertEquals(View.VISIBLE, choice.getVisibility());
        assertEquals(View.GONE, add.getVisibility());
        titleBarView(a, "返回").performClick();
        assertEquals(View.GONE, choice.getVisibility());
        assertEquals(View.VISIBLE, add.getVisibility());
        assertFalse(a.isFinishing());

        add.performClick();
        // button2 picks from the gallery: the panel closes and an ACTION_PICK intent starts.
        a.findViewById(R.id.button2).performClick();
        assertEquals(View.GONE, choice.getVisibility());
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CampusSceneryAddActivity.class.getName(), next.getComponent().getClassName());
        String photoUrl = next.getStringExtra("photoUrl");
        assertTrue(photoUrl.startsWith("file://"));
        assertEquals(3, Files.readAllBytes(Paths.get(Uri.parse(photoUrl).getPath())).length);
    }

    /** Title bar right action (guest: sign-in, then my images), camera, cancel, a cancelled result, the back key. */
    @Test
    public void addRules() {
        Activity a = start(null);
        View choice = a.findViewById(R.id.campus_scenery_more_dialog_layout);
        // The title bar's 我的 action also signs a guest in first, and the second tap opens the
        // user's own images.
        titleBarView(a, "我的").performClick();
        assertEquals("已登录（测试用户）", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        titleBarView(a, "我的").performClick();
        assertEquals(CampusSceneryShowMineActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.campus_scenery_add_btn).performClick();
        // button1 cancels: the panel closes and nothing starts.
        a.findViewById(R.id.button1).performClick();
        assertEquals(View.GONE, choice.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.campus_scenery_add_btn).performClick();
        // Back while the panel is open makes onKeyDown return false; the panel closes and the
        // activity does not finish.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, choice.getVisibility());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.campus_scenery_add_btn).performClick();
        // button3 starts the camera with an EXTRA_OUTPUT URI. A cancelled result starts nothing,
        // while an OK result with null data sends that output path as photoUrl.
        a.findViewById(R.id.button3).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("file://" + ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(),
                shadowOf(a).getNextStartedActivity().getStringExtra("photoUrl"));

        // With no panel open, the back action finishes the activity.
        titleBarView(a, "返回").performClick();
        assertTrue(a.isFinishing());
    }

    /** A favorite broadcast updates that image's count and flips its favorited flag, each time. */
    @Test
    public void favoriteUpdate() {
        Activity a = start(null);
        // Image 1 shows 739 and is favorited.
        a.sendBroadcast(new Intent("clickLoveReceiver").putExtra("ITEMID", 1L).putExtra("FAVORITECOUNT", 999L));
        drain();
        assertEquals("999", column(a, R.id.campus_scenery_more_listview_right).get(6));
        TImageView image = assertDetails(a, "999", 12, 20, 1L).get(12);
        assertEquals(999L, image.getFavoriteCount().longValue());
        // The favorited flag goes from 1 to 0 on this broadcast and back to 1 on the next.
        assertEquals(0, image.getHasFavorited().shortValue());

        a.sendBroadcast(new Intent("clickLoveReceiver").putExtra("ITEMID", 1L).putExtra("FAVORITECOUNT", 1000L));
        drain();
        // A count of 1000 shows as 999+.
        assertEquals("999+", column(a, R.id.campus_scenery_more_listview_right).get(6));
        assertEquals(1, image.getHasFavorited().shortValue());
    }

    /** A failed call shows the error view and toasts; a tap on it retries; the title comes from NATIVE_APP_NAME. */
    @Test
    public void errorRetry() throws Exception {
        // With the server stopped the load fails: the empty view shows its retry text, at least
        // one toast is shown, and the left column has no rows.
        server.stop();
        Activity a = start("风景");
        // NATIVE_APP_NAME sets the title text.
        assertEquals("风景", titleBarView(a, "风景").getText());
        View empty = a.findViewById(R.id.dynamicEmptyView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(texts(empty).contains("加载失败，点击重试"));
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals(0, count(a, R.id.campus_scenery_more_listview_left));

        server = StubServer.start(18080);
        // A tap on the empty view retries. With the server back, the empty view hides and the left
        // column has its 9 rows again.
        empty.performClick();
        drain();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(9, count(a, R.id.campus_scenery_more_listview_left));
    }

    /**
     * A null appName leaves the extra out, so the screen uses its default title.
     */
    private static Activity start(String appName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampusSceneryShowMoreActivity.class);
        if (appName != null) {
            intent.putExtra("NATIVE_APP_NAME", appName);
        }
        Activity a = Robolectric.buildActivity(CampusSceneryShowMoreActivity.class, intent).setup().get();
        drain();
        return a;
    }

    private static List<String> column(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    private static int count(Activity a, int id) {
        ListView list = (ListView) a.findViewById(id);
        // A column that has no adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Drags the gallery at its bottom, as a finger does, then waits for the page it asks for. */
    private static void scrollToBottom(Activity a) {
        ScrollView scroll = (ScrollView) a.findViewById(R.id.campus_scenery_more_scrollvew);
        // Scrolls by the full height of the content and then sends a move touch there; drain()
        // waits for the page that this asks for.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
        drain();
    }

    /** Taps the first image showing count; checks the details screen gets the whole list at the image's position. */
    @SuppressWarnings("unchecked")
    private static List<TImageView> assertDetails(Activity a, String count, int position, int size, long id) {
        // Only rows already built as children are searched, left column first, so the first row
        // showing count is the one tapped.
        for (int list : new int[] {R.id.campus_scenery_more_listview_left, R.id.campus_scenery_more_listview_right}) {
            ListView column = (ListView) a.findViewById(list);
            for (int i = 0; i < column.getChildCount(); i++) {
                View row = column.getChildAt(i);
                if (count.equals(((TextView) row.findViewById(R.id.campus_sencery_show_more_love)).getText().toString())) {
                    row.findViewById(R.id.campus_sencery_show_more_img).performClick();
                    Intent next = shadowOf(a).getNextStartedActivity();
                    assertEquals(CampusSceneryDetailsActivity.class.getName(), next.getComponent().getClassName());
                    List<TImageView> images = (List<TImageView>) next.getSerializableExtra("IMAGES");
                    // The default of -1 makes the check fail when the index extra is missing.
                    assertEquals(position, next.getIntExtra("IMAGE_POSITION", -1));
                    assertEquals(size, images.size());
                    assertEquals(id, images.get(position).getId().longValue());
                    return images;
                }
            }
        }
        // No built row in either column shows count.
        throw new AssertionError("no image showing " + count);
    }

    /** The title bar's text view showing text. */
    private static TextView titleBarView(Activity a, String text) {
        ArrayList<View> found = new ArrayList<View>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches views whose text contains the given text, ignoring case, and
        // found.get(0) takes the first one in tree order; it throws when there is none.
        return (TextView) found.get(0);
    }
}
