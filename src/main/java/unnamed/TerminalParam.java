package unnamed;

import com.belnevia.wisedu.application.LauncherApplication;

/**
 * Facts about the device screen.
 */
public class TerminalParam {

	/** Screen width in pixels. */
	public int getWidth() {
		return LauncherApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
	}
}
