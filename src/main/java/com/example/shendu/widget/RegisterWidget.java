/*
 * A registration screen built as a relight AndroidWidget hosted by RegisterActivity: createView
 * inflates the layout and initView finds the inputs and wires the listeners. The seek bar acts as
 * a slide-to-verify control whose label text records whether it was passed, and the register
 * button checks that text along with the other inputs. Requesting a code first asks the server
 * whether the mobile number exists and only then asks for a code; both network flows are started
 * from a new thread and hand their results to the UI thread.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.RegisterActivity;
import com.example.shendu.activity.PdfUrlShowActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.ChaXunIsZhuCe_Info;
import com.example.shendu.infos.GetYanZhengMa_info;
import com.example.shendu.utils.SendVcTimerUtil;
import com.example.shendu.utils.ToastUtil;
import com.ittianyu.relight.widget.native_.AndroidWidget;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

public class RegisterWidget extends AndroidWidget<View> implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private EditText verCode, inCode;
    private EditText userName;
    private EditText Psw;
    private TextView tvClose;
    private TextView tvRegLoginBtn;
    private TextView tvVerCodeBtn,tvseekBar;
    private Button regBtn;
    private SeekBar mSeekBar;
    private CheckBox checkBox;
    private TextView tv_zhucexieyi_btn;

    /**
     * Timer helper built on the code button in initView and started only after a code request
     * returns code 0.
     */
    SendVcTimerUtil msendVcTimerUtil;
    /**
     * The hosting activity, used to finish the screen and to reach the UI thread; the constructor
     * casts the context, so the widget must be built with a RegisterActivity.
     */
    RegisterActivity registerActivity;

    public RegisterWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
        registerActivity = (RegisterActivity) context;
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.register, null);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        userName = contentView.findViewById(R.id.userName);
        verCode = contentView.findViewById(R.id.verificationCode);
        Psw = contentView.findViewById(R.id.Psd);
        inCode = contentView.findViewById(R.id.inCode);
        tvClose = contentView.findViewById(R.id.tvClose);
        tvRegLoginBtn = contentView.findViewById(R.id.tvRegLogin);
        tvVerCodeBtn = contentView.findViewById(R.id.tvVerCodeBtn);
        tvseekBar = contentView.findViewById(R.id.seekBarTv);
        mSeekBar = contentView.findViewById(R.id.seekBar);
        checkBox = contentView.findViewById(R.id.checkBox);
        regBtn = contentView.findViewById(R.id.reg_btn);
        tv_zhucexieyi_btn = contentView.findViewById(R.id.zhucexieyi);
        // This class is the listener for the seek bar and for all five clickable views, which
        // onClick tells apart by id.
        mSeekBar.setOnSeekBarChangeListener(this);
        tvRegLoginBtn.setOnClickListener(this);
        tvVerCodeBtn.setOnClickListener(this);
        regBtn.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        tv_zhucexieyi_btn.setOnClickListener(this);
        // Created here because it needs the code button found above.
        msendVcTimerUtil = new SendVcTimerUtil(tvVerCodeBtn,60000,1000);
        update();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reaching the maximum sets the label to the pass text that the register check compares
        // against, and disabling the bar keeps it at the maximum so the pass is not undone by
        // dragging back.
        if(seekBar.getProgress()==seekBar.getMax()){
            tvseekBar.setTextColor(Color.WHITE);
            tvseekBar.setText( "验证通过");
            seekBar.setEnabled(false);
        }else {
            tvseekBar.setTextColor(ContextCompat.getColor(context, R.color.colorSbText));
            tvseekBar.setText( "请按住滑块，拖动到最右边");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Letting go before the end snaps the bar back to zero and restores the prompt, so the
        // check can only pass with a full drag.
        if(seekBar.getProgress()!=seekBar.getMax()){
            seekBar.setProgress(0);
            tvseekBar.setTextColor(ContextCompat.getColor(context, R.color.colorSbText));
            tvseekBar.setText( "请按住滑块，拖动到最右边");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tvVerCodeBtn:
                final String name = userName.getText().toString();
                // Only an empty username is rejected here; the number is not otherwise checked
                // before it is sent.
                if (name.equals("")) {
                    //2.1 设置toast，提示
                    Toast t = Toast.makeText(context, "请输入用户名！", Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The number is appended to the path of the existence check. This
                            // request has no observeOn, so its exists branch posts the toast
                            // through runOnUiThread.
                            RxHttp.postJson(BaseUrl.ChaXunIsZhuCe + "/" + name)
                                    .asClass(ChaXunIsZhuCe_Info.class).subscribe(info -> {
                                Log.e("SheDu", "成功回调\n" + info.getIsExist());

                                // getIsExist is a string, so only the exact text "true" blocks the
                                // code request; any other value goes on to request a code.
                                if (info.getIsExist().equals("true")) {

                                    registerActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast t = Toast.makeText(registerActivity, "手机号已在其他平台注册，请登录！", Toast.LENGTH_LONG);
                                            t.setGravity(Gravity.CENTER, 0, 0);
                                            t.show();
                                        }
                                    });
                                } else {
                                    // The code request carries the number and messageType 0, and
                                    // its callbacks are observed on the main thread, so the toast
                                    // and timer start run there directly.
                                    RxHttp.postJson(BaseUrl.GetCaptcha)
                                            .add("mobile", name)
                                            .add("messageType", 0)
                                            .asClass(GetYanZhengMa_info.class)
                                            .observeOn(AndroidSchedulers.mainThread())//指定回调所在线程为主线程
                                            .subscribe(ma_info -> {
                                                Log.e("SheDu", "成功回调\n" + ma_info.getMsg() + ma_info.getCode());
                                                // Only code 0 starts the timer; any other code shows
                                                // the server's message instead.
                                                if (ma_info.getCode() == 0) {
                                                    ToastUtil.showToast("验证码发送成功");
                                                    msendVcTimerUtil.start();
                                                } else {
                                                    ToastUtil.showToast(ma_info.getMsg());
                                                }

                                            }, e -> ToastUtil.showToast("网络连接失败"));
                                }
                            }, e -> ToastUtil.showToast("网络连接失败"));
                        }
                    }).start();
                }
                break;
            case R.id.tvClose:
                registerActivity.finish();
                break;
            case R.id.tvRegLogin:
                Intent intent = new Intent(context, LoginActivity.class);
                // REORDER_TO_FRONT brings an existing LoginActivity in the task forward instead of
                // stacking a new one, and this screen then closes.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                registerActivity.finish();
                break;
            case R.id.reg_btn:
                String ed_userName = userName.getText().toString();
                String ed_Psw = Psw.getText().toString();
                String tv_seekBar = tvseekBar.getText().toString();
                String ed_verCode = verCode.getText().toString();
                String ed_inCode = inCode.getText().toString();
                boolean check = checkBox.isChecked();

                // The checks run in order and only the first failing one reports: username,
                // password, code, agreement box, then the slider label. The invite code is never
                // checked and is sent even when empty.
                if (ed_userName.equals("")) {
                    userName.setError("请输入用户名！");
                    mSeekBar.setEnabled(true);

                }else if (ed_Psw.equals("")) {
                    Psw.setError("请输入密码！");
                    mSeekBar.setEnabled(true);
                } else if(ed_verCode.equals("") || ed_verCode.equals(null)){
                    verCode.setError("请输入验证码！");
                } else if(check == false){
                    Toast t = Toast.makeText(context, "请勾选阅读协议！",Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }else if(!tv_seekBar.equals("验证通过")){

                    Toast t = Toast.makeText(context, "请滑动验证！", Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();

                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The password is sent as both password and rePassword, since the
                            // screen has only one password field.
                            RxHttp.postJson(BaseUrl.registerUrl)     //接口的地址
                                    .add("mobile", ed_userName)      //用户名
                                    .add("password", ed_Psw)      //密码
                                    .add("rePassword",ed_Psw)//确认密码
                                    .add("captcha",ed_verCode)
                                    .add("inviteCode",ed_inCode)//邀请码
                                    .asClass(GetYanZhengMa_info.class)
                                    .subscribe(ma_info -> {
                                        Log.e("SheDu", "成功回调\n" + ma_info.getMsg() + "\n" + ma_info.getCode());
                                        // On code 0 the toast, the LoginActivity start and the
                                        // finish all run on the UI thread, in that order; other
                                        // codes show the server's message there.
                                        if (ma_info.getCode() == 0) {
                                            registerActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast t = Toast.makeText(context, "注册完成，请登录！", Toast.LENGTH_LONG);
                                                    t.setGravity(Gravity.CENTER, 0, 0);
                                                    t.show();
                                                    Intent intent = new Intent(context, LoginActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    startActivity(intent);
                                                    registerActivity.finish();
                                                }
                                            });
                                        } else {
                                            registerActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showToast(ma_info.getMsg());
                                                }
                                            });
                                        }


                                    }, e -> ToastUtil.showToast("网络连接失败"));
                        }
                    }).start();

                }
                break;
            case R.id.zhucexieyi:
                // Opens PdfUrlShowActivity with a "type" extra; nothing else is passed.
                final Intent fuwuintent = new Intent(registerActivity, PdfUrlShowActivity.class);
                fuwuintent.putExtra("type","注册协议");
                startActivity(fuwuintent);
                break;
        }

    }

}
