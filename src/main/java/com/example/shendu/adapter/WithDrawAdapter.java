/*
 * Fills one withdrawal-record row per item. It converts the stored amount to a display figure and
 * labels the apply and handle times. It picks which account text to show, and maps the status code
 * to a success or failure line with the rejection reason.
 */
package com.example.shendu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.shendu.R;
import com.example.shendu.infos.WithdrawBean;
import com.example.shendu.utils.CalculateUtil;

import java.util.List;

public class WithDrawAdapter extends BaseQuickAdapter<WithdrawBean.WithdrawsBean.RecordsBean, BaseViewHolder> {
    public WithDrawAdapter(List<WithdrawBean.WithdrawsBean.RecordsBean> data) {
        super(R.layout.item_witdraw_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.WithdrawsBean.RecordsBean item) {
        // The amount is divided by 100 before formatting, so a stored 12345 becomes 123.45.
        helper.setText(R.id.tv_amount, CalculateUtil.doubleFormat(item.getAmount()/100d));
        helper.setText(R.id.tv_create_time, String.format("申请时间：%s", item.getCreateTime()));
        helper.setText(R.id.tv_handle_time, String.format("处理时间：%s", item.getHandleTime()));
        helper.setText(R.id.tv_withdraw_account, item.getAcctNo());
        // The bare account number shows only when a bank branch name exists. Otherwise it is
        // hidden and the account-name line below shows the number instead, so the number never
        // appears twice.
        helper.setGone(R.id.tv_withdraw_account, !TextUtils.isEmpty(item.getBankChildName()));
        helper.setText(R.id.tv_withdraw_account_name, String.format("提现账户：%s", TextUtils.isEmpty(item.getBankChildName()) ? item.getAcctNo() : item.getBankChildName()));

        // Only status 2 counts as success; every other value shows the failure text and the
        // reason.
        if (item.getWithdrawStatus() == 2) {
            helper.setText(R.id.tv_state, "提现成功")
                    .setVisible(R.id.tv_refuse_reason, false);
        } else {
            helper.setText(R.id.tv_state, "提现失败")
                    .setVisible(R.id.tv_refuse_reason, true)
                    .setText(R.id.tv_refuse_reason, String.format("驳回原因：%s", item.getReason()));
        }
    }
}
