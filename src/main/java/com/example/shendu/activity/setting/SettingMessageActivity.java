/*
 * Message settings screen with a master switch and two switches for transaction and notice
 * messages. getStatus loads the saved flags when the screen is created. onPause sends the two
 * flags back as 1 or 0, but only after a load has succeeded. The listener keeps the master switch
 * in step with the other two.
 */
package com.example.shendu.activity.setting;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.MessageStatusBean;
import com.example.shendu.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import rxhttp.wrapper.param.RxHttp;

public class SettingMessageActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private SwitchCompat swTotal;
    private SwitchCompat swExchange;
    private SwitchCompat swNotice;
    /** The saved state has come: only then do the switches hold it, and leaving may save them. */
    private boolean loaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swTotal = findViewById(R.id.switch_total);
        swExchange = findViewById(R.id.switch_exchange);
        swNotice = findViewById(R.id.switch_notice);
        swTotal.setOnCheckedChangeListener(this);
        swExchange.setOnCheckedChangeListener(this);
        swNotice.setOnCheckedChangeListener(this);

        getStatus();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Setting the two switches here fires this listener for each of them, and those calls then
        // update the total while it is detached.
        if (buttonView == swTotal) {
            swExchange.setChecked(isChecked);
            swNotice.setChecked(isChecked);
        } else {
            // the total follows its two switches without passing its change back to them
            swTotal.setOnCheckedChangeListener(null);
            // When both switches agree, the total copies the new state; when only one is on, the
            // total is on. For example, exchange on and notice off leaves the total on.
            if (swExchange.isChecked() == swNotice.isChecked()) {
                swTotal.setChecked(isChecked);
            } else {
                swTotal.setChecked(true);
            }
            swTotal.setOnCheckedChangeListener(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without a completed load, the switches still show their layout defaults, so nothing is
        // sent and the server values are not overwritten.
        if (loaded) postStatus();
    }

    /**
     * 保存状态
     */
    private void postStatus() {
        // Only the two message switches are sent, because the total is always derived from them.
        RxHttp.postJson(BaseUrl.MESSAGE_STATUS_SAVE)
                .add("appTransactionOpen", swExchange.isChecked() ? 1 : 0)
                .add("appNoticeOpen", swNotice.isChecked() ? 1 : 0)
                .asString()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                }, e -> ToastUtil.showToast("网络连接失败"));
    }

    /**
     * 获取已保存的状态
     */
    private void getStatus() {
        RxHttp.get(BaseUrl.MESSAGE_STATUS)
                .asBaseParser(MessageStatusBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The flag is set before the null check, so even an empty result lets onPause
                    // save the switches as they stand. A request error leaves the flag false.
                    loaded = true;
                    if (bean!=null) {
                        // Each setChecked call goes through onCheckedChanged, which updates the
                        // master switch to match the loaded values.
                        swExchange.setChecked(bean.getAppTransactionOpen()==1);
                        swNotice.setChecked(bean.getAppNoticeOpen()==1);
                    }
                }, e -> ToastUtil.showToast("网络连接失败"));

    }
}
