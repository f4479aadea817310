/*
 * An AndroidWidget whose createView returns null, so it supplies no view of its own.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.ittianyu.relight.widget.native_.AndroidWidget;

public class EmptyWidget extends AndroidWidget {
    public EmptyWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    @Override
    public View createView(Context context) {
        return null;
    }
}
