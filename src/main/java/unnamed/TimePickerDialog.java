/*
 * A dialog docked at the bottom of the screen with year, month and day wheels; it keeps the chosen
 * date in its Builder and reports it to the Builder's listener on confirm. Builder.create builds
 * the dialog and attaches itself to it. onCreate then inflates the layout, styles the window,
 * wires the wheels and buttons, and moves the wheels to the builder's date. Year, month and day
 * start at 0, so they must be set on the builder before the dialog is shown. Every wheel change
 * writes back into the builder, and a year or month change rebuilds the day wheel for that month's
 * length.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import org.joda.time.DateTime;

import java.util.Calendar;

import org.apache.cordova.exampleFudan.R;

public class TimePickerDialog extends Dialog {

    /** 确定按钮、取消按钮 **/
    private ImageView okButton, cancelButton;

    /**
     * 年、月、日 滚轮选择
     */
    private AbstractWheel yearWheel;
    private AbstractWheel monthWheel;
    private AbstractWheel dayWheel;

    /**
     * These minimums are each wheel's first value, so a wheel index is the value minus the
     * minimum: index 3 on the year wheel is 1973.
     */
    private final int minYear = 1970;

    private final int minMonth = 1;

    private final int minDay = 1;

    private Builder builder;

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView finds the wheels. updateWheels runs last because
        // it needs both the wheels and the builder.
        setContentView(R.layout.bus_dialog_time);
        initWindow();
        initView();
        updateWheels();
    }

    /**
     * 初始化对话框样式
     */
    private void initWindow() {
        // Full width, docked at the bottom, with a slide animation.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.busanim_downup);
    }

    private void initView() {
        yearWheel = findViewById(R.id.bus_dialog_year);
        // The year runs from 1970 to 2050 and does not wrap. Month and day wheels are cyclic, so
        // scrolling past 12 returns to 01.
        yearWheel.setViewAdapter(new NumericWheelAdapter(getContext(), minYear, 2050));
        yearWheel.setCyclic(false);
        yearWheel.addChangingListener(wheelListener);

        monthWheel = findViewById(R.id.bus_dialog_month);
        monthWheel.setViewAdapter(new NumericWheelAdapter(getContext(), minMonth, 12, "%02d"));
        monthWheel.setCyclic(true);
        monthWheel.addChangingListener(wheelListener);

        dayWheel = findViewById(R.id.bus_dialog_day);
        // Starts with 31 days; updateWheels trims the wheel to the builder's month before the
        // dialog appears.
        dayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), minDay, 31, "%02d"));
        dayWheel.setCyclic(true);
        dayWheel.addChangingListener(wheelListener);

        /** 确定按钮 **/
        okButton = findViewById(R.id.bus_double_btn_ok);
        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calendar.getInstance keeps the current time of day, so the millis carry
                        // today's hour and minute on the chosen date. The builder's listener must
                        // have been set, or this call throws.
                        long millis = getSelectedMillis();
                        DateTime dateTime = new DateTime(millis);
                        builder.getListener().onSelected(dateTime, dateTime.getMillis(),
                                dateTime.toString("yyyy-MM-dd"));
                        dismiss();
                    }
                });
        /** 取消按钮 **/
        cancelButton = findViewById(R.id.bus_double__btn_cancel);
        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

    }

    private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

            // A single listener serves all three wheels, told apart by view id.
            int id = wheel.getId();
            if (id == R.id.bus_dialog_year) {
                // newValue is a wheel index: index 54 becomes 2024.
                builder.setYear(newValue + minYear);
                // The first of the month, as in the month branch: 29 February cannot roll into March.
                updateDayWheel(getFirstDayMillis());
            } else if (id == R.id.bus_dialog_month) {
                builder.setMonth(newValue + minMonth);
                // The day wheel is rebuilt for the new month's length.
                updateDayWheel(getFirstDayMillis());
            } else if (id == R.id.bus_dialog_day) {
                // Only the builder changes here, since the day does not affect the other wheels.
                builder.setDay(newValue + minDay);
            }
        }
    };

    private void updateWheels() {
        // Sizes the day wheel for the builder's month first, then moves all three wheels to the
        // builder's date without animation.
        updateDayWheel(getFirstDayMillis());
        setSelectedDate(new DateTime(getSelectedMillis()), false);
    }

    /**
     * 按所选月份的天数重建日滚轮
     */
    private void updateDayWheel(long millis) {
        final DateTime dt = new DateTime(millis);
        // The length of that month: February 2024 gives 29 and February 2023 gives 28.
        int max = dt.dayOfMonth().getMaximumValue();

        dayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), minDay, max, "%02d"));
        dayWheel.setCurrentItem(builder.getDay() - minDay);
        // Reading the index back after setting it keeps the builder's day matched to whatever the
        // rebuilt wheel now shows.
        builder.setDay(dayWheel.getCurrentItem() + minDay);
        Log.d("TimeDialog", "time : " + new DateTime(getSelectedMillis()).toString("YYYY-MM-dd HH:mm"));
    }

    private long getFirstDayMillis() {
        Log.d("TimeDialog", "m year : " + builder.getYear());
        Log.d("TimeDialog", "m month : " + builder.getMonth());
        Log.d("TimeDialog", "m day : " + builder.getDay());

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the -1. The day is pinned to 1 because Calendar is
        // lenient, and set(2023, 3, 31) would roll over to 1 May.
        calendar.set(builder.getYear(), builder.getMonth() - 1, minDay);
        return calendar.getTimeInMillis();
    }

    private long getSelectedMillis() {
        Log.d("TimeDialog", "t year : " + builder.getYear());
        Log.d("TimeDialog", "t month : " + builder.getMonth());
        Log.d("TimeDialog", "t day : " + builder.getDay());
        Calendar calendar = Calendar.getInstance();
        // Uses the builder's own day, so it must already fit the month; updateDayWheel keeps it in
        // step with the wheel.
        calendar.set(builder.getYear(), builder.getMonth() - 1, builder.getDay());
        return calendar.getTimeInMillis();
    }


    /**
     * Turns a value into a wheel index: base 1970 and target 2024 give 54.
     */
    private int diffValue(int base, int target) {
        return target - base;
    }

    private void setSelectedDate(DateTime dateTime, boolean animated) {
        yearWheel.setCurrentItem(diffValue(minYear, dateTime.getYear()), animated);

        monthWheel.setCurrentItem(diffValue(minMonth, dateTime.getMonthOfYear()), animated);

        dayWheel.setCurrentItem(diffValue(minDay, dateTime.getDayOfMonth()), animated);
    }


    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Holds the date and listener. While the dialog is shown it also holds the live selection,
     * since the dialog writes each wheel change back into it.
     */
    public static class Builder {

        private int year;

        private int month;

        private int day;

        /**
         * Applied only inside create; changing it afterwards does not affect a dialog already
         * built.
         */
        private boolean cancelable;

        private OnDateSelectedListener listener;

        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public int getYear() {
            return year;
        }

        public Builder setYear(int year) {
            this.year = year;
            return this;
        }

        public int getMonth() {
            return month;
        }

        public Builder setMonth(int month) {
            this.month = month;
            return this;
        }

        public int getDay() {
            return day;
        }

        public Builder setDay(int day) {
            this.day = day;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public OnDateSelectedListener getListener() {
            return listener;
        }

        public Builder setListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog create() {
            // Every call makes a new dialog, and all of them share this builder's state.
            final TimePickerDialog dialog = new TimePickerDialog(mContext, R.style.BusTimeDialog);
            dialog.setBuilder(this);
            dialog.setCancelable(cancelable);
            return dialog;
        }

    }

    /**
     * Called once each time the OK button is pressed, just before the dialog dismisses itself.
     */
    public interface OnDateSelectedListener {

        /**
         * 选择的时间
         *
         * @param dateTime 返回选择的时间
         * @param longTime 选择时间的毫秒值
         * @param stringTime 格式为 yyyy-MM-dd 的时间
         */
        void onSelected(DateTime dateTime, long longTime, String stringTime);
    }
}
