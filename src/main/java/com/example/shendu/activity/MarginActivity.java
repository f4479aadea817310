/*
 * Loads the margin account amounts when the screen is created and shows the balance, frozen and
 * active amounts in three text views. BaseActivity's progress indicator is shown before the
 * request and dismissed in doFinally, after both success and failure.
 */
package com.example.shendu.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.MarginBean;
import com.example.shendu.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Action;

import rxhttp.wrapper.param.RxHttp;

public class MarginActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryMargin();
    }

    private void queryMargin(){
        showProgress();
        RxHttp.get(BaseUrl.GET_MARGIN)
                .asBaseParser(MarginBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        dismissProgress();
                    }
                }).subscribe(marginBean -> {


                    // The views are looked up inside the callback rather than kept as fields. A
                    // failure only shows a toast and leaves the views as they are.
                    TextView tv_balance = findViewById(R.id.tv_balance);
                    TextView tv_freeze = findViewById(R.id.tv_freeze);
                    TextView tv_active = findViewById(R.id.tv_active);

                    tv_balance.setText(marginBean.getBalanceAmt());
                    tv_freeze.setText(marginBean.getFrozenAmt());
                    tv_active.setText(marginBean.getActiveAmt());

        }, throwable -> ToastUtil.showToast("网络连接失败"));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin;
    }
}
