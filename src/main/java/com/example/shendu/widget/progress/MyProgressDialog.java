/*
 * Loading dialog with a single message line, opened by the showProgress overloads and closed by
 * closeProgress or dismiss. The constructor inflates the layout and keeps its message view in msg,
 * which the overloads write before showing. Several entry points catch and print exceptions
 * instead of throwing, and both the no-argument showProgress and dismiss skip their work when the
 * owning Activity is finishing.
 */
package com.example.shendu.widget.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.shendu.R;

public class MyProgressDialog extends Dialog {
    private TextView msg = null;

    public MyProgressDialog(Context context) {
        super(context, R.style.cl_progress_dialog);
        initProgress(context);
    }

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        initProgress(context);
    }

    public void initProgress(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.commonlibrary_alert_progress, null);
        this.msg = v.findViewById(R.id.tv_loadingmsg);
        // A transparent window background leaves only the inflated layout visible; the dialog
        // starts out cancelable by back press and by touching outside it.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.setContentView(v);
    }

    public void showProgress(String message) {
        try {
            msg.setText(message);
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An Integer is taken as a string resource id and a String as literal text; other types keep
     * the previous text. Unlike the other overloads, exceptions here reach the caller, and the
     * cancel flags stay changed for later shows.
     */
    public void showProgress(Object message, boolean isCancelable, boolean outcancel) {
        if (message instanceof Integer) {
            msg.setText((Integer) message);
        } else if (message instanceof String) {
            msg.setText((String) message);
        }
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(outcancel);
        this.show();
    }

    public void showProgress(Object message) {
        try {
            if (message instanceof Integer) {
                msg.setText((Integer) message);
            } else if (message instanceof String) {
                msg.setText((String) message);
            }
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        try {
            if (msg != null) {
                msg.setText("正在加载...");
            }
            // Showing over an Activity that is already finishing is skipped.
            if (getContext() instanceof Activity) {
                boolean isFinish = ((Activity) getContext()).isFinishing();  //现处于销毁状态的activity
                if (isFinish)
                    return;
            }
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeProgress() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(String content) {
        if (msg != null)
            msg.setText(content);
    }


    @Override
    public void dismiss() {
        if (isShowing()) {
            // Assumes getContext() is a ContextWrapper; the Activity state of its base context
            // decides whether dismissing goes ahead.
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    super.dismiss();
                }
            } else
                super.dismiss();
        }
    }
}
