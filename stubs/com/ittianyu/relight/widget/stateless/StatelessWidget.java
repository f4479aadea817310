// Stand-in for relight's StatelessWidget (com.ittianyu.relight.widget.stateless.StatelessWidget), which no
// registry here serves: a widget made of one child widget that build() creates on the first render; its view is
// the child's view and update() passes on to the child.
package com.ittianyu.relight.widget.stateless;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.ittianyu.relight.widget.Widget;

public abstract class StatelessWidget<V extends View, T extends Widget<V>> extends Widget<V> {

    protected T widget;

    public StatelessWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    protected abstract T build(Context context);

    /** Called once, after the child has rendered its view. */
    public void initWidget(T widget) {
    }

    @Override
    public V render() {
        if (widget == null) {
            widget = build(context);
            V view = widget.render();
            initWidget(widget);
            return view;
        }
        return widget.render();
    }

    @Override
    public void update() {
        if (widget != null) widget.update();
    }
}
