/*
 * Drives a screen through LceermWidget's loading, content, empty and error states, where the base
 * class calls onLoadData and renders the widget that matches the returned status. The content
 * state is an inline AndroidWidget that inflates the bottombar layout. Its update and initView
 * only defer to the base class, so no views are looked up or bound here. Empty and error states
 * show a CommonEmptyWidget with a fixed message, and the refresh and load-more callbacks do
 * nothing.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.chaychan.library.BottomBarLayout;
import com.example.shendu.R;
import com.example.shendu.fragment.TabFragment;
import com.ittianyu.relight.widget.Widget;
import com.ittianyu.relight.widget.native_.AndroidWidget;
import com.ittianyu.relight.widget.stateful.lcee.CommonEmptyWidget;
import com.ittianyu.relight.widget.stateful.lcee.CommonLoadingWidget;
import com.ittianyu.relight.widget.stateful.lcee.LceeStatus;
import com.ittianyu.relight.widget.stateful.lceerm.LceermWidget;

import java.util.ArrayList;
import java.util.List;

public class HomePageWifget extends LceermWidget {
    private FrameLayout mFrameLayout;
    private BottomBarLayout mBottomBarLayout;
    private List<TabFragment> mTabFragments = new ArrayList<>();


    public HomePageWifget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    @Override
    protected Widget renderLoading() {
        return new CommonLoadingWidget(context, lifecycle);
    }

    @Override
    protected Widget renderContent() {
       // Each call builds a new anonymous widget, so no view references carry over between
       // renders.
       return new AndroidWidget<View>(context, lifecycle) {
           @Override
           public View createView(Context context) {
               // Inflated with a null parent, so the layout params on the bottombar root tag are
               // not applied until the framework attaches the view.
               return View.inflate(context, R.layout.bottombar,null);
           }

           @Override
           public void update() {
               super.update();
           }

           @Override
           public void initView(View view) {
               super.initView(view);
           }
       };

    }

    @Override
    protected Widget renderEmpty() {
        return new CommonEmptyWidget(context, lifecycle,"没有数据！");
    }

    @Override
    protected Widget renderError() {
        return new CommonEmptyWidget(context, lifecycle,"加载出错！");
    }

    @Override
    protected LceeStatus onLoadData() throws Exception {
        return null;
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
