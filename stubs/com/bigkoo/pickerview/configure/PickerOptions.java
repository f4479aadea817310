// Stand-in for Android-PickerView's picker settings (com.bigkoo.pickerview), which no registry here serves:
// what the builders collect and the picker views read.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    /** Columns shown: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, true, true, true};
    public Calendar startDate;
    public Calendar endDate;
    public boolean isDialog;
    public int itemsVisibleCount = 5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean alphaGradient;
    public int selectOption;
}
