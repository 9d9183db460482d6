package com.belnevia.wisedu.activity.calendar.app.detail.modelandview;

import android.content.Context;
import android.graphics.Typeface;

import com.belnevia.wisedu.activity.calendar.common.base.BaseModelAndView;

import java.util.Map;

/**
 * The head row of a calendar day: reads "date" (e.g. 2015-03-02) and "week" (e.g. 星期一).
 */
public class HeadModelAndView extends BaseModelAndView {

    public HeadModelAndView(Context context) {
        super(context);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void setModel(Map<String, Object> model) {
        setText(model.get("date") + " " + model.get("week"));
    }
}
