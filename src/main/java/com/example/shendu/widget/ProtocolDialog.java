/*
 * Builds an alert dialog in the normalDialog style around the update dialog layout. It keeps the
 * URL it is given and routes clicks on the close and update buttons to its own onClick.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.shendu.R;

public class ProtocolDialog extends AlertDialog implements View.OnClickListener {
    private Context mContext;
    //弹窗链接
    private String url;
    private View rootView;
    public ProtocolDialog(Context context, String url) {
        super(context, R.style.normalDialog);
        this.url = url;
        this.mContext = context;
        rootView = View.inflate(context, R.layout.dialog_update, null);
        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.btn_update).setOnClickListener(this);
        setView(rootView);
    }


    @Override
    public void onClick(View v) {
    }

}
