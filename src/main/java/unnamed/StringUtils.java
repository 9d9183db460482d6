package unnamed;

/**
 * String checks.
 */
public class StringUtils {

	/** True for null or "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
