package com.belnevia.wisedu.activity.calendar.app.detail.modelandview;

import android.content.Context;

import com.belnevia.wisedu.activity.calendar.common.base.BaseModelAndView;

import java.util.Map;

/**
 * An event row of a calendar day: reads "time" (e.g. 09:00) and "title".
 */
public class AlarmModelAndView extends BaseModelAndView {

    public AlarmModelAndView(Context context) {
        super(context);
    }

    @Override
    public void setModel(Map<String, Object> model) {
        setText(model.get("time") + " " + model.get("title"));
    }
}
