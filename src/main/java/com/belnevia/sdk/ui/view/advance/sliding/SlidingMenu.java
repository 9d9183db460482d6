package com.belnevia.sdk.ui.view.advance.sliding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A content view with a menu view laid over it; toggle() shows or hides the menu.
 */
public class SlidingMenu extends FrameLayout {
    private View menu;

    public SlidingMenu(Context context) {
        super(context);
    }

    /**
     * Sets the menu, hidden until toggled; it covers the content, so it should have a background.
     */
    public void setMenu(View menu) {
        this.menu = menu;
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the content, kept under the menu.
     */
    public void setContent(View content) {
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void toggle() {
        menu.setVisibility(isMenuShowing() ? GONE : VISIBLE);
    }

    public boolean isMenuShowing() {
        return menu.getVisibility() == VISIBLE;
    }
}
