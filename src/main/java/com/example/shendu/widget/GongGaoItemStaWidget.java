/*
 * Wraps a GongGaoItemWidget as a relight stateless widget and passes one announcement list item to
 * it. setData stores the item and calls update, which hands the item to the inner widget before
 * the base update runs.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.example.shendu.infos.GongGao_Info;
import com.ittianyu.relight.widget.stateless.StatelessWidget;

public class GongGaoItemStaWidget extends StatelessWidget<View,GongGaoItemWidget> {

    private GongGao_Info.DataBean.ListBean listBean;

    public GongGaoItemStaWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    @Override
    protected GongGaoItemWidget build(Context context) {
        return new GongGaoItemWidget(context, lifecycle);
    }

    @Override
    public void initWidget(GongGaoItemWidget widget) {

    }

    @Override
    public void update() {
        // The item is handed over even when it is null, before the null check below.
        widget.setData(listBean);
        super.update();
        if(listBean == null){
            return;
        }

    }

    public void setData(GongGao_Info.DataBean.ListBean item) {
        this.listBean = item;
        update();
    }
}
