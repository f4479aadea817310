/*
 * Inflates the gonggao_item layout and shows one announcement item's title, brief and update date
 * in three text views. initView looks the views up, and setData stores the bean and calls update,
 * which copies the fields in. update therefore needs initView to have run and a bean to be set.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.example.shendu.R;
import com.example.shendu.infos.GongGao_Info;
import com.ittianyu.relight.widget.native_.AndroidWidget;

public class GongGaoItemWidget extends AndroidWidget<View> {
    private TextView biaoti;
    private TextView neirong;
    private TextView shijian;

    private GongGao_Info.DataBean.ListBean listBean;

    public GongGaoItemWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.gonggao_item, null);
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        biaoti = view.findViewById(R.id.tv_gonggaobiaoti);
        neirong = view.findViewById(R.id.tv_gonggaoneirong);
        shijian = view.findViewById(R.id.tv_gonggaoshijian);

    }

    @Override
    public void update() {
        super.update();
        // No null check: setData(null), or update before any setData, throws a
        // NullPointerException here.
        biaoti.setText(listBean.getTitle());
        neirong.setText(listBean.getBrief());
        shijian.setText(listBean.getUpdateDate());
    }

    public void setData(GongGao_Info.DataBean.ListBean bean) {
        this.listBean = bean;
        update();
    }

}
