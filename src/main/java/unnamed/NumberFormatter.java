package unnamed;

/**
 * Badge counts.
 */
public class NumberFormatter {

	/** The count, or "99+" over 99. */
	public static String format(long count) {
		return count > 99 ? "99+" : String.valueOf(count);
	}
}
