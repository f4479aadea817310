// Stand-in for relight's AndroidWidget (com.ittianyu.relight.widget.native_.AndroidWidget), which no registry
// here serves: a widget around one Android view that the subclass creates (createView) and sets up (initView)
// the first time it is rendered.
package com.ittianyu.relight.widget.native_;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.ittianyu.relight.widget.Widget;

public abstract class AndroidWidget<V extends View> extends Widget<V> {

    private V view;

    public AndroidWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    public abstract V createView(Context context);

    /** Called once, right after createView, to look up child views and set listeners. */
    public void initView(V view) {
    }

    @Override
    public V render() {
        if (view == null) {
            view = createView(context);
            if (view != null) initView(view);
        }
        return view;
    }
}
