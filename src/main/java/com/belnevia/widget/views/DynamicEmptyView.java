package com.belnevia.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.apache.cordova.exampleFudan.R;

/**
 * The state of a screen's data (loading, no data, error); a tap on the error state asks the
 * listener to retry. As a list's empty view, the list decides when it shows; hideEmptyView hides
 * it until the next state is shown.
 */
public class DynamicEmptyView extends LinearLayout {

    /**
     * Told when the error state is tapped.
     */
    public interface OnEmptyViewClickListener {
        void onQuietViewClick();
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    private OnEmptyViewClickListener listener;
    private boolean error;
    private boolean hidden;

    public DynamicEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (error && listener != null) {
                    listener.onQuietViewClick();
                }
            }
        });
        showLoading();
    }

    public void setOnEmptyViewClickListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        show(true, R.string.framework_loading, false);
    }

    public void showNoData() {
        show(false, R.string.framework_no_data, false);
    }

    /** Offers the tap to retry only when a listener is set. */
    public void showError() {
        show(false, listener != null ? R.string.framework_error : R.string.framework_error_no_retry, true);
    }

    public void hideEmptyView() {
        hidden = true;
        setVisibility(GONE);
    }

    private void show(boolean loading, int textId, boolean error) {
        this.error = error;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        textView.setText(textId);
        // Only undoes hideEmptyView; a list showing rows keeps its empty view hidden.
        if (hidden) {
            hidden = false;
            setVisibility(VISIBLE);
        }
    }
}
