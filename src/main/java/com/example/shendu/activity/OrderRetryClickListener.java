/*
 * Click handler with the same steps as OrderRefreshClickListener: closes the activity's
 * mDialogUtils dialog, then calls getOrderXiangXi().
 */
package com.example.shendu.activity;

import android.view.View;

class OrderRetryClickListener implements View.OnClickListener {
    final My_Order_XiangXiActivity activity;

    OrderRetryClickListener(My_Order_XiangXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mDialogUtils.closeDialog();
        activity.getOrderXiangXi();
    }
}
