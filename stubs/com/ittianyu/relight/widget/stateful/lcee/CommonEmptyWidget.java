// Stand-in for relight's CommonEmptyWidget (com.ittianyu.relight.widget.stateful.lcee.CommonEmptyWidget), which
// no registry here serves: the given message centred in the space (used for "empty" and "error").
package com.ittianyu.relight.widget.stateful.lcee;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.ittianyu.relight.widget.native_.AndroidWidget;

public class CommonEmptyWidget extends AndroidWidget<View> {

    private final String message;

    public CommonEmptyWidget(Context context, Lifecycle lifecycle, String message) {
        super(context, lifecycle);
        this.message = message;
    }

    @Override
    public View createView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }
}
