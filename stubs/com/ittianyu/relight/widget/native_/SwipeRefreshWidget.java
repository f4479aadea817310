// Stand-in for relight's SwipeRefreshWidget (com.ittianyu.relight.widget.native_.SwipeRefreshWidget), which no
// registry here serves: a widget whose view is an androidx SwipeRefreshLayout (LceermWidget pulls to refresh
// with it).
package com.ittianyu.relight.widget.native_;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshWidget extends AndroidWidget<SwipeRefreshLayout> {

    public SwipeRefreshWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    @Override
    public SwipeRefreshLayout createView(Context context) {
        return new SwipeRefreshLayout(context);
    }
}
