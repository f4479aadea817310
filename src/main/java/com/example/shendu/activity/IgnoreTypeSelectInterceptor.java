package com.example.shendu.activity;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.example.shendu.bean.Pair;

import java.util.List;

class IgnoreTypeSelectInterceptor implements LabelsView.OnSelectChangeIntercept {
    final My_Order_XiangXiActivity activity;
    final List ignoreTypes;

    IgnoreTypeSelectInterceptor(My_Order_XiangXiActivity activity, List ignoreTypes) {
        this.activity = activity;
        this.ignoreTypes = ignoreTypes;
    }

    /**
     * Returning true intercepts the change. Labels whose Pair key is in ignoreTypes are blocked
     * only when newSelect is set; otherwise every change passes.
     */
    @Override
    public boolean onIntercept(TextView label, Object data, boolean oldSelect, boolean newSelect, int position) {
        if (newSelect) {
            Pair pair = (Pair) data;
            return ignoreTypes.contains(pair.getKey());
        } else {
            return false;
        }
    }
}
