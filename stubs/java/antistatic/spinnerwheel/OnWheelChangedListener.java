/*
 * STAND-IN for the wheel library's change listener (the library is not served).
 */
package antistatic.spinnerwheel;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
