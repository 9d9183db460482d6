package unnamed;

import org.joda.time.LocalDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date texts: yyyy-MM-dd dates, yyyy-MM-dd HH:mm times, Chinese weekday names and day arithmetic.
 */
public class DateUtils {

	/** Indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first). Always Chinese: callers match these texts. */
	private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	/** "星期一" .. "星期日". */
	public static String formatWeekday(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** The yyyy-MM-dd date days after the given yyyy-MM-dd date. */
	public static String plusDays(String date, int days) {
		return LocalDate.parse(date).plusDays(days).toString();
	}

	/** The yyyy-MM-dd date days before the given yyyy-MM-dd date. */
	public static String minusDays(String date, int days) {
		return LocalDate.parse(date).minusDays(days).toString();
	}
}
