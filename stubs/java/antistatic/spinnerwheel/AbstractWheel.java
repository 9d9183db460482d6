/*
 * STAND-IN for the spinner wheel library's wheel view (the library is not served): a small working
 * wheel with the members the app calls, under the library's names.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

/**
 * Vertical wheel showing the current item and its neighbours as text; dragging or flinging changes
 * the current item, and each change is reported to the changing listeners.
 */
public class AbstractWheel extends View {

	/** Rows drawn: the current one and two on each side. */
	private static final int VISIBLE_ITEMS = 5;

	private NumericWheelAdapter adapter;
	private boolean cyclic;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final float itemHeight;
	/** Pixels the rows are moved by the finger, less than half a row. */
	private float offset;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final GestureDetector gestures;

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = 36 * density;
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				drag(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Faster flings move more rows.
				move(-Math.round(velocityY / itemHeight / 4));
				return true;
			}
		});
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	/** Adds a changing listener. */
	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Sets the current item; the stand-in does not animate. */
	public void setCurrentItem(int index, boolean animated) {
		setCurrentItem(index);
	}

	/**
	 * Sets the current item. An index out of range wraps round on a cyclic wheel and is ignored
	 * otherwise, as in the library.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves the rows by dy pixels; each half row passed steps the current item. */
	private void drag(float dy) {
		offset += dy;
		int steps = Math.round(-offset / itemHeight);
		if (steps != 0) {
			offset += steps * itemHeight;
			move(steps);
		}
		invalidate();
	}

	/** Steps the current item, stopping at the ends of a wheel that is not cyclic. */
	private void move(int steps) {
		int index = currentItem + steps;
		if (!cyclic) {
			index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
		}
		setCurrentItem(index);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestures.onTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			offset = 0;
			invalidate();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize((int) (itemHeight * 2), widthMeasureSpec),
				resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
		for (int k = -VISIBLE_ITEMS / 2; k <= VISIBLE_ITEMS / 2; k++) {
			int index = currentItem + k;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			textPaint.setColor(k == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(index), centerX, centerY + k * itemHeight + offset + baseline, textPaint);
		}
		// Lines above and below the current row.
		textPaint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, textPaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, textPaint);
	}
}
