// Stand-in for relight's LceermWidget (com.ittianyu.relight.widget.stateful.lceerm.LceermWidget), which no
// registry here serves: a screen that shows the loading widget, loads its data off the main thread
// (onLoadData) and then shows the content, empty or error widget for the status it returns (a thrown exception
// means error, null means empty). Pulling down (a SwipeRefreshWidget) refreshes: the load runs again and ends
// in onRefreshComplete or onRefreshError. Work still running when the lifecycle is destroyed is dropped.
package com.ittianyu.relight.widget.stateful.lceerm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ittianyu.relight.widget.Widget;
import com.ittianyu.relight.widget.native_.SwipeRefreshWidget;
import com.ittianyu.relight.widget.stateful.lcee.LceeStatus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class LceermWidget extends Widget<View> {

    private final CompositeDisposable pending = new CompositeDisposable();
    private SwipeRefreshLayout root;
    private FrameLayout container;
    private Widget loading, content, empty, error;

    public LceermWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) pending.clear();
        });
    }

    protected abstract Widget renderLoading();

    protected abstract Widget renderContent();

    protected abstract Widget renderEmpty();

    protected abstract Widget renderError();

    protected abstract LceeStatus onLoadData() throws Exception;

    protected abstract void onRefreshComplete();

    protected abstract void onRefreshError(Throwable e);

    /**
     * Nothing in this stub ever calls onLoadMore, onLoadMoreComplete, onLoadMoreEmpty or
     * onLoadMoreError. In relight, loading more runs these hooks. Here, only the first load and
     * pull-to-refresh run onLoadData.
     */
    protected abstract LceeStatus onLoadMore() throws Exception;

    protected abstract void onLoadMoreComplete();

    protected abstract void onLoadMoreEmpty();

    protected abstract void onLoadMoreError(Throwable e);

    @Override
    public View render() {
        if (root == null) {
            root = new SwipeRefreshWidget(context, lifecycle).render();
            container = new FrameLayout(context);
            root.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.setOnRefreshListener(this::refresh);
            show(LceeStatus.Loading);
            pending.add(Maybe.fromCallable(this::onLoadData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::show, e -> show(LceeStatus.Error), () -> show(LceeStatus.Empty)));
        }
        return root;
    }

    /** Loads again while the current view stays; the result replaces it. */
    public void refresh() {
        root.setRefreshing(true);
        pending.add(Maybe.fromCallable(this::onLoadData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> root.setRefreshing(false))
                .subscribe(status -> {
                    show(status);
                    onRefreshComplete();
                }, this::onRefreshError, () -> {
                    show(LceeStatus.Empty);
                    onRefreshComplete();
                }));
    }

    private void show(LceeStatus status) {
        Widget widget;
        switch (status) {
            case Content:
                if (content == null) content = renderContent();
                widget = content;
                break;
            case Empty:
                if (empty == null) empty = renderEmpty();
                widget = empty;
                break;
            case Error:
                if (error == null) error = renderError();
                widget = error;
                break;
            default:
                if (loading == null) loading = renderLoading();
                widget = loading;
        }
        View view = widget.render();
        container.removeAllViews();
        if (view != null) container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (status == LceeStatus.Content) content.update();
    }
}
