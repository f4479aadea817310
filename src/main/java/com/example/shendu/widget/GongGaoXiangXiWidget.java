/*
 * Wraps GongGaoXiangXiUIWidget in LceermWidget's loading, content, empty and error states: the
 * base class shows the loading widget, calls onLoadData, then renders whichever widget matches the
 * returned status. onLoadData returns Content without doing any work, so the content screen
 * appears right after loading. The refresh and load-more callbacks do nothing.
 */
package com.example.shendu.widget;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.ittianyu.relight.widget.Widget;
import com.ittianyu.relight.widget.native_.SwipeRefreshWidget;
import com.ittianyu.relight.widget.stateful.lcee.CommonEmptyWidget;
import com.ittianyu.relight.widget.stateful.lcee.CommonLoadingWidget;
import com.ittianyu.relight.widget.stateful.lcee.LceeStatus;
import com.ittianyu.relight.widget.stateful.lceerm.LceermWidget;

public class GongGaoXiangXiWidget extends LceermWidget {
    private SwipeRefreshWidget swipeRefreshWidget;

    public GongGaoXiangXiWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    @Override
    protected Widget renderLoading() {
        return new CommonLoadingWidget(context, lifecycle);
    }

    @Override
    protected Widget renderContent() {
        return new GongGaoXiangXiUIWidget(context,lifecycle);
    }

    @Override
    protected Widget renderEmpty() {
        // Empty and error states reuse the same CommonEmptyWidget and differ only in the message
        // text.
        return new CommonEmptyWidget(context, lifecycle, "没有数据");
    }

    @Override
    protected Widget renderError() {
        return new CommonEmptyWidget(context, lifecycle, "加载失败！");
    }

    @Override
    protected LceeStatus onLoadData() throws Exception {
        // No data is fetched here, so this method never throws and never leads to the error state.
        return LceeStatus.Content;
    }

    @Override
    protected void onRefreshComplete() {

    }

    @Override
    protected void onRefreshError(Throwable e) {

    }

    @Override
    protected LceeStatus onLoadMore() throws Exception {
        return null;
    }

    @Override
    protected void onLoadMoreComplete() {

    }

    @Override
    protected void onLoadMoreEmpty() {

    }

    @Override
    protected void onLoadMoreError(Throwable e) {

    }
}
