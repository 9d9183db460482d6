package com.belnevia.wisedu.activity.calendar.common.base;

import android.content.Context;
import android.widget.TextView;

import java.util.Map;

/**
 * A calendar row view that shows the entries of one item map (see CalendarWeekAdapter).
 */
public abstract class BaseModelAndView extends TextView {

    public BaseModelAndView(Context context) {
        super(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Shows the item map; each subclass names the keys it reads.
     */
    public abstract void setModel(Map<String, Object> model);
}
