/*
 * Runs once a second on handler: each run adds one to the activity's shared startTime, shows
 * btn_quxiaodingdan when startTime seconds plus getTime pass ss and hides it otherwise, then posts
 * itself again one second later.
 */
package com.example.shendu.activity;

import android.os.Handler;
import android.view.View;

class CancelOrderCountdown implements Runnable {
    final My_Order_XiangXiActivity activity;
    final long getTime;
    final long ss;
    final Handler handler;

    CancelOrderCountdown(My_Order_XiangXiActivity activity, long getTime, long ss, Handler handler) {
        this.activity = activity;
        this.getTime = getTime;
        this.ss = ss;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.startTime++;
        // startTime counts seconds, while getTime and ss are in milliseconds; with getTime 1000
        // and ss 5000 the button stays hidden at startTime 4 (5000 is not > 5000) and appears at 5
        // (6000 > 5000).
        if (activity.startTime * 1000L + getTime > ss) {
            activity.btn_quxiaodingdan.setVisibility(View.VISIBLE);
        } else {
            activity.btn_quxiaodingdan.setVisibility(View.GONE);
        }
        handler.postDelayed(this, 1000L);
    }
}
