/*
 * Runs the login screen on relight's StatefulWidget, using a LoginWidget as its state. On click it
 * checks the phone number, password and slider, then runs a login request through setStateAsync.
 * On success the response fields are stored in Preferences, the push tags are reset to the company
 * id, and the hosting LoginActivity either opens the main tab screen or returns RESULT_OK before
 * finishing. The isCheckBox flag set at click time is read later by the request callback to decide
 * whether credentials are remembered.
 */
package com.example.shendu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.Tab_BottomNavigationActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.Account_info;
import com.example.shendu.utils.ObjectUtils;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.event.EventBusUtil;
import com.ittianyu.relight.utils.StateUtils;
import com.ittianyu.relight.widget.stateful.StatefulWidget;
import com.ittianyu.relight.widget.stateful.state.State;
import com.mob.pushsdk.MobPush;

import rxhttp.wrapper.param.RxHttp;

public class StatfulWidget extends StatefulWidget<View, LoginWidget> {
    private Account_info account_info;
    /**
     * Cast from the constructor's context, so the widget must be created with a LoginActivity
     * context or construction throws ClassCastException.
     */
    LoginActivity loginActivity;
    /**
     * Remember-password choice, captured when the login button is clicked and before the request
     * is sent.
     */
    private boolean isCheckBox = false;


    public StatfulWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
        loginActivity = (LoginActivity) context;
    }

    @Override
    protected State<LoginWidget> createState(Context context) {
        LoginWidget loginWidget = new LoginWidget(context, lifecycle);
        View.inflate(context, R.layout.login, null);
        // The LoginWidget becomes the state through StateUtils.create.
        return StateUtils.create(loginWidget);
    }

    @Override
    public void initWidget(final LoginWidget widget) {
        // Checks run in order and stop at the first failure: empty number, number not exactly 11
        // characters, empty password, then slider text not equal to the verified label. The first
        // three re-enable the seekBar so the slider can be used again; a failed slider check
        // leaves it unchanged.
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证框内容
                String userName = widget.userName.getText().toString();
                String password = widget.Psw.getText().toString();
                String sliderText = widget.seekBartv.getText().toString();
                // Kept in a field because the login callback runs later and reads it from there.
                isCheckBox = widget.checkBox.isChecked();
                //验证返回
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast("请输入手机号");
                    widget.seekBar.setEnabled(true);
                } else if (userName.length() != 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                    widget.seekBar.setEnabled(true);
                } else if (password.equals("")) {
                    Toast toast = Toast.makeText(context, "请输入密码", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    widget.seekBar.setEnabled(true);
                } else if (!sliderText.equals("验证通过"))//验证不通过
                {
                    Toast toast = Toast.makeText(context, "请滑动验证！", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    //登录
                    staSetAsync();


                }

            }
        });
        // Refreshes once after the click listener is attached.
        update();
    }

    /**
     * Reads the phone number and password again from the widget when the request runs, rather than
     * reusing the values checked on click. It sends them with fixed type, directLogin and
     * loginSign values and parses the reply as Account_info.
     */
    private Runnable runnable = () -> {
        RxHttp.postJson(BaseUrl.LoginUrl)
                .add("mobile", widget.userName.getText().toString())
                .add("password", widget.Psw.getText().toString())
                .add("type", "2")
                .add("directLogin", 1)
                .add("loginSign", 2)
                .asClass(Account_info.class)
                .subscribe(account_info -> {
                    Log.e("SheDu", "成功回调\n" + account_info.getCode());
                    // Code 0 means success; any other code shows the server's message. The UI and
                    // activity work is posted with runOnUiThread because no observeOn is applied
                    // to this request.
                    if (account_info.getCode() == 0) {
                        loginActivity.runOnUiThread(() -> {
                            //判断是否记住密码
                            if (isCheckBox) {
                                Preferences.setValue("login_user_name", widget.userName.getText().toString());
                                Preferences.setValue("login_password", widget.Psw.getText().toString());
                            } else {
                                Preferences.setValue("login_user_name", "");
                                Preferences.setValue("login_password", "");
                            }
                            Preferences.setValue("isLogin", isCheckBox);
                            Preferences.setValue("token", account_info.getToken());
                            Preferences.setValue("mobile", account_info.getMobile());
                            Preferences.setValue("corpName", account_info.getCorpName());
                            Preferences.setValue("corpId", account_info.getCorpId());
                            Preferences.setValue("inviteCode", account_info.getNewInviteCode());
                            Preferences.setValue("clientManager", account_info.getClientManager());
                            Preferences.setValue("areaName", account_info.getAreaName());
                            // An intent extra type of 1 opens the tab screen with CLEAR_TOP;
                            // otherwise the caller receives RESULT_OK. Both paths then finish the
                            // activity below.
                            if (loginActivity.getIntent().getIntExtra("type", 0) == 1) {
                                Intent intent = new Intent(loginActivity, Tab_BottomNavigationActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else
                                loginActivity.setResult(Activity.RESULT_OK);
                            ToastUtil.showToast("恭喜您，登录成功");
                            EventBusUtil.postString("login_success");
                            // Tags are replaced only when a company id is present, so pushes can
                            // be targeted by that id.
                            if (ObjectUtils.isNotEmpty(account_info.getCorpId())) {
                                MobPush.cleanTags();// 清除标签
                                MobPush.addTags(new String[]{account_info.getCorpId()});//添加标签
                            }
                            loginActivity.finish();

                        });
                    } else {
                        loginActivity.runOnUiThread(() -> {
                            ToastUtil.showToast(account_info.getMsg());
                        });
                    }
                    Log.e("SheDu", "成功回调\n" + account_info.getCode());
                }, e -> loginActivity.runOnUiThread(() -> {
                    ToastUtil.showToast("连接超时");
                }));
    };


    /**
     * Hands the login runnable to the base class's setStateAsync; it is called only after all
     * click-time checks pass.
     */
    public void staSetAsync() {
        setStateAsync(runnable);
    }
}
