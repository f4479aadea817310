/*
 * Base for screens. onCreate locks portrait, sets the subclass layout, binds views, creates a
 * shared progress dialog and styles the status bar. It also passes intent extras to a hook and
 * optionally joins the event bus, and onDestroy undoes the binding, dialog and bus steps. Bus
 * events arrive on the main thread and are forwarded to onEventComing. Touch dispatch drops rapid
 * repeat presses, and helper methods start other screens with optional extras.
 */
package com.example.shendu.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.shendu.R;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.event.EventBusUtil;
import com.example.shendu.widget.progress.MyProgressDialog;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext = this;
    protected MyProgressDialog mpd;
    protected Unbinder unbinder;
    private long clickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A subclass returning 0 sets no content view here. The ButterKnife binding below still
        // runs and looks views up in whatever content view the activity has.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        unbinder = ButterKnife.bind(this);
        mpd = new MyProgressDialog(mContext);
        UltimateBarX.with(this).fitWindow(true).colorRes(R.color.cl_title_bg_color).light(true).applyStatusBar();
        // getBundle is called only when the launching intent carried extras.
        if (getIntent().getExtras() != null) {
            getBundle(getIntent().getExtras());
        }
        // Subclasses opt in by overriding bindEventBus. The same method decides unregistering in
        // onDestroy, so it must return a constant value.
        if (bindEventBus()) {
            EventBusUtil.registerEventBus(this);
        }
    }

    protected boolean bindEventBus() {
        return false;
    }

    protected void getBundle(Bundle extras) {
    }

    protected abstract int getLayoutId();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        long now = System.currentTimeMillis();
        // Swallow touch-downs arriving within 200 ms of the previous one
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The window is measured from the last accepted press, because swallowed presses do
            // not update clickTime. With presses at 1000, 1150 and 1250 ms: 1150 - 200 = 950 <
            // 1000, so the second is dropped; 1250 - 200 = 1050, which is not below 1000, so the
            // third is accepted.
            if (now - 200 < clickTime) {
                return true;
            } else {
                clickTime = now;
            }
        }
        // Swallowed presses return before this point; every other event reaches it and the normal
        // dispatch.
        CViewUtil.isShouldHideInput(getCurrentFocus(), ev);
        return super.dispatchTouchEvent(ev);
    }

    public void goActivity(Class targetActivity) {
        goActivity(targetActivity, null);
    }

    public void goActivity(Class targetActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void goActivityFinish(Class targetActivity) {
        goActivityFinish(targetActivity, null);
    }

    protected void goActivityFinish(Class targetActivity, Bundle bundle) {
        // The new screen is started before this one finishes.
        goActivity(targetActivity, bundle);
        finish();
    }

    /**
     * Without an explicit code the request code defaults to 0.
     */
    protected void goActivityForResult(Class targetActivity) {
        goActivityForResult(targetActivity, 0, null);
    }

    protected void goActivityForResult(Class targetActivity, int requestCode) {
        goActivityForResult(targetActivity, requestCode, null);
    }

    protected void goActivityForResult(Class targetActivity, Bundle bundle) {
        goActivityForResult(targetActivity, 0, bundle);
    }

    protected void goActivityForResult(Class targetActivity, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void showProgress(String tips) {
        mpd.showProgress(tips);
    }

    public void showProgress() {
        mpd.showProgress();
    }

    public void dismissProgress() {
        if (mpd != null && mpd.isShowing())
            mpd.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on destroy so it is not left showing over a finished activity.
        dismissProgress();
        if (unbinder != null)
            unbinder.unbind();
        if (bindEventBus()) {
            EventBusUtil.unRegisterEventBus(this);
        }
    }
}
