/*
 * Schedules and cancels one-shot broadcast alarms that carry a text message to AlarmReceiver, with
 * each alarm keyed by an integer id. It can also check whether a given time has already passed.
 * addAlarm and cancelAlarm build intents for the same receiver with the same id, so a cancel finds
 * the pending intent that an add registered.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.belnevia.wisedu.activity.calendar.app.alarm.AlarmReceiver;

import org.apache.cordova.exampleFudan.R;

/**
 * 
 * AlarmHelper
 * 
 */
public class AlarmHelper {

	/**
	 * The id is the PendingIntent request code, so adding twice with the same id updates the
	 * message extra and replaces the alarm rather than adding a second one. The alarm fires 60000
	 * ms before time: a time of 10:00:00 fires at 09:59:00.
	 */
	public static void addAlarm(Context ctx, String mesg, int id, long time) {
		Log.d("AlarmService", "add Task :" + mesg + ", time:" + DateFormat.format("yyyy-MM-dd HH:mm", time));

		Intent intent = new Intent(ctx, AlarmReceiver.class);
		intent.putExtra("message", mesg);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, time - 1000 * 60,
				pendingIntent); // 提前1分钟通知
	}

	public static void cancelAlarm(Context ctx, int id) {
		Log.d("AlarmService", "cancel:" + id);

		// No message extra is needed here, because PendingIntent matching ignores extras and only
		// the receiver class and id must match addAlarm.
		Intent intent = new Intent(ctx, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
	}

	public static boolean isTimeOut(Context ctx, long time) {
		Log.d("AlarmService", "isTimeOut? :" + DateFormat.format("yyyy-MM-dd HH:mm", time));

		// Strictly earlier than now counts as timed out, so a time equal to the current
		// millisecond returns false with no toast.
		if (time < System.currentTimeMillis()) {
			Toast.makeText(ctx, R.string.toast_over_time, Toast.LENGTH_SHORT).show();
			return true;
		}

		return false;
	}

	public static String buildMessage(String time, String title) {
		return "您" + time + "有活动" + title;
	}
}
