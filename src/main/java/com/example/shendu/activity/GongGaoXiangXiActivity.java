/*
 * Builds this screen's whole content view by rendering GongGaoXiangXiWidget through the relight
 * WidgetUtils, with no other setup.
 */
package com.example.shendu.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shendu.widget.GongGaoXiangXiWidget;
import com.ittianyu.relight.utils.WidgetUtils;

public class GongGaoXiangXiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(WidgetUtils.render(this, GongGaoXiangXiWidget.class));

    }
}
