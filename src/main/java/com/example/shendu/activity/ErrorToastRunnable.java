/*
 * Reports a failed request: prints the stored throwable's stack trace, then shows the fixed toast
 * "网络请求失败".
 */
package com.example.shendu.activity;

import com.example.shendu.utils.ToastUtil;

class ErrorToastRunnable implements Runnable {
    final My_Order_XiangXiActivity activity;
    final Throwable error;

    ErrorToastRunnable(My_Order_XiangXiActivity activity, Throwable e) {
        this.activity = activity;
        this.error = e;
    }

    @Override
    public void run() {
        error.printStackTrace();
        ToastUtil.showToast("网络请求失败");
    }
}
