/*
 * Second step of publishing a bill: the user picks payment channels and the bill's flaw state, and
 * may enter an endorsement count. On creation it asks the server which channels the company's
 * corpId may use, and enables or pre-checks the matching checkboxes while a loading dialog is
 * shown. The next button checks that a channel and a flaw choice exist. It then packs them into a
 * PublishedData together with the data received from the previous step, and opens
 * RepublishActivity. The screen closes on its previous-step button or when a publish_success event
 * arrives.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.infos.PayChannelBean;
import com.example.shendu.infos.PublishedData;
import com.example.shendu.infos.UpPicResultInfo;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.FlawView;
import com.example.shendu.widget.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;

import rxhttp.wrapper.param.RxHttp;

public class Release2 extends BaseActivity {
    @BindView(R.id.et_beishushoushu)
    EditText etBeishushoushu;
    @BindView(R.id.cb_zfyl)
    CheckBox cbZfyl;
    @BindView(R.id.cb_zfhlb)
    CheckBox cbZfhlb;
    @BindView(R.id.cb_zphlb)
    CheckBox cbZphlb;
    @BindView(R.id.release_flaw)
    FlawView releaseFlaw;
    private LoadingDialog loadingDialog;
    /**
     * Holds the pay-channel request's subscription so onDestroy can dispose it and stop callbacks
     * after the screen is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Result of the earlier step, read from the "info" extra and passed on unchanged as
     * "identity".
     */
    private UpPicResultInfo.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // releaseFlaw is used right after super.onCreate, so the base class must already have set
        // the layout and bound the views by then.
        releaseFlaw.hideTitle();
        data = getIntent().getParcelableExtra("info");
        loadingDialog = new LoadingDialog(this);
        initPayChannel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.release_2;
    }

    @Override
    protected boolean bindEventBus() {
        // Returning true opts this screen into event delivery, which onEventComing relies on.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Closes this step once publishing succeeds further on, so the user does not land back
        // here.
        if ("publish_success".equals(eventCenter.getEventMsg())){
            finish();
        }
    }

    private void initPayChannel() {
        // The dialog opened here is closed by onComplete or onError, whichever ends the request.
        baseShow();
        RxHttp.postJson(BaseUrl.getPayType)
                .add("corpId", Preferences.getValue("corpId", ""))
                .asClass(PayChannelBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<PayChannelBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PayChannelBean payChannelBean) {
                        // A non-zero code changes nothing, leaving the checkboxes as laid out.
                        if (payChannelBean.getCode() == 0) {
                            PayChannelBean.DataBean data = payChannelBean.getData();
                            boolean yl = false;
                            // A channel is offered only when its pay switch is 1 and its flag is
                            // 0. For example, open=1 and flag=0 checks and enables the box, while
                            // open=1 and flag=1 leaves it disabled with whatever checked state it
                            // already had.
                            if (data.getZfPayOpen() == 1 && data.getZfFlag() == 0) {
                                yl = true;
                                cbZfyl.setChecked(true);
                            }
                            cbZfyl.setEnabled(yl);

                            boolean hlb = false;
                            if (data.getZfhlbPayOpen() == 1 && data.getZfhlbFlag() == 0) {
                                hlb = true;
                                cbZfhlb.setChecked(true);
                            }
                            cbZfhlb.setEnabled(hlb);
                            // The third channel is disabled whenever the response code is 0, so
                            // the user cannot toggle it.
                            cbZphlb.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHide();
                        // Token expiry is detected by matching text in the error's toString. In
                        // that case it sets the logout state and opens the login screen with type
                        // 1, without finishing this screen.
                        if (e.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(Release2.this, LoginActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("网络连接失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        baseHide();
                    }
                });
    }

    @OnClick({R.id.tv_previous_step, R.id.release2_nextBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_previous_step:
                finish();
                break;
            case R.id.release2_nextBtn:
                String beishushu = etBeishushoushu.getText().toString().trim();
                // At least one of the three channel boxes must be checked.
                if (!cbZfhlb.isChecked() && !cbZfyl.isChecked() && !cbZphlb.isChecked()) {
                    ToastUtil.showToast("请选择支付渠道");
                    return;
                }
                // FlawView returns its selections as one comma-separated string; empty means
                // nothing was chosen.
                String flaw = releaseFlaw.getData();
                if (TextUtils.isEmpty(flaw)) {
                    ToastUtil.showToast("请选择瑕疵情况");
                    return;
                }
                PublishedData publishedData = new PublishedData();
                // Splitting turns, for example, "a,b" into the list [a, b], stored as the damage
                // list.
                publishedData.setDamage(Arrays.asList(flaw.split(",")));
                // The endorsement count is passed on as typed and may be empty; it is not
                // validated here.
                publishedData.setNumber(beishushu);
                publishedData.setZfhlb(cbZfhlb.isChecked());
                publishedData.setZfyl(cbZfyl.isChecked());
                publishedData.setZphlb(cbZphlb.isChecked());
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", publishedData);
                bundle.putParcelable("identity", data);
                goActivity(RepublishActivity.class, bundle);
                break;
        }
    }

    /**
     * Show and hide both check isShowing, so repeated calls neither stack dialogs nor dismiss one
     * that is already gone.
     */
    public void baseShow() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void baseHide() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops any pending pay-channel callback so it cannot touch the views of a
        // destroyed screen.
        compositeDisposable.dispose();
    }
}
