/*
 * Shows the splash layout and waits two seconds. It then opens the tab navigation screen, or, when
 * the stored "yinsitiaokuan" value is 0, shows a dialog with a web page and two buttons. Tapping
 * tongyi stores 1, starts push through ShenDuApplication.initApp and continues to the main screen.
 * Tapping zanbutongyi stores 0 and closes the activity.
 */
package com.example.shendu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.Preferences;
import com.example.shendu.views.DialogUtils;
import com.ycbjie.webviewlib.view.X5WebView;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class SplashActivity extends BaseActivity {
    private DialogUtils mDialogUtils;

    {
        mDialogUtils = new DialogUtils();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UltimateBarX.with(this)
                .fitWindow(true)
                .color(Color.parseColor("#FFF4F7FC"))
                .light(true)
                .applyStatusBar();
        // Read once during creation, so the delayed callback uses the value from that moment.
        int consent = Preferences.getValue("yinsitiaokuan",0);
        findViewById(R.id.imageView15).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left before the delay ended: nothing opens.
                if (isFinishing() || isDestroyed()) return;
                if(consent == 0){
                    showYinSiZhengCe();
                }else goMain();
            }
        },2000);
    }

    private void goMain() {
         startActivity(new Intent(this,Tab_BottomNavigationActivity.class));
         finish();
    }


    private void showYinSiZhengCe() {
        // Example: a display 2000 px tall gives a dialog 1200 px tall; the width stays at 300 dp
        // converted to pixels.
        int dialogHeight = (int) ( getWindowManager().getDefaultDisplay().getHeight() * 0.6);
        mDialogUtils.customDialog(mContext, R.layout.wlfuxyandyszc, R.style.showDialog, Gravity.CENTER, CViewUtil.dp2px(mContext,300), dialogHeight, R.style.AnimCenter);
        X5WebView X5yinsitiaokuan = mDialogUtils.getView().findViewById(R.id.X5yinsitiaokuan);
        Button zanbutongyi = mDialogUtils.getView().findViewById(R.id.zanbutongyi);
        Button tongyi = mDialogUtils.getView().findViewById(R.id.tongyi);
        X5yinsitiaokuan.loadUrl(BaseUrl.YinSixieyiUrl);
        zanbutongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mDialogUtils.closeDialog();
                // Storing 0, the same as the unset default, means the dialog appears again on the
                // next launch.
                Preferences.setValue("yinsitiaokuan",0);
            }
        });
        tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.setValue("yinsitiaokuan",1);
                // Called only after storing 1, because initApp reads that value to decide whether
                // push starts.
                ShenDuApplication.getThis().initApp();
                mDialogUtils.closeDialog();
                // goMain also finishes this activity, so pressing back does not return to the
                // splash screen.
                goMain();
            }
        });
    }


}
