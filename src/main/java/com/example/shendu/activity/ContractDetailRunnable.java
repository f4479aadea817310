/*
 * Acts on a contract-detail response for My_Order_XiangXiActivity: on code 0 it opens
 * XmlShowActivity with the response data as "weburl" and "合同详情" as "type". On any other code it
 * shows the response message as a toast.
 */
package com.example.shendu.activity;

import android.content.Intent;

import com.example.shendu.infos.JDFuKuan_info;
import com.example.shendu.utils.ToastUtil;

class ContractDetailRunnable implements Runnable {
    final My_Order_XiangXiActivity activity;
    final JDFuKuan_info info;

    ContractDetailRunnable(My_Order_XiangXiActivity activity, JDFuKuan_info info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        // Only code 0 counts as success, and getData() is passed on unchecked as the page address
        // for XmlShowActivity.
        if (info.getCode() == 0) {
            Intent intent = new Intent(activity, XmlShowActivity.class);
            intent.putExtra("weburl", info.getData());
            intent.putExtra("type", "合同详情");
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(info.getMsg());
        }
    }
}
