/*
 * STAND-IN for the wheel library's numeric adapter (the library is not served).
 */
package antistatic.spinnerwheel.adapters;

import android.content.Context;

/**
 * The numbers min..max as wheel items, each formatted with an optional String.format pattern.
 */
public class NumericWheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public String getItemText(int index) {
		int value = minValue + index;
		return format == null ? String.valueOf(value) : String.format(format, value);
	}
}
