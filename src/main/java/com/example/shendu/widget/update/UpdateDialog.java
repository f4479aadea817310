/*
 * Update prompt that shows release notes and, after the update tap and a storage permission grant,
 * swaps its content for a progress ring and downloads the package. The fade-out's stop callback in
 * update builds the progress views and starts the download, whose callbacks drive the ring, the
 * installation and the dismissal.
 */
package com.example.shendu.widget.update;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.shendu.R;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.FileUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.http.BaseRequestListener;
import com.example.shendu.utils.http.HttpUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class UpdateDialog extends AlertDialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Root of the inflated dialog_update layout; update() later reshapes its children in place.
     */
    private View rootView;
    /**
     * Download address of the package, used only by update().
     */
    private String url;

    public UpdateDialog(Context context, String url, String body) {
        super(context, R.style.updateDialog);
        this.url = url;
        this.mContext = context;
        // Literal backslash-n pairs in body become real line breaks; a null or empty body is set
        // unchanged.
        rootView = View.inflate(context, R.layout.dialog_update, null);
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(!TextUtils.isEmpty(body) ? body.replace("\\n", "\n") : body);
        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.btn_update).setOnClickListener(this);
        setView(rootView);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Hides the close button and turns off cancelling, so the dialog stays open until the download
     * succeeds or fails.
     */
    public void force() {
        rootView.findViewById(R.id.btn_close).setVisibility(View.GONE);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_update) {
            // The update starts only when every requested permission is granted; a partial grant,
            // a denial or a permanent denial each ends in a toast instead.
            XXPermissions.with(mContext)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) update();
                            else ToastUtil.showToast("获取权限失败");
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            if (never) {
                                ToastUtil.showToast("被永久拒绝授权，请手动授予读写权限");
                            } else {
                                ToastUtil.showToast("获取权限失败");
                            }
                        }
                    });
        }
    }

    private void update() {
        ((TextView) rootView.findViewById(R.id.update_title)).setText("正在更新中...");
        // Retitles the dialog, then runs two animations: the container height jumps to 260 dp and
        // the old content fades out.
        View content = rootView.findViewById(R.id.ll_update_content);
        LinearLayout container = rootView.findViewById(R.id.update_container);
        // A 1 ms duration makes the height change effectively immediate; its stop listener does
        // nothing.
        ViewAnimator.animate(container)
                .height(container.getHeight(), CViewUtil.dp2px(mContext, 260))
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {

                    }
                })
                .duration(1)
                .start();
        // Only when this 200 ms fade stops is the content replaced and the download started.
        ViewAnimator.animate(content)
                .alpha(1, 0)
                .interpolator(new LinearInterpolator())
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        container.removeView(content);
                        // A 92 dp square ring is placed 94 dp below the top and centered, followed
                        // by a caption 23 dp beneath it.
                        UpdateProgressView upv = new UpdateProgressView(mContext);
                        int len = CViewUtil.dp2px(mContext, 92);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(len, len);
                        layoutParams.topMargin = CViewUtil.dp2px(mContext, 94);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        container.addView(upv, layoutParams);
                        TextView textView = new TextView(mContext);
                        textView.setText("正在努力为您更新，请耐心等待～～");
                        textView.setTextColor(Color.parseColor("#000027"));
                        textView.setTextSize(12);
                        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        textLayoutParams.topMargin = CViewUtil.dp2px(mContext, 23);
                        textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        container.addView(textView, textLayoutParams);
                        String path = FileUtil.getExternalFilesDir(mContext) + "/update.apk";
                        HttpUtil.download(url, path, new BaseRequestListener() {
                            @Override
                            public void onProgress(int progress) {
                                super.onProgress(progress);
                                // Each progress report redraws the ring; updateProgress uses
                                // postInvalidate, which may be called off the main thread.
                                upv.updateProgress(progress);
                            }

                            @Override
                            public void onSuccess(String url, String filePath) {
                                super.onSuccess(url, filePath);
                                // The authority is the package name plus ".fileProvider" and must
                                // match the app's FileProvider for the install to receive a
                                // content URI.
                                String authority = UpdateDialog.this.getContext().getPackageName() + ".fileProvider";
                                FileUtil.installApk(mContext, new File(filePath), authority);
                                UpdateDialog.this.dismiss();
                            }

                            @Override
                            public void onFailed(String url, IOException e) {
                                super.onFailed(url, e);
                                // A failed download makes the dialog cancelable again while it
                                // still shows the progress layout, so the user can leave.
                                UpdateDialog.this.setCancelable(true);
                                ToastUtil.showToast("下载失败,请稍后再试");
                            }
                        });
                    }
                })
                .duration(200)
                .start();
    }
}
