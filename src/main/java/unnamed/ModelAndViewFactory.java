/*
 * Maps item type codes to two kinds of view: code 2 gives the head view and any other code gives
 * the alarm view. getViewType returns the matching list view type, 1 or 0, which fits within the
 * count of 2. A single shared instance is created lazily.
 */
package unnamed;

import android.content.Context;

import com.belnevia.wisedu.activity.calendar.app.detail.modelandview.AlarmModelAndView;
import com.belnevia.wisedu.activity.calendar.app.detail.modelandview.HeadModelAndView;
import com.belnevia.wisedu.activity.calendar.common.base.BaseModelAndView;

/**
 * 
 * ModelAndViewFactory
 * 
 */
public class ModelAndViewFactory {

	private static volatile ModelAndViewFactory instance = null;

	/**
	 * Type 2 builds the head view and any other type the alarm view, as getViewType groups them.
	 */
	public BaseModelAndView createView(Context ctx, int viewType) {
		BaseModelAndView v = null;

		switch (viewType) {
		case 2: // head item
			v = new HeadModelAndView(ctx);
			break;
		default: // alarm item
			v = new AlarmModelAndView(ctx);
			break;
		}
		return v;
	}

	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Returns 1 for code 2 and 0 for any other code, for example 5 gives 0. Both values stay below
	 * getViewTypeCount, as the list requires.
	 */
	public int getViewType(int itemViewType) {
		int viewType = 0;

		switch (itemViewType) {
		case 2: // head item
			viewType = 1;
			break;
		}

		return viewType;
	}

	private ModelAndViewFactory() {

	}

	/**
	 * Double-checked locking: the lock is taken only while the instance is null, and the volatile
	 * field makes a fully built instance visible to other threads.
	 */
	public static ModelAndViewFactory getInstance() {
		if (instance == null) {
			synchronized (ModelAndViewFactory.class) {
				if (instance == null) {
					instance = new ModelAndViewFactory();
				}
			}
		}
		return instance;
	}
}
