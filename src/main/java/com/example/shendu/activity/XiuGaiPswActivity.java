/*
 * Changes the signed-in user's password using an SMS code. The stored mobile number is shown in a
 * TextView, and getVerCode sends that number to request a code; a successful send starts a
 * 60-second countdown on the code button. submit checks the code and both password entries, then
 * gengGaiPsw posts them with that number. On success the stored user data is cleared, the app is
 * marked logged out and LoginActivity is opened in place of this screen. All clicks go through
 * this class's onClick, which dispatches on view id.
 */
package com.example.shendu.activity;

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
import com.example.shendu.infos.GetYanZhengMa_info;
import com.example.shendu.infos.Rx_Error_Info;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.SendVcTimerUtil;
import com.example.shendu.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import rxhttp.wrapper.param.RxHttp;

public class XiuGaiPswActivity extends BaseActivity implements View.OnClickListener {
    private TextView xiugaipxw_back;
    private TextView phoneNumber;
    private TextView getVerCode,tijiao;
    private EditText et_VerCode,new_psw,new_psw2; 
    private SendVcTimerUtil msendVcTimerUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    private void initView(){
        xiugaipxw_back=findViewById(R.id.xiugaipxw_back);
        phoneNumber=findViewById(R.id.phoneNumber);
        getVerCode=findViewById(R.id.getVerCode);
        et_VerCode=findViewById(R.id.et_VerCode);
        new_psw=findViewById(R.id.new_psw);
        new_psw2=findViewById(R.id.new_psw2);
        tijiao=findViewById(R.id.tijiao);

        xiugaipxw_back.setOnClickListener(this);
        getVerCode.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        // Counts down 60000 ms in 1000 ms steps on the code button, started only after a
        // successful send.
        msendVcTimerUtil = new SendVcTimerUtil(getVerCode, 60000, 1000);
        phoneNumber.setText(Preferences.getValue("mobile",""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.xiugaipxw_back:
                finish();
                break;
            case R.id.getVerCode:
                getVerCode();
                break;
            case R.id.tijiao:
                submit();
                break;
            default:
                break;
        }
    }

    //提交
    private void submit(){
        // Validation runs in the order code, new password, repeat, and stops at the first problem;
        // values are trimmed, so a password typed with spaces at either end is sent without them.
        String captcha=et_VerCode.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)){
            Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        String password=new_psw.getText().toString().trim();
        if (TextUtils.isEmpty(password)){
            Toast.makeText(this,"请输入新密码",Toast.LENGTH_SHORT).show();
            return;
        }
        String rePassword=new_psw2.getText().toString().trim();
        if (TextUtils.isEmpty(rePassword)){
            Toast.makeText(this,"请再次输入新密码",Toast.LENGTH_SHORT).show();
            return;
        }

        // Both entries must match exactly after trimming, and only then is the request made.
        if (!password.equals(rePassword)){
            ToastUtil.showToast("两次输入的密码不一致");
            return;
        }
        // The mobile is taken from the on-screen text set from Preferences, not from anything the
        // user typed.
        gengGaiPsw(phoneNumber.getText().toString(),password,rePassword,captcha);

    }
    //获取验证码
    private void getVerCode(){
        String numStr=phoneNumber.getText().toString();
        // An empty stored number shows a centred prompt and sends nothing.
        if (numStr.equals("") || numStr.equals(null)){
            Toast toast = Toast.makeText(this, "请输入手机号！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{
            // The number is sent with messageType 0; success is judged by the message text being
            // exactly success rather than by the code, and any other message is shown as a toast,
            // while errors are only logged.
            RxHttp.postJson(BaseUrl.retrPwdCaptcha)
                    .add("mobile", numStr)
                    .add("messageType", 0)
                    .asClass(GetYanZhengMa_info.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ma_info -> {
                        //成功回调
                        Log.e("SheDu","成功回调\n" + ma_info.getMsg() + ma_info.getCode());
                        if (ma_info.getMsg().equals("success")){
                            ToastUtil.showToast("验证码发送成功");
                            msendVcTimerUtil.start();
                        }else {
                            ToastUtil.showToast(ma_info.getMsg());
                        }
                    }, throwable -> {
                        //失败回调
                        Log.e("SheDu","失败回调");
                    });
        }
    }
    private void gengGaiPsw(String mobile,String password,String rePassword,String captcha){

        // Posts both password entries plus the code; a response code of 0 counts as success and
        // anything else shows the server message.
        RxHttp.postJson(BaseUrl.ZhaoHuiorChongZhiUrl)
                .add("mobile", mobile)
                .add("password", password)
                .add("rePassword",rePassword)
                .add("captcha",captcha)
                .asClass(Rx_Error_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Rx_Error_Info>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Rx_Error_Info rx_error_info) {
                        if (rx_error_info.getCode()==0){
                            // Clears the stored user data before the login screen opens, so that
                            // screen starts without the old session's data.
                            SettingActivity.clearUserData();
                            // Uses the application context so the toast stays valid after this
                            // activity finishes a few lines later.
                            Toast.makeText(ShenDuApplication.getInstance(),"密码修改成功！",Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(XiuGaiPswActivity.this, LoginActivity.class);
                            startActivity(intent);//启动
                            ShenDuApplication.setIsLogin(false);
                            finish();
                        }else {
                            ToastUtil.showToast(rx_error_info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, including a token timeout, is reported here as a network
                        // failure, unlike on the withdrawal screens.
                        ToastUtil.showToast("网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.xiugaipsw;
    }
}
