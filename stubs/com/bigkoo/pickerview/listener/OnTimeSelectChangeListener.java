// Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview), which no registry here serves.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called each time a wheel of the time picker moves, with the date the wheels now show. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
