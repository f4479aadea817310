package com.example.shendu.activity;

import android.os.Handler;
import android.view.View;

/**
 * Same ticker as StartOrderCountdown: each run adds one to the activity's shared startTime, sets
 * kaishijiedan visible or gone from startTime * 1000 + getTime > ss, and posts itself again after
 * one second.
 */
class StartOrderCountdownSecondary implements Runnable {
    final My_Order_XiangXiActivity activity;
    final long getTime;
    final long ss;
    final Handler handler;

    StartOrderCountdownSecondary(My_Order_XiangXiActivity activity, long getTime, long ss, Handler handler) {
        this.activity = activity;
        this.getTime = getTime;
        this.ss = ss;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.startTime++;
        //接单倒计时
        if (activity.startTime * 1000L + getTime > ss) {
            activity.kaishijiedan.setVisibility(View.VISIBLE);
        } else {
            activity.kaishijiedan.setVisibility(View.GONE);
        }
        // No stop condition: the runnable keeps re-posting until its callbacks are removed from
        // handler, and startTime goes on rising meanwhile.
        handler.postDelayed(this, 1000L);
    }
}
