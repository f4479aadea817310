// Stand-in for relight's CommonLoadingWidget (com.ittianyu.relight.widget.stateful.lcee.CommonLoadingWidget),
// which no registry here serves: a spinner centred in the space.
package com.ittianyu.relight.widget.stateful.lcee;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;

import com.ittianyu.relight.widget.native_.AndroidWidget;

public class CommonLoadingWidget extends AndroidWidget<View> {

    public CommonLoadingWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    @Override
    public View createView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}
