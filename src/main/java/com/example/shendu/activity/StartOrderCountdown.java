/*
 * Per-second ticker for My_Order_XiangXiActivity: increments the shared startTime, shows
 * kaishijiedan once startTime * 1000 + getTime exceeds ss and hides it until then, and re-posts
 * itself on handler every 1000 ms.
 */
package com.example.shendu.activity;

import android.os.Handler;
import android.view.View;

class StartOrderCountdown implements Runnable {
    final My_Order_XiangXiActivity activity;
    final long getTime;
    final long ss;
    final Handler handler;

    StartOrderCountdown(My_Order_XiangXiActivity activity, long getTime, long ss, Handler handler) {
        this.activity = activity;
        this.getTime = getTime;
        this.ss = ss;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.startTime++;
        // With getTime 2000 and ss 10000, kaishijiedan stays hidden until startTime reaches 9,
        // where 11000 > 10000.
        if (activity.startTime * 1000L + getTime > ss) {
            activity.kaishijiedan.setVisibility(View.VISIBLE);
        } else {
            activity.kaishijiedan.setVisibility(View.GONE);
        }
        handler.postDelayed(this, 1000L);
    }
}
