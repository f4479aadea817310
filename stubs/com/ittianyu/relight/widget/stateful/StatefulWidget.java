// Stand-in for relight's StatefulWidget (com.ittianyu.relight.widget.stateful.StatefulWidget), which no registry
// here serves: a widget whose child comes from createState; setStateAsync runs a change off the main thread and
// then updates the child on the main thread (pending updates are dropped when the lifecycle is destroyed).
package com.ittianyu.relight.widget.stateful;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ittianyu.relight.widget.Widget;
import com.ittianyu.relight.widget.stateful.state.State;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class StatefulWidget<V extends View, T extends Widget<V>> extends Widget<V> {

    protected T widget;
    private final CompositeDisposable pending = new CompositeDisposable();

    public StatefulWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) pending.clear();
        });
    }

    protected abstract State<T> createState(Context context);

    /** Called once, after the state's widget has rendered its view. */
    public void initWidget(T widget) {
    }

    @Override
    public V render() {
        if (widget == null) {
            widget = createState(context).build(context);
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

    /** Runs func on a background thread, then update() on the main thread. */
    public void setStateAsync(Runnable func) {
        pending.add(Completable.fromRunnable(func)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::update));
    }
}
