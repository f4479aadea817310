/*
 * Shows payment-channel check boxes and turns the checked ones into a code string. initPay either
 * takes channel flags from published data, or asks the server which channels are open.
 * setCheckData ticks boxes from a code string, and getData reads the ticks back, so the enabled
 * state that initPay sets decides what can be ticked.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shendu.R;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.PayTypeEnum;
import com.example.shendu.infos.PayChannelBean;
import com.example.shendu.infos.PublishedData;
import com.example.shendu.utils.Preferences;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import rxhttp.wrapper.param.RxHttp;

public class PayChannelView extends LinearLayout {
    @BindView(R.id.cb_zfyl)
    CheckBox cbZfyl;
    @BindView(R.id.cb_zfhlb)
    CheckBox cbZfhlb;
    @BindView(R.id.cb_zphlb)
    CheckBox cbZphlb;

    public PayChannelView(Context context) {
        super(context);
    }

    public PayChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view before binding, because the bound fields are
        // looked up among its children; the one-argument constructor does neither, so its fields
        // stay null.
        inflate(context, R.layout.view_pay_channel, this);
        this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        ButterKnife.bind(PayChannelView.this);
    }


    public void initPay(PublishedData data){
        if (data != null){
            // With published data the third box is always hidden, and the other two are either
            // hidden or shown disabled, so setCheckData will not tick them.
            cbZphlb.setVisibility(GONE);
            if (!data.isZfhlb()){
                cbZfhlb.setVisibility(GONE);
            } else {
                cbZfhlb.setEnabled(false);
                cbZfhlb.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                cbZfhlb.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.lable_bg_disable));
            }

            if (!data.isZfyl()){
                cbZfyl.setVisibility(GONE);
            } else {
                cbZfyl.setEnabled(false);
                cbZfyl.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                cbZfyl.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.lable_bg_disable));
            }
        } else {
            initPayChannel();
        }
    }

    private void initPayChannel() {
        // The request runs on an IO thread and its reply is handled on the main thread, where the
        // check boxes may be touched; the company id comes from stored preferences.
        RxHttp.postJson(BaseUrl.getPayType)
                .add("corpId", Preferences.getValue("corpId",""))
                .asClass(PayChannelBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<PayChannelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(PayChannelBean bean) {
                        if (bean.getCode() == 0){
                            PayChannelBean.DataBean data = bean.getData();

                            // A channel is enabled only when its open flag is 1 and its other flag
                            // is 0, e.g. open 1 with flag 1 leaves it disabled; a non-zero code or
                            // an error changes nothing.
                            cbZfyl.setEnabled(data.getZfPayOpen()==1 && data.getZfFlag()==0);
                            cbZfhlb.setEnabled(data.getZfhlbPayOpen()==1 && data.getZfhlbFlag()==0);
                            cbZphlb.setEnabled(false);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setCheckData(String payType){
        // Each character of payType is matched against the channel types, so a multi-character
        // string, such as one from getData, can tick several boxes; a box is ticked only if it is
        // enabled at that moment, which on the server path depends on the reply having arrived.
        if (TextUtils.isEmpty(payType)) return;
        for (int i = 0; i < payType.length(); i++){
            if (String.valueOf(payType.charAt(i)).equals(PayTypeEnum.zfyl.type) && cbZfyl.isEnabled()){
                cbZfyl.setChecked(true);
            } else if (String.valueOf(payType.charAt(i)).equals(PayTypeEnum.zfhlb.type) && cbZfhlb.isEnabled()){
                cbZfhlb.setChecked(true);
            } else if (String.valueOf(payType.charAt(i)).equals(PayTypeEnum.zphlb.type)){
            }
        }
    }


    public String getData(){
        // Appends a fixed digit for each ticked box in a fixed order, so with both boxes ticked
        // the result is "45", and with none it is empty.
        StringBuilder sb = new StringBuilder();
        if (cbZfyl.isChecked()){
            sb.append("4");
        }
        if (cbZfhlb.isChecked()){
            sb.append("5");
        }
        return sb.toString();

    }

}
