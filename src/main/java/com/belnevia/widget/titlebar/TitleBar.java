package com.belnevia.widget.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.apache.cordova.exampleFudan.R;

/**
 * The bar above a screen: a title, a left action and a right action. Each part is shown by one
 * bit of the mode (1 title, 2 left, 4 right); mode 0 hides the bar.
 */
public class TitleBar extends RelativeLayout {
    private static final int TITLE = 1;
    private static final int LEFT = 2;
    private static final int RIGHT = 4;

    private final TextView titleView;
    private final TextView leftView;
    private final TextView rightView;

    public TitleBar(Context context) {
        super(context);
        setBackgroundColor(0xff3a7bd5);
        leftView = newActionView(context);
        leftView.setText(R.string.framework_back);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, lp);

        rightView = newActionView(context);
        rightView.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, lp);

        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        // Keeps a long title clear of the two actions.
        lp.leftMargin = lp.rightMargin = dp(56);
        addView(titleView, lp);
    }

    private TextView newActionView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xffffffff);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setMinWidth(dp(48));
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns a vertical layout holding this bar (48dp high) above content, which fills the rest.
     */
    public View wrap(View content) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(this, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /**
     * Shows the parts whose bits are set in mode (1 title, 2 left action, 4 right action); 0
     * hides the whole bar.
     */
    public void setMode(int mode) {
        setVisibility(mode == 0 ? GONE : VISIBLE);
        titleView.setVisibility((mode & TITLE) != 0 ? VISIBLE : GONE);
        leftView.setVisibility((mode & LEFT) != 0 ? VISIBLE : GONE);
        rightView.setVisibility((mode & RIGHT) != 0 ? VISIBLE : GONE);
    }

    public void setTitleName(int resId) {
        titleView.setText(resId);
    }

    public void setTitleName(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the image instead of the back word.
     */
    public void setLeftActionImage(int resId) {
        leftView.setText(null);
        leftView.setBackgroundResource(resId);
    }

    public View getLeftView() {
        return leftView;
    }

    /**
     * Shows the image instead of any text.
     */
    public void setRightActionImage(int resId) {
        rightView.setText(null);
        rightView.setBackgroundResource(resId);
    }

    public void setRightActionBg(int resId) {
        rightView.setBackgroundResource(resId);
    }

    public void setRightActionText(int resId) {
        rightView.setText(resId);
    }

    public void setRightActionEnable(boolean enabled) {
        rightView.setEnabled(enabled);
    }

    public void setRightActionVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setOnLeftActionClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setOnRightActionClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
