/*
 * Settings screen that fills the phone row with a masked number and the version row with the
 * package version. onClick routes taps by view id to the other settings screens. For logout, it
 * first shows a confirmation dialog. Confirming clears the stored login keys and push tags, resets
 * the application's logout flag, opens LoginActivity with "type" set to 1 and finishes this
 * screen.
 */
package com.example.shendu.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.activity.AboutWeActivity;
import com.example.shendu.activity.GengHuanPhoneNumberActivity;
import com.example.shendu.activity.XiuGaiPswActivity;
import com.example.shendu.activity.YaoQingActivity;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.utils.Preferences;
import com.example.shendu.views.DialogUtils;
import com.example.shendu.widget.SettingRow;
import com.mob.pushsdk.MobPush;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {
    /**
     * One dialog helper is reused for every logout prompt, and closeDialog is called on it from
     * both dialog buttons.
     */
    private DialogUtils mDialogUtils = new DialogUtils();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SettingRow) findViewById(R.id.st_change_phone)).setContent(getStarMobile(Preferences.getValue("mobile", "")));
        ((SettingRow) findViewById(R.id.st_version)).setContent(getVersion());
    }

    /**
     * 格式化手机号, 前3后4，中间用星号隐藏
     *
     * @return 格式化后的手机号，若为空则返回""
     */
    public static String getStarMobile(String marketMobile) {
        // For 11 or more characters, characters 3 to 6 become four stars, so "12345678901" gives
        // "123****8901"; shorter input comes back unchanged.
        if (!TextUtils.isEmpty(marketMobile)) {
            if (marketMobile.length() >= 11) {
                return marketMobile.substring(0, 3) + "****" + marketMobile.substring(7, marketMobile.length());
            }else {
                return marketMobile;
            }
        }else {
            return "";
        }
    }

    public String getVersion() {

        try {
            // versionName is read from the installed package info, and any lookup failure falls
            // through to the fixed text below.
            return this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "找不到版本号";
    }

    public void onClick(View view) {
        if (view.getId() == R.id.st_change_phone) {//更换手机号
            goActivity(GengHuanPhoneNumberActivity.class);
        } else if (view.getId() == R.id.st_change_pwd) {//修改密码
            goActivity(XiuGaiPswActivity.class);
        }
        else if (view.getId() == R.id.st_invite) {//邀请好友
            goActivity(YaoQingActivity.class);
        }
        else if (view.getId() == R.id.st_about) {//关于我们
            goActivity(AboutWeActivity.class);
        }
        else if (view.getId() == R.id.tuichu) {//退出
            // The dialog must be built from dialog_enter before its child views can be looked up
            // on getView().
            mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);
            TextView mTv_tishixinxi =  mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
            Button mDialog_cancel = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
            Button mDialog_enter = mDialogUtils.getView().findViewById(R.id.dialog_enter);
            mTv_tishixinxi.setText("确定退出登录?");
            mDialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogUtils.closeDialog();
                }
            });
            mDialog_enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogUtils.closeDialog();
                    // The stored data is cleared before LoginActivity starts, so the login screen
                    // opens with no saved token or mobile.
                    clearUserData();
                    MobPush.cleanTags();//清除标签
                    //重置logout标志
                    ShenDuApplication.setIsLogout(0);
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    finish();
                }
            });
        }
        else if (view.getId() == R.id.st_switch) {//消息设置
            goActivity(SettingMessageActivity.class);
        }
    }

    /**
     * 退出清除数据
     */
    public static void clearUserData() {
        Preferences.removeKey("isLogin");
        Preferences.removeKey("token");
        Preferences.removeKey("mobile");
        Preferences.removeKey("corpName");
        Preferences.removeKey("corpId");
        Preferences.removeKey("inviteCode");
        Preferences.removeKey("clientManager");
        Preferences.removeKey("areaName");
        Preferences.removeKey("qiyerenzheng");
        Preferences.removeKey("jd_mobile");
    }

}
