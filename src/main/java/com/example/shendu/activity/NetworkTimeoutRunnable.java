/*
 * Shows the fixed toast "网络链接超时" when run.
 */
package com.example.shendu.activity;

import com.example.shendu.utils.ToastUtil;

class NetworkTimeoutRunnable implements Runnable {
    final My_Order_XiangXiActivity activity;

    NetworkTimeoutRunnable(My_Order_XiangXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.showToast("网络链接超时");
    }
}
