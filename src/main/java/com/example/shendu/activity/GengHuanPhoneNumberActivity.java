/*
 * Runs the change-phone-number screen: the old number is prefilled from stored preferences, a code
 * is requested for the new number, and the old number, password, new number and code are posted
 * together. Requesting a code first asks the server whether the new number is already registered
 * and asks for a code only when it is not, starting from a background thread and posting UI work
 * back through runOnUiThread. A successful change clears stored user data, marks the app logged
 * out and opens LoginActivity. The countdown on the code button starts only after a code-0 reply.
 */
package com.example.shendu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.activity.setting.SettingActivity;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.ChaXunIsZhuCe_Info;
import com.example.shendu.infos.GetYanZhengMa_info;
import com.example.shendu.infos.Rx_Error_Info;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.SendVcTimerUtil;
import com.example.shendu.utils.ToastUtil;

import rxhttp.wrapper.param.RxHttp;

public class GengHuanPhoneNumberActivity extends BaseActivity implements View.OnClickListener {
    private TextView genghuanPNum_back,huoquyanzhengma_btn,tijiao;
    private EditText old_phone_number,genghuanPNum_psw,new_phoneNumber,yanzhengma;
    /**
     * Bound to the code button in initView and started only from the innermost callback of
     * getVerCode, inside runOnUiThread.
     */
    SendVcTimerUtil msendVcTimerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        genghuanPNum_back = findViewById(R.id.genghuanPNum_back);
        old_phone_number = findViewById(R.id.old_phone_number);
        genghuanPNum_psw = findViewById(R.id.genghuanPNum_psw);
        new_phoneNumber = findViewById(R.id.new_phoneNumber);
        yanzhengma = findViewById(R.id.yanzhengma);
        huoquyanzhengma_btn = findViewById(R.id.huoquyanzhengma_btn);
        tijiao = findViewById(R.id.tijiao);

        genghuanPNum_back.setOnClickListener(this);
        huoquyanzhengma_btn.setOnClickListener(this);
        tijiao.setOnClickListener(this);

        // Prefills the old number from the stored "mobile" preference; the field stays editable,
        // and both validations below read whatever it holds at click time.
        old_phone_number.setText(Preferences.getValue("mobile",""));

        msendVcTimerUtil = new SendVcTimerUtil(huoquyanzhengma_btn,60000,1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.genghuanPNum_back:
                finish();
                break;

            case R.id.huoquyanzhengma_btn:
                getVerCodeSubmit();
                break;
            
            case R.id.tijiao:
                submit();
                break;
        }
    }

    /**
     *获取验证码提交数据
     */
    private void getVerCodeSubmit() {
        // validate
        String number = old_phone_number.getText().toString().trim();
        // Both numbers must be non-empty after trimming before a code is requested, even though
        // only the new number is sent with that request.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "请输入旧手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String phoneNum = new_phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        // getVerCode reads the new number field again, untrimmed, and uses that text in both of
        // its requests.
        getVerCode();
    }

    /**
     *提交数据
     */
    private void submit() {
        // validate
        String old_number = old_phone_number.getText().toString().trim();
        // Checks run in field order and stop at the first empty one, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(old_number)) {
            Toast.makeText(this, "请输入旧手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String psd = genghuanPNum_psw.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        String new_phone = new_phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(new_phone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        String yzm = yanzhengma.getText().toString().trim();
        if (TextUtils.isEmpty(yzm)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Arguments go in the order old number, password, new number, code, matching tiJiao's
        // parameters.
        tiJiao(old_number,psd,new_phone,yzm);
    }

    /**
     * 提交数据
     */
    private void tiJiao(String old_phone, String kouling, String new_phone,String yanzhengma) {
        // The new number is sent as mobile and the old one as mobileOld, alongside the password
        // and captcha.
        RxHttp.postJson(BaseUrl.GengHuanPnumUrl)
                .add("mobile",new_phone)
                .add("password",kouling)
                .add("mobileOld",old_phone)
                .add("captcha",yanzhengma)
                .asClass(Rx_Error_Info.class).
                subscribe(info -> {
                    // The reply is handled inside runOnUiThread because no observeOn is applied to
                    // this request.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the session ends: stored user data is cleared, the server
                            // message is shown, LoginActivity starts with extra type 1, the login
                            // flag is set false and this screen finishes.
                            if (info.getCode() == 0){
                                SettingActivity.clearUserData();// 移除用户信息

                                // The toast uses the application instance, so it is not tied to
                                // this activity, which finishes a few lines later.
                                Toast.makeText(ShenDuApplication.getInstance(), info.getMsg(), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(GengHuanPhoneNumberActivity.this, LoginActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);

                                ShenDuApplication.setIsLogin(false);

                                finish();
                            }else{
                                ToastUtil.showToast(info.getMsg());
                            }
                        }
                    });
                }, e -> ToastUtil.showToast("网络连接失败"));
    }

    // 获取验证码
    private void getVerCode() {
        String phone = new_phoneNumber.getText().toString();
        if (phone.equals("") || phone.equals(null)){
            @SuppressLint("ShowToast")
            Toast toast = Toast.makeText(GengHuanPhoneNumberActivity.this, "请输入手机号！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }else{
            //先查询手机号是否已经注册，注册了不允许更换
            new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The number goes into the URL path after a slash, so 12345 gives
                            // ChaXunIsZhuCe + "/12345"; failures in this request and the nested
                            // one are only logged, with no message to the user.
                            RxHttp.postJson(BaseUrl.ChaXunIsZhuCe + "/" +phone)
                                    .asClass(ChaXunIsZhuCe_Info.class).subscribe(
                                    info -> {
                                        // Only the exact string "true" blocks the change with a
                                        // toast; any other value goes on to request a code, nested
                                        // in this callback so the two requests run one after the
                                        // other.
                                        if (info.getIsExist().equals("true")){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showToast("手机号已在其他平台注册，请登录！");
                                                }
                                            });
                                        }else{
                                            // Sends the same mobile and messageType 0 body as the
                                            // forgot-password code request, but to a different
                                            // endpoint.
                                            RxHttp.postJson(BaseUrl.GengHuanPhoneNumCaptcha)
                                                    .add("mobile",phone)
                                                    .add("messageType",0)
                                                    .asClass(GetYanZhengMa_info.class)
                                                    .subscribe(ma_info -> {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Code 0 starts the countdown built in initView with
                                                                // 60000 and 1000; any other code shows the server's
                                                                // message instead.
                                                                if (ma_info.getCode() == 0){
                                                                    ToastUtil.showToast("验证码发送成功");
                                                                    // 启动获取验证码的倒计时
                                                                    msendVcTimerUtil.start();
                                                                }else{
                                                                    ToastUtil.showToast(ma_info.getMsg());
                                                                }
                                                            }
                                                        });
                                                    }, throwable -> Log.e("SheDu", "失败回调"));
                                        }
                                    }, throwable -> Log.e("SheDu", "失败回调"));
                        }
                    }
            ).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.genghuanphonenum;
    }


}
