/*
 * Shows the stored invitation code, an invite link made by appending that code to
 * BaseUrl.YaoQingLianJieTou, and a QR code of the same link. initView runs once from onCreate
 * after setContentView, binds the views and fills them. The two copy buttons put either the code
 * or the link text on the clipboard.
 */
package com.example.shendu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shendu.R;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.king.zxing.util.CodeUtils;

//邀请码界面
public class YaoQingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView aboutwe_next_Title;
    private ImageView yaoqingerweima;
    private TextView yaoqingma;
    private TextView yaoqinglianjie;
    private TextView fuzhi;
    private TextView fuzhi2;
    /**
     * These two are rebuilt on every copy click, and nothing else reads them.
     */
    private ClipboardManager cm;
    private ClipData mClipData;
    private String st_yaoqingma;
    private TextView tv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaoqing);
        initView();
    }

    private void initView() {
        tv_back = findViewById(R.id.tv_back);
        aboutwe_next_Title = findViewById(R.id.aboutwe_next_Title);
        fuzhi = findViewById(R.id.fuzhi);
        fuzhi2 = findViewById(R.id.fuzhi2);
        tv_back.setOnClickListener(this);
        fuzhi.setOnClickListener(this);
        fuzhi2.setOnClickListener(this);
        yaoqingma = findViewById(R.id.yaoqingma);
        yaoqinglianjie = findViewById(R.id.yaoqinglianjie);
        yaoqingerweima = findViewById(R.id.yaoqingerweima);
        // With no stored "inviteCode", the code view is blank, and both the link and the QR code
        // hold only the prefix.
        st_yaoqingma = Preferences.getValue("inviteCode","");
        yaoqingma.setText(st_yaoqingma); //邀请码
        yaoqinglianjie.setText(BaseUrl.YaoQingLianJieTou + st_yaoqingma); //邀请链接
        // The QR bitmap is generated at 300 pixels from the same string the link view shows.
        Bitmap bitmap = CodeUtils.createQRCode(BaseUrl.YaoQingLianJieTou + st_yaoqingma,300);
        yaoqingerweima.setImageBitmap(bitmap); //二维码
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fuzhi:
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", st_yaoqingma);
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast("复制成功");
                break;
            case R.id.fuzhi2:
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the link view's displayed text, trimmed, instead of rebuilding the link
                // from the code.
                mClipData = ClipData.newPlainText("Label", yaoqinglianjie.getText().toString().trim());
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast("复制成功");
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
