package com.belnevia.sdk.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text (such as an unread count) laid over the top right corner of a target view. The
 * target is put in a FrameLayout, in its place in its parent, together with the badge.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(0xffffffff);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setVisibility(GONE);

        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        FrameLayout container = new FrameLayout(context);
        parent.removeView(target);
        parent.addView(container, index, target.getLayoutParams());
        container.addView(target);
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * Sets the badge's distance in dp from the target's right edge and from its top edge.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.rightMargin = (int) (horizontal * density);
        lp.topMargin = (int) (vertical * density);
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
