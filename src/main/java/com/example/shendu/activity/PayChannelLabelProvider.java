/*
 * Supplies the text for each pay-channel label, the value of its Pair, and adjusts the activity as
 * labels are drawn. Labels whose key is in ignoreTypes get the switched-off color, and the
 * activity's sp is pushed past any ignored label it points at. On the last label it selects sp in
 * mlablesView and fills zhifufangshi with the first bank branch from zpBankList when sp is 2, or
 * from zfBankList otherwise.
 */
package com.example.shendu.activity;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.example.shendu.R;
import com.example.shendu.bean.Pair;

import java.util.List;

class PayChannelLabelProvider implements LabelsView.LabelTextProvider<Pair<Integer, String>> {
    final My_Order_XiangXiActivity activity;
    final List ignoreTypes;
    final List payChannels;

    PayChannelLabelProvider(My_Order_XiangXiActivity activity, List ignoreTypes, List payChannels) {
        this.activity = activity;
        this.ignoreTypes = ignoreTypes;
        this.payChannels = payChannels;
    }

    @Override
    public CharSequence getLabelText(TextView label, int position, Pair<Integer, String> data) {
        if (ignoreTypes.contains(data.getKey())) {
            // sp moves forward one position per ignored label it lands on. When labels come in
            // ascending order, starting at sp 0 with positions 0 and 1 ignored gives sp 2.
            if (activity.sp == position) activity.sp++;
            label.setTextColor(activity.getResources().getColor(R.color.color_switch_off_text));
        }
        // The selection and bank text are applied only when the final label (payChannels.size() -
        // 1) is built, after sp has been adjusted for every ignored label before it.
        if (position == payChannels.size() - 1) {
            activity.mlablesView.setSelects(activity.sp);
            if (activity.sp == 2) {
                // An empty bank list leaves zhifufangshi unchanged rather than reading index 0.
                if (activity.zpBankList.size() != 0) {
                    activity.zhifufangshi.setText(activity.zpBankList.get(0).getBankBranch());
                }
            } else {
                if (activity.zfBankList.size() != 0) {
                    activity.zhifufangshi.setText(activity.zfBankList.get(0).getBankBranch());
                }
            }
        }
        return data.getValue();
    }
}
