// Stand-in for relight's Widget (com.ittianyu.relight.widget.Widget), which no registry here serves: a piece of
// UI built in code for a context and a lifecycle; render() gives its view, update() refreshes it from the
// widget's state.
package com.ittianyu.relight.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

public abstract class Widget<V extends View> {

    protected Context context;
    protected Lifecycle lifecycle;

    public Widget(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    /** Builds the view on the first call and returns the same view afterwards. */
    public abstract V render();

    /** Applies the widget's state to its view. */
    public void update() {
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }
}
