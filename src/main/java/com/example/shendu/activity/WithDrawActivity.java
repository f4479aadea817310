/*
 * Lets the user apply to withdraw the amount passed in the starting Intent. The user first
 * requests an SMS code for the stored mobile number through requestCode, which starts a 60-second
 * countdown on the code button once the server accepts. The user then fills in name, ID number,
 * bank card and code, ticks the agreement and submits through withdraw. Clicks on the four bound
 * views all arrive in onViewClicked, which dispatches on view id. Both requests share one loading
 * dialog and one CompositeDisposable that onDestroy disposes; a successful withdrawal returns
 * RESULT_OK with withdrawState set and closes the screen.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.PublishedResulteBean;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.SendVcTimerUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import rxhttp.wrapper.param.RxHttp;

public class WithDrawActivity extends BaseActivity {


    /**
     * These fields are assigned from the matching layout ids by WithDrawActivity_ViewBinding and
     * set back to null by its unbind.
     */
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tixian_name)
    EditText tixianName;
    @BindView(R.id.tixian_cardID)
    EditText tixianCardID;
    @BindView(R.id.tixian_yinghankahao)
    EditText tixianYinghankahao;
    @BindView(R.id.tixian_yanzhengma)
    EditText tixianYanzhengma;
    @BindView(R.id.tv_mobile_code)
    TextView tvMobileCode;
    @BindView(R.id.cb_contact)
    CheckBox cbContact;

    private TextView tv_code;

    /**
     * Read once from Preferences in onCreate and reused for the masked hint, the code request and
     * the withdrawal request.
     */
    private String mobile;
    private LoadingDialog loadingDialog;
    private SendVcTimerUtil msendVcTimerUtil;


    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(this);

        tv_code = findViewById(R.id.tv_code);

        mobile = Preferences.getValue("mobile", "");
        // Shows only the first three and last four digits, so 12345678901 becomes 123****8901;
        // substring(7,11) needs the stored number to have at least 11 characters, and an empty or
        // shorter value throws here.
        tvMobileCode.setText(String.format("此验证码将发送至%s****%s手机号中",mobile.substring(0,3),mobile.substring(7,11)));
        String amount = getIntent().getStringExtra("amount");
        tvAmount.setText(amount);
        // Counts down 60000 ms in 1000 ms steps on the code button; it is started only after the
        // server accepts a code request.
        msendVcTimerUtil = new SendVcTimerUtil(tv_code, 60000, 1000);
    }

    @OnClick({R.id.tv_code, R.id.tv_cancel, R.id.tv_enter,R.id.tv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                requestCode();//获取验证码
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_enter:
                withdraw();
                break;
            case R.id.tv_contact:
                Intent intent = new Intent(this,PdfUrlShowActivity.class);
                intent.putExtra("type","提现申请");
                startActivity(intent);
                break;
        }
    }

    //获取验证码
    private void requestCode() {
        // The dialog is shown before posting and is dismissed in onComplete or onError, the two
        // ways the request can end.
        loadingDialog.show();
        // Sends the stored corpId and the mobile number; the countdown starts only when onNext
        // sees success, so a refused send leaves the button usable for another try.
        RxHttp.postJson(BaseUrl.withdrawCode)
                .add("corpId", Preferences.getValue("corpId",""))
                .add("mobile", mobile)
                .asClass(PublishedResulteBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublishedResulteBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                       compositeDisposable.add(d);
                   }

                   @Override
                   public void onNext(PublishedResulteBean info) {
                       if (info.isSuccess()) {
                           msendVcTimerUtil.start();
                           ToastUtil.showToast("验证码发送成功");
                       } else {
                           ToastUtil.showToast(info.getMsg());
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       // Same token-timeout handling as the withdrawal request: the error text
                       // decides between opening LoginActivity with type 1 and a generic network
                       // message.
                       if (e.toString().contains("token超时失效")) {
                           ToastUtil.showToast("token超时失效");
                           ShenDuApplication.setIsLogout(0);
                           Intent intent = new Intent(WithDrawActivity.this, LoginActivity.class);
                           intent.putExtra("type", 1);
                           startActivity(intent);
                       } else {
                           ToastUtil.showToast("网络连接失败");
                       }
                       loadingDialog.dismiss();
                   }

                   @Override
                   public void onComplete() {
                       loadingDialog.dismiss();
                   }
               });
    }

    //提交提现申请
    private void withdraw() {
        // Each input is trimmed, so a field holding only spaces fails the emptiness checks below.
        String xbgUserName = tixianName.getText().toString().trim();
        String xbgIdNo = tixianCardID.getText().toString().trim();
        String xbgAccNo = tixianYinghankahao.getText().toString().trim();
        String xbgCode = tixianYanzhengma.getText().toString().trim();
        String type = "";
        String rewId = "";

        // Checks run in screen order and stop at the first missing value, so only one prompt is
        // shown per tap; no request is made until all fields are filled and the agreement box is
        // ticked.
        if (TextUtils.isEmpty(xbgUserName)){
            ToastUtil.showToast("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(xbgIdNo)){
            ToastUtil.showToast("请输入身份证号码");
            return;
        }

        if (TextUtils.isEmpty(xbgAccNo)){
            ToastUtil.showToast("请输入银行卡号码");
            return;
        }

        if (TextUtils.isEmpty(xbgCode)){
            ToastUtil.showToast("请输入验证码");
            return;
        }

        if (!cbContact.isChecked()){
            ToastUtil.showToast("请同意协议");
            return;
        }

        // The dialog is shown only after validation has passed, so an early return never leaves it
        // open.
        loadingDialog.show();

        // Posts the four inputs together with the stored mobile and the fixed type and rewId
        // values.
        RxHttp.postJson(BaseUrl.TiXianShenQingUrl)
                .add("xbgUserName",xbgUserName)//姓名
                .add("xbgIdNo",xbgIdNo)//身份证号
                .add("xbgAccNo",xbgAccNo)//银行卡
                .add("xbgCode",xbgCode)//验证码
                .add("type",type)//类型
                .add("rewId",rewId)
                .add("mobile",mobile)//手机号
                .asClass(PublishedResulteBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublishedResulteBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PublishedResulteBean publishedResulteBean) {
                        if (publishedResulteBean.isSuccess()){
                            ToastUtil.showToast("提现成功");
                            // Puts withdrawState=true on the Intent that started this screen and
                            // returns it as the result, so the caller can tell a completed
                            // withdrawal from a cancel.
                            Intent intent = getIntent().putExtra("withdrawState",true);
                            setResult(RESULT_OK,intent);
                            // finish runs inside onNext, and the dialog is still dismissed
                            // afterwards in onComplete.
                            finish();
                        }else {
                            ToastUtil.showToast(publishedResulteBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(WithDrawActivity.this, LoginActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("网络连接失败");
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so its callbacks cannot touch the dialog or views after
        // destruction.
        compositeDisposable.dispose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tixianshenqing;
    }
}
