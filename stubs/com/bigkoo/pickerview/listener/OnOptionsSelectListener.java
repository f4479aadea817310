// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview), which no registry here serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the user confirms a row. options1 is the picked index; this stand-in has one column, so
 * options2 and options3 are always 0. v is the view passed to show(View), or null.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
