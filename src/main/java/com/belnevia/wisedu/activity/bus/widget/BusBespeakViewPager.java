package com.belnevia.wisedu.activity.bus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the bus home's reservation pages.
 */
public class BusBespeakViewPager extends ViewPager {

    public BusBespeakViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
