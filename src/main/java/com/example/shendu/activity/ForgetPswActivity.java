/*
 * Runs the forgot-password screen: a slider is shown as a passed state only once dragged to its
 * end, an SMS code is requested for a phone number, and the code plus a new password entered twice
 * are posted to reset the account. initView points every control at this activity's click and
 * slider callbacks and builds the countdown helper on the code button, which starts only after the
 * server accepts a code request. submit checks the four text fields in order and stops at the
 * first problem. On code 0, ZhaoHuiMiMa returns to LoginActivity; both requests show the server
 * message on other codes and a network-failure toast on errors.
 */
package com.example.shendu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.GetYanZhengMa_info;
import com.example.shendu.utils.SendVcTimerUtil;
import com.example.shendu.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private TextView tvClose,tvVerCodeBtn,tvRegLogin;
    private TextView forgetTip;
    private TextView seekBarTv;
    private EditText userName,verificationCode,Psd,psw_2;
    private Button retrieve_btn;
    private SeekBar seekBar;
    private SendVcTimerUtil msendVcTimerUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tvClose = findViewById(R.id.tvClose);
        forgetTip = findViewById(R.id.tv);
        userName = findViewById(R.id.userName);
        seekBar = findViewById(R.id.seekBar);
        seekBarTv = findViewById(R.id.seekBarTv);
        verificationCode =  findViewById(R.id.verificationCode);
        tvVerCodeBtn = findViewById(R.id.tvVerCodeBtn);
        Psd = findViewById(R.id.Psd);
        psw_2 = findViewById(R.id.psw_2);
        retrieve_btn = findViewById(R.id.retrieve_btn);
        tvRegLogin = findViewById(R.id.tvRegLogin);

        // All five listeners point at this activity, so onClick dispatches on view id and the
        // slider callbacks below track the drag.
        seekBar.setOnSeekBarChangeListener(this);
        tvClose.setOnClickListener(this);
        tvVerCodeBtn.setOnClickListener(this);
        retrieve_btn.setOnClickListener(this);
        tvRegLogin.setOnClickListener(this);

        // 获取验证码的倒计时
        msendVcTimerUtil = new SendVcTimerUtil(tvVerCodeBtn,60000,1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
                finish();
                break;

            case R.id.tvVerCodeBtn:
            // 获取验证码
                String phone = userName.getText().toString();
                // An empty phone field shows a centered long toast and sends nothing; the text is
                // not trimmed here, so a field of spaces still goes to the server.
                if (phone.equals("") || phone.equals(null)){
                    @SuppressLint("ShowToast")
                    Toast toast = Toast.makeText(ForgetPswActivity.this, "请输入手机号！", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else{
                    // observeOn moves both callbacks to the main thread, so the toast and the
                    // countdown start can touch views directly without runOnUiThread.
                    RxHttp.postJson(BaseUrl.retrPwdCaptcha)
                        .add("mobile",phone)
                        .add("messageType",0)
                        .asClass(GetYanZhengMa_info.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ma_info -> {
                            Log.e("SheDu", "成功回调\n" + ma_info.getMsg()+ma_info.getCode());
                            // Only code 0 counts as success and starts the countdown on
                            // tvVerCodeBtn; any other code shows the server's own message without
                            // starting it.
                            if (ma_info.getCode() == 0){
                                ToastUtil.showToast("验证码发送成功");
                                // 启动获取验证码的倒计时
                                msendVcTimerUtil.start();
                            }else{
                                ToastUtil.showToast(ma_info.getMsg());
                            }
                        }, e -> ToastUtil.showToast("网络连接失败"));

                }
                break;

            case R.id.retrieve_btn:
            // 确认找回密码提交数据
                submit();
                break;

            case R.id.tvRegLogin:
            //返回登录页面
                Intent intent = new Intent(ForgetPswActivity.this, LoginActivity.class);
                // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a
                // new one, and finish then removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     *找回密码提交数据
     */
    private void submit() {
        // validate
        String number = userName.getText().toString().trim();
        // Each failed check re-enables the slider, which onProgressChanged disabled when it
        // reached its end, and returns before any request is made.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            seekBar.setEnabled(true);
            return;
        }

        String yanzhengma = verificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(yanzhengma)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            seekBar.setEnabled(true);
            return;
        }

        String psd_1 = Psd.getText().toString().trim();
        if (TextUtils.isEmpty(psd_1)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            seekBar.setEnabled(true);
            return;
        }

        String psd_2 = psw_2.getText().toString().trim();
        if (TextUtils.isEmpty(psd_2)) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            seekBar.setEnabled(true);
            return;
        }

        // The passwords are compared after trimming and only a match is sent, which is why
        // ZhaoHuiMiMa can pass the same value as both password and rePassword.
        if (psd_1.equals(psd_2)){
            ZhaoHuiMiMa(number,psd_1,yanzhengma);
        }else{
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            seekBar.setEnabled(true);
            return;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.forgetpsw;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Reaching the maximum shows the passed text in white and disables the slider so it stays
        // at the end; any lower value restores the hint text and its color.
        if (seekBar.getProgress() == seekBar.getMax()){
            seekBarTv.setTextColor(Color.WHITE);
            seekBarTv.setText("验证通过");
            seekBar.setEnabled(false);
        }else{
            seekBarTv.setTextColor(getResources().getColor(R.color.colorSbText));
            seekBarTv.setText("请按住滑块，拖动到最右边");
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing short of the maximum snaps the slider back to 0, so the end must be reached in
        // one drag; with a max of 100, letting go at 80 resets it to 0.
        if (seekBar.getProgress() != seekBar.getMax()) {
            seekBar.setProgress(0);
            seekBarTv.setTextColor(getResources().getColor(R.color.colorSbText));
            seekBarTv.setText("请按住滑块，拖动到最右边");
        }
    }

    private void ZhaoHuiMiMa(String phone,String psw,String captcha) {
        // No observeOn is applied here, so the success callback may run off the main thread; each
        // branch therefore wraps its UI work in runOnUiThread.
        RxHttp.postJson(BaseUrl.ZhaoHuiorChongZhiUrl)
                .add("mobile",phone)
                .add("password",psw)
                .add("rePassword",psw)
                .add("captcha",captcha)
                .asClass(GetYanZhengMa_info.class).
                subscribe(ma_info -> {
                    Log.e("SheDu", "成功回调\n" + ma_info.getMsg() + "\n" + ma_info.getCode());
                    // On code 0 a centered toast confirms the reset, and LoginActivity is brought
                    // forward the same way as the tvRegLogin link before this screen finishes.
                    if (ma_info.getCode() == 0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                @SuppressLint("ShowToast")
                                Toast toast = Toast.makeText(ForgetPswActivity.this, "重置密码完成，请登录！", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER,0,0);
                                toast.show();
                                Intent intent = new Intent(ForgetPswActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ma_info.getMsg());
                            }
                        });

                    }
                }, e -> ToastUtil.showToast("网络连接失败"));
    }


}
