/*
 * Exercises AlarmHelper's message, scheduling, cancelling and past-time check against
 * Robolectric's shadow alarm, notification and toast services. It also renders rows of the week
 * and plan adapters. Each adapter row is a plain map built by item, with an integer "type" and two
 * string fields. All calls use the Robolectric application as their context.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnevia.wisedu.activity.calendar.app.alarm.AlarmReceiver;
import com.belnevia.wisedu.activity.calendar.app.detail.modelandview.AlarmModelAndView;
import com.belnevia.wisedu.activity.calendar.app.detail.modelandview.HeadModelAndView;

import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The calendar's public calls: reminders, the week adapter and the plan adapter. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderFiresAMinuteEarlyAsANotification() {
        // One hour ahead keeps the time in the future so the alarm is scheduled. The trigger time
        // checked below is this value minus 60000 ms, one minute earlier.
        long time = System.currentTimeMillis() + 3600000;
        String message = AlarmHelper.buildMessage("09:00", "例会");
        assertEquals("您09:00有活动例会", message);
        // The 3 is the alarm's id; the cancel call further down uses the same id.
        AlarmHelper.addAlarm(app, message, 3, time);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals(time - 60000, alarm.triggerAtTime);
        // The pending intent's saved intent must name AlarmReceiver. fireAlarm sends that intent,
        // and idling the main looper lets the receiver run and post its notification.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(message, shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Scheduling again and cancelling with the same id must leave the alarm list empty. This
        // shows that cancelling finds the alarm by its id.
        AlarmHelper.addAlarm(app, message, 3, time);
        AlarmHelper.cancelAlarm(app, 3);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void onlyAPastTimeIsTimedOutWithAToast() {
        // A time one minute ahead is not timed out and shows no toast. The toast count is checked
        // before the past-time call, which is the first to show one.
        assertFalse(AlarmHelper.isTimeOut(app, System.currentTimeMillis() + 60000));
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(AlarmHelper.isTimeOut(app, System.currentTimeMillis() - 60000));
        assertEquals("该时间已过，无法设置提醒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weekAdapterShowsHeadAndAlarmRowsRecycledByType() {
        CalendarWeekAdapter adapter = new CalendarWeekAdapter(app);
        // Row types 2, 1 and 0 become two view types. Type 2, the head row, gets view type 1, and
        // types 1 and 0 share the other view type, as the assertions below check.
        adapter.setItems(Arrays.asList(item(2, "date", "2015-03-02", "week", "星期一"),
                item(1, "time", "09:00", "title", "例会"), item(0, "time", "14:00", "title", "答辩")));
        FrameLayout parent = new FrameLayout(app);
        View head = adapter.getView(0, null, parent);
        View alarm = adapter.getView(1, null, parent);
        assertTrue(head instanceof HeadModelAndView);
        // A head row joins date and weekday with a space, and an alarm row joins time and title
        // the same way.
        assertEquals("2015-03-02 星期一", ((TextView) head).getText().toString());
        assertTrue(alarm instanceof AlarmModelAndView);
        assertEquals("09:00 例会", ((TextView) alarm).getText().toString());
        assertEquals(2, adapter.getViewTypeCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));
        assertEquals("14:00 答辩", ((TextView) adapter.getView(2, null, parent)).getText().toString());
        // Giving the first alarm row as convertView for the third row returns the same view, now
        // filled with the third row's text.
        assertSame(alarm, adapter.getView(2, alarm, parent));
    }

    @Test
    public void planAdapterShowsTimeAndDetail() {
        CalendarPlanAdapter adapter = new CalendarPlanAdapter(app, Arrays.asList(
                item(0, "planTime", "08:00", "planDetail", "晨读"), item(0, "planTime", "10:00", "planDetail", "实验")));
        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("晨读", ((TextView) row.findViewById(R.id.plan_detail)).getText().toString());
        // When the row is reused, the adapter fills it again without a parent. Its two text views
        // then hold the second item's time and detail.
        assertSame(row, adapter.getView(1, row, null));
        assertEquals("10:00", ((TextView) row.findViewById(R.id.plan_time)).getText().toString());
        assertEquals("实验", ((TextView) row.findViewById(R.id.plan_detail)).getText().toString());
    }

    /**
     * The "type" value is stored as an Integer, and both other keys hold strings.
     */
    private static Map<String, Object> item(int type, String k1, String v1, String k2, String v2) {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("type", type);
        item.put(k1, v1);
        item.put(k2, v2);
        return item;
    }
}
