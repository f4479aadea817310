/*
 * Shows one of four red-packet dialogs, picked by the constructor used: a login prompt, a start
 * prompt whose start button runs a caller-supplied listener, a result view with the amount and a
 * QR code, and an error message. Each constructor inflates its own layout and sends its close
 * button to onClick. show() makes the dialog non-cancelable over a transparent window. Saving the
 * QR bitmap goes through saveImage, which asks for storage permission and writes the image only
 * when every requested permission is granted.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.FileUtil;
import com.example.shendu.utils.SpanUtil;
import com.example.shendu.utils.ToastUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.util.CodeUtils;

import java.util.List;

public class HBDialog extends AlertDialog implements View.OnClickListener, View.OnLongClickListener{

    private Context mContext;
    /**
     * Built only by the amount constructor; saveImage is reached only from the save button and QR
     * view that this constructor wires up.
     */
    private Bitmap qrBitmap;

    //登录领红包提示
    public HBDialog(Context context){
        super(context, R.style.updateDialog);
        mContext = context;
        View view=View.inflate(context, R.layout.dialog_hb_login,null);
        view.findViewById(R.id.hb_close).setOnClickListener(this::onClick);
        view.findViewById(R.id.hb_login).setOnClickListener(this::onClick);
        TextView textView=view.findViewById(R.id.title);
        // Recolours the "168元" substring inside the title text already set by the layout.
        textView.setText(SpanUtil.colorSpan(Color.parseColor("#FFFFEB87"), textView.getText().toString(), "168元"));
        setView(view);
    }

    //开始红包
    public HBDialog(Context context, View.OnClickListener listener){
        super(context, R.style.updateDialog);
        View view=View.inflate(context, R.layout.dialog_hb_start,null);
        view.findViewById(R.id.hb_close).setOnClickListener(this::onClick);
        // The start button is handled wholly by the caller's listener; only the close button goes
        // to onClick.
        view.findViewById(R.id.hb_start).setOnClickListener(listener);
        setView(view);
    }

    //获取红包
    public HBDialog(Context context,String money,String url){
        super(context, R.style.updateDialog);
        mContext = context;
        // The amount is divided by 100 before "元" is appended: for money "1500" the quotient is
        // 15, so the title reads 喜提15元现金红包 with "15元" coloured.
        String moneyYuan = CalculateUtil.div(money, "100");
        View view=View.inflate(context, R.layout.dialog_hb_get,null);
        String moneyText = moneyYuan + "元";
        String text = "喜提"+ moneyText +"现金红包";
        TextView title = view.findViewById(R.id.title);
        title.setText(SpanUtil.colorSpan(Color.parseColor("#FFFFEB87"), text, moneyText));
        view.findViewById(R.id.hb_close).setOnClickListener(this::onClick);
        view.findViewById(R.id.hb_save).setOnClickListener(this::onClick);
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_qr);
        // The QR code encodes url at a size of 152dp converted to pixels, with the ic_qr bitmap as
        // its logo.
        qrBitmap = CodeUtils.createQRCode(url, CViewUtil.dp2px(context, 152), logoBitmap);
        ImageView hbQr = view.findViewById(R.id.hb_qr);
        hbQr.setImageBitmap(qrBitmap);
        hbQr.setOnLongClickListener(this::onLongClick);
        setView(view);
    }

    //红包错误提示
    public HBDialog(Context context,String msg){
        super(context, R.style.updateDialog);
        mContext = context;
        View view=View.inflate(context, R.layout.dialog_hb_error,null);
        view.findViewById(R.id.hb_close).setOnClickListener(this::onClick);
        TextView hbMsg = view.findViewById(R.id.hb_msg);
        // An empty or null message keeps the layout's default text.
        if(!TextUtils.isEmpty(msg))
            hbMsg.setText(msg);
        setView(view);

    }

    @Override
    public void show() {
        super.show();
        // With cancelable false, the back key does not dismiss the dialog, so only its buttons
        // close it.
        setCancelable(false);
        // The transparent window background lets the layout's own background show without the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hb_close) {
            dismiss();
        } else if (v.getId() == R.id.hb_login) {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            dismiss();
        } else if (v.getId() == R.id.hb_save) {//保存图片
            saveImage();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        saveImage();
        return false;
    }

    private void saveImage(){
        XXPermissions.with(mContext).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // isAll is true only when every requested permission was granted; a partial grant
                // is reported as a failure.
                if(isAll){
                    //保存图片至本地
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                        FileUtil.saveBitmap(mContext,qrBitmap);
                    }else {//android 10以下
                        FileUtil.saveImageToGallery(mContext,qrBitmap);
                    }
                    ToastUtil.showToast("图片已保存至手机相册");
                    dismiss();
                }else{
                    ToastUtil.showToast("获取权限失败");
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // quick is true when the permission was permanently denied, so the user must grant
                // it from system settings.
                if(quick){//被永久拒绝时提示手动授权
                    ToastUtil.showToast("被永久拒绝授权，请手动授予读写权限");
                }else{
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }
}
