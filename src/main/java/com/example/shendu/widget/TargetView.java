/*
 * Shows a full-screen overlay on an activity's content that asks for a targeting entry, checks it
 * against two server endpoints, and reports it to an OnTargetClick callback. show attaches the
 * overlay and keeps its content panel above the soft keyboard; hide detaches it. The confirm path
 * runs a user lookup and then a blacklist check with the same text. It passes the text on and
 * closes only when both succeed and neither blacklist case applies; cancel passes null and closes.
 */
package com.example.shendu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.example.shendu.R;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.BaseBean;
import com.example.shendu.bean.BlackResultBean;
import com.example.shendu.utils.SoftInputUtil;
import com.example.shendu.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

public class TargetView extends FrameLayout implements View.OnClickListener {
    private EditText editText;
    private OnTargetClick onTargetClick;
    /**
     * Set by show and used by hide to find the container; it is null until show is called, which
     * makes hide a no-op.
     */
    private Activity activity;

    public TargetView(Context context, OnTargetClick onTargetClick) {
        super(context);
        inflate(context, R.layout.view_bottom_target, this);
        // Semi-transparent black dims the activity behind the overlay.
        setBackgroundColor(Color.parseColor("#80000000"));
        editText = findViewById(R.id.editTextTextPersonName);
        // The overlay listens to its own clicks too, so a tap that reaches it outside the two
        // buttons falls to the else branch in onClick and closes it.
        setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        this.onTargetClick = onTargetClick;
    }

    /**
     * Adds this view to android.R.id.content at match_parent size and keeps the activity for hide.
     */
    public void show(Activity activity) {
        this.activity = activity;
        FrameLayout contentView = activity.findViewById(android.R.id.content);
        contentView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        SoftInputUtil softInputUtil = new SoftInputUtil();
        final View content = findViewById(R.id.content);
        final FrameLayout.LayoutParams lpContent = (FrameLayout.LayoutParams) content.getLayoutParams();
        softInputUtil.attachSoftInput(editText, getRootView(), new SoftInputUtil.ISoftInputChanged() {
            @Override
            public void onChanged(boolean show, int margin, int softInputH) {
                // While the keyboard is shown, the panel's bottom margin takes the margin reported
                // by SoftInputUtil so it sits above the keyboard; when the keyboard hides, the
                // margin resets to 0.
                if (show)
                    lpContent.bottomMargin = margin;
                else
                    lpContent.bottomMargin = 0;
                content.setLayoutParams(lpContent);
            }
        });
    }

    public void hide() {
        if (activity != null) {
            FrameLayout contentView = activity.findViewById(android.R.id.content);
            contentView.removeView(this);
        }
    }

    public interface OnTargetClick {
        void onClick(String content);
    }

    @Override
    public void onClick(View view) {
        // button is the cancel path: the callback receives null before the overlay closes.
        if (view.getId() == R.id.button) {
            if (onTargetClick != null)
                onTargetClick.onClick(null);
            hide();
        } else if (view.getId() == R.id.button2) {
            String mobile = editText.getText().toString();
            // Empty input stops here with a toast and the overlay stays open.
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showToast("请输入定向信息");
            } else {
                RxHttp.postJson(BaseUrl.QUERY_USER_BY_WORD)
                        .add("mobile", mobile)
                        .asClass(BaseBean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseBean -> {
                            // The lookup must return code 0 before the blacklist check runs; that
                            // check sends the same text as corpName. Both results are observed on
                            // the main thread, so the toasts and hide run there.
                            if (baseBean.getCode() == 0) {
                                RxHttp.postJson(BaseUrl.CHECK_BLACK)
                                        .add("corpName", mobile)
                                        .asClass(BlackResultBean.class)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(bean -> {
                                            if (bean.getCode() == 0) {
                                                // Results 1 and 3 show a toast saying the
                                                // counterparty has paused dealings with the user; 2
                                                // shows a toast saying the user has blacklisted the
                                                // counterparty. In those cases the overlay stays
                                                // open. Any other result passes the text to the
                                                // callback and closes.
                                                switch (bean.getResult()) {
                                                    case 1:
                                                    case 3:
                                                        ToastUtil.showToast("由于您曾存在违约记录，交易对手已暂停与您继续合作");
                                                        break;
                                                    case 2:
                                                        ToastUtil.showToast("您已将交易对手列入黑名单，请先将其移出接单方黑名单后再交易");
                                                        break;
                                                    default:
                                                        onTargetClick.onClick(mobile);
                                                        hide();
                                                        break;
                                                }
                                            } else {
                                                ToastUtil.showToast(bean.getMsg());
                                            }
                                        }, throwable -> {
                                            // Request errors are only printed; no toast is shown
                                            // and the overlay stays open.
                                            throwable.printStackTrace();
                                        });
                            } else {
                                ToastUtil.showToast(baseBean.getMsg());
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                        });
            }
        } else {
            hide();
        }
    }
}
