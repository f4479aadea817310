/*
 * Shows the registration screen rendered from RegisterWidget, after setting the status bar to the
 * title background colour in light style, without fitting the window, so content can run beneath
 * it.
 */
package com.example.shendu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shendu.widget.RegisterWidget;
import com.ittianyu.relight.utils.WidgetUtils;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UltimateBarX.with(this)
                .fitWindow(false)
                .colorRes(R.color.cl_title_bg_color)
                .light(true)
                .applyStatusBar();
        setContentView(WidgetUtils.render(this, RegisterWidget.class));
    }
}
