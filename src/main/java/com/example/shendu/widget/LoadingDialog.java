/*
 * A loading dialog themed with LoadDialogStyle. Its layout is set in onCreate, so it only exists
 * once the dialog is first created or shown, and taps outside it do not dismiss it.
 */
package com.example.shendu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.example.shendu.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.LoadDialogStyle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }
}
