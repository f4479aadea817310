// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview), which no registry here serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called when the user confirms a date; v is the view passed to show(View), or null. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
