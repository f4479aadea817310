/*
 * Base for fragments. onCreate captures the host context, builds a progress dialog from it and
 * optionally registers on the event bus, whose main-thread events are forwarded to onEventComing.
 * The progress and navigation helpers mirror the activity base, starting screens with optional
 * extras.
 */
package com.example.shendu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.shendu.bean.EventCenter;
import com.example.shendu.utils.event.EventBusUtil;
import com.example.shendu.widget.progress.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {
    public Context mContext;
    protected MyProgressDialog mpd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is first set here, and the dialog and navigation helpers below rely on it, so
        // they are not ready before onCreate runs.
        mContext = getContext();
        mpd = new MyProgressDialog(mContext);
        if (bindEventBus()) {
            EventBusUtil.registerEventBus(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    protected void onEventComing(EventCenter eventCenter) {
    }

    /**
     * Subclasses override this to receive bus events through onEventComing.
     */
    protected boolean bindEventBus() {
        return false;
    }

    public void showProgress(String tips) {
        mpd.showProgress(tips);
    }

    public void showProgress() {
        mpd.showProgress();
    }

    public void dismissProgress() {
        // The null check lets this run before onCreate has created the dialog.
        if (mpd != null && mpd.isShowing())
            mpd.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration made in onCreate is undone in onDestroy, so a re-created view still gets
        // events. bindEventBus must return the same value both times.
        if (bindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The one-argument form is protected and starts the screen with no extras.
     */
    protected void goActivity(Class targetActivity) {
        goActivity(targetActivity, null);
    }

    public void goActivity(Class targetActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, targetActivity);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
