package unnamed;

import org.apache.cordova.exampleFudan.R;

/**
 * Resource ids of the calendar screens.
 */
public class CalendarRes {

	/** String ids. */
	public static final class string {
		public static final int toast_over_time = R.string.utils_toast_over_time;
	}
}
