/*
 * Builds a screen from the gonggao_xiangxi layout and wires its back control to close the hosting
 * GongGaoXiangXiActivity. The constructor casts the context to that activity, initView looks up
 * the views after inflation, and onClick finishes the activity.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.example.shendu.R;
import com.example.shendu.activity.GongGaoXiangXiActivity;
import com.ittianyu.relight.widget.native_.AndroidWidget;

public class GongGaoXiangXiUIWidget extends AndroidWidget<View> implements View.OnClickListener{
    private GongGaoXiangXiActivity gongGaoXiangXiActivity;
    private TextView tv_gonggaobiaoti;
    private TextView tv_gonggaotime;
    private TextView tv_gonggaoneirong;
    private TextView tv_btn_back;


    public GongGaoXiangXiUIWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
        // The cast throws ClassCastException if the widget is created with any other context, so
        // only GongGaoXiangXiActivity can host it.
        gongGaoXiangXiActivity=(GongGaoXiangXiActivity)context;
    }
    @Override
    public View createView(Context context) {

        return View.inflate(context, R.layout.gonggao_xiangxi,null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tv_btn_back = view.findViewById(R.id.gonggao_back);
        tv_gonggaobiaoti=view.findViewById(R.id.tv_gonggaobiaoti);
        tv_gonggaotime=view.findViewById(R.id.tv_gonggaotime);
        tv_gonggaoneirong=view.findViewById(R.id.tv_gonggaoneirong);
        // Only the back view gets this listener, so onClick sees just that id.
        tv_btn_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.gonggao_back:
                gongGaoXiangXiActivity.finish();
                break;    }

    }
}
