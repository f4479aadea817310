// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which no registry here serves:
// a dialog with one wheel per shown column (year, month, day, hours, minutes, seconds) that hands the
// confirmed date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheelOf = new NumberPicker[6];
    /** The date the wheels show; columns that are not shown stay at their lowest value. */
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            if (shown(i)) {
                wheelOf[i] = addWheel();
            } else {
                current.set(FIELDS[i], i == 2 ? 1 : 0);
            }
        }
        current.set(Calendar.MILLISECOND, 0);
        clampToRange();
        refreshWheels();
        for (int i = 0; i < 6; i++) {
            if (wheelOf[i] == null) continue;
            final int column = i;
            wheelOf[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                onWheelMoved(column, newVal);
            });
        }
    }

    private boolean shown(int column) {
        return options.type != null && column < options.type.length && options.type[column];
    }

    private void onWheelMoved(int column, int value) {
        if (column == 1) {
            // Keep the day inside the new month (31 January -> February gives the 28th or 29th).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(Calendar.MONTH, value - 1);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (column == 0) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(Calendar.YEAR, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[column], value);
        }
        clampToRange();
        refreshWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void clampToRange() {
        if (options.startDate != null && current.before(options.startDate)) {
            current.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && current.after(options.endDate)) {
            current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    /** Puts the wheels' ranges and values in line with current and the allowed range. */
    private void refreshWheels() {
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : Math.max(2100, startYear + 100);
        int[] min = {startYear, 1, 1, 0, 0, 0};
        int[] max = {endYear, 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (wheelOf[i] == null) continue;
            setRange(wheelOf[i], min[i], max[i], UNITS[i]);
            int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheelOf[i].setValue(value);
        }
    }

    @Override
    protected void onConfirm(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(new Date(current.getTimeInMillis()), v);
        }
    }
}
