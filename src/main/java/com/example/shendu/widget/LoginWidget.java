/*
 * Runs the login screen. initView finds the views, attaches listeners, and refills the username
 * and password saved under login_user_name and login_password. A seek bar acts as a
 * slide-to-verify control: it locks once dragged to its maximum and snaps back to zero if released
 * earlier. onClick handles close, forgot-password and register, while the login button's action
 * comes from outside through setOnClickListener.
 */
package com.example.shendu.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.RegisterActivity;
import com.example.shendu.activity.ForgetPswActivity;
import com.example.shendu.infos.Account_info;
import com.example.shendu.utils.Preferences;
import com.ittianyu.relight.widget.native_.AndroidWidget;

public class LoginWidget extends AndroidWidget<View> implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private TextView tvClose;
    private TextView register;
    private TextView fogPsw;
    private Button login_btn;
    private LoginActivity mLoginActivity;
    public CheckBox checkBox;
    public TextView seekBartv;
    public SeekBar seekBar;
    public EditText userName;
    public EditText Psw;
    private Account_info account_info;
    private Context context;

    //登录按钮的点击由外部设置
    public void setOnClickListener(View.OnClickListener listener) {
        login_btn.setOnClickListener(listener);
    }

    public LoginWidget(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
        this.context = context;
        // The cast throws ClassCastException unless LoginActivity hosts the widget; onClick later
        // finishes that activity.
        mLoginActivity = (LoginActivity) context;
    }

    @Override
    public View createView(Context context) {
        return View.inflate(context, R.layout.login, null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvClose = view.findViewById(R.id.Login_close);
        register = view.findViewById(R.id.register);
        fogPsw = view.findViewById(R.id.fogPsw);
        login_btn = view.findViewById(R.id.login_btn);
        checkBox = view.findViewById(R.id.checkBox);
        seekBartv = view.findViewById(R.id.seekBarTv);
        seekBar = view.findViewById(R.id.seekBar);
        userName = view.findViewById(R.id.userName);
        Psw = view.findViewById(R.id.Psd);
        seekBar.setOnSeekBarChangeListener(this);
        fogPsw.setOnClickListener(this);
        register.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        update();
        String loginUserName = Preferences.getValue("login_user_name", null);
        String loginPassword = Preferences.getValue("login_password", null);

        // A non-empty saved username is taken to mean the credentials were remembered, so the
        // checkbox is ticked to match.
        if (!TextUtils.isEmpty(loginUserName)) {
            checkBox.setChecked(true);
        }
        // When nothing was saved, both values are null and the fields are left empty.
        userName.setText(loginUserName);
        Psw.setText(loginPassword);

    }

    @Override
    public void update() {

        super.update();


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Disabling the bar at its maximum keeps the passed state: the user can no longer drag it
        // back, and onStopTrackingTouch then sees progress equal to max.
        if (seekBar.getProgress() == seekBar.getMax()) {
            seekBartv.setTextColor(Color.WHITE);
            seekBartv.setText("验证通过");
            seekBar.setEnabled(false);
        } else {
            seekBartv.setTextColor(ContextCompat.getColor(context, R.color.colorSbText));
            seekBartv.setText("请按住滑块，拖动到最右边");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() != seekBar.getMax()) {
            // Releasing before the end, for example at 80 of 100, resets progress to 0, so
            // verification must start over.
            seekBar.setProgress(0);
            seekBartv.setTextColor(ContextCompat.getColor(context, R.color.colorSbText));
            seekBartv.setText("请按住滑块，拖动到最右边");
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Login_close:
                // Closing reports RESULT_OK to the activity that started LoginActivity, then
                // finishes it.
                mLoginActivity.setResult(Activity.RESULT_OK);
                mLoginActivity.finish();
                break;
            case R.id.fogPsw:
                Intent intent1 = new Intent(context, ForgetPswActivity.class);
                // REORDER_TO_FRONT brings an existing instance of the target activity to the front
                // instead of starting a second one.
                intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent1);
                break;
            case R.id.register:
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
        }
    }
}
