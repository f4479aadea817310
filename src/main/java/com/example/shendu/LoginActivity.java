/*
 * Shows the login screen, with its content built by rendering a StatfulWidget through WidgetUtils
 * rather than from a layout resource, and writes a log line each time the activity is created.
 */
package com.example.shendu;

import android.os.Bundle;
import android.view.KeyEvent;

import com.example.shendu.base.BaseActivity;
import com.example.shendu.utils.LogUtil;
import com.example.shendu.widget.StatfulWidget;
import com.ittianyu.relight.utils.WidgetUtils;

public class LoginActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(WidgetUtils.render(this, StatfulWidget.class));
        LogUtil.loge("ShenDu","------->Login");
    }
}
