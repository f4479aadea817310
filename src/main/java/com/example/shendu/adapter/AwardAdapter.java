/*
 * Binds award record beans into item_award_detail rows: convert formats the earnings date, shows
 * the rate as a percentage, and shows balance and gain divided by 100 with a yuan suffix, and
 * getStateText turns the integer status into a label.
 */
package com.example.shendu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.shendu.R;
import com.example.shendu.infos.AwardDetailBean;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.FormatUtils;

import java.util.List;

public class AwardAdapter extends BaseQuickAdapter<AwardDetailBean.DataBean.PageListBean.RecordsBean, BaseViewHolder> {

    public AwardAdapter(List<AwardDetailBean.DataBean.PageListBean.RecordsBean> data) {
        super(R.layout.item_award_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardDetailBean.DataBean.PageListBean.RecordsBean item) {
        int state = item.getStatus();

        helper
                .setText(R.id.tv_time, FormatUtils.awardTimeForm(item.getEarningsDate()))
                .setText(R.id.tv_rate, item.getRate() + "%")
                .setText(R.id.tv_account_amount, CalculateUtil.doubleFormat(item.getBalance() / 100.00) + "元")
                .setText(R.id.tv_award_amount, CalculateUtil.doubleFormat(item.getGain() / 100.00) + "元")
                .setText(R.id.tv_state, getStateText(state));
    }

    /**
     * Statuses 3 and 4 share the same label; any status outside 0 to 4 returns an empty string, so
     * the state view is blanked rather than left unset.
     */
    private String getStateText(int state) {
        switch (state) {
            case 0:
                return "可提现";
            case 1:
                return "已申请";
            case 2:
                return "已提现";
            case 3:
            case 4:
                return "被驳回";
            default:
                return "";
        }
    }
}
