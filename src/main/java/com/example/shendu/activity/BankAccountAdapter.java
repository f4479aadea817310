/*
 * Binds one bank account row. It maps the item's JD status code to a label and an icon, fills in
 * the company name, branch, CNAPS code and account number, and registers the copy view as a child
 * click target.
 */
package com.example.shendu.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.shendu.R;
import com.example.shendu.infos.BankInfoEntity;

public class BankAccountAdapter extends BaseQuickAdapter<BankInfoEntity.BankDateBean, BaseViewHolder> {
    public BankAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfoEntity.BankDateBean item) {
        String status;
        int icon;
        // 0 and 5 show under review, 1 and 4 show passed, 6 shows wrong information. Any other
        // code, for example 2 or 3, shows not opened with the no-pass icon.
        switch (item.getJdStatus()) {
            case 0:
            case 5:
                status = "审核中";
                icon = R.mipmap.icon_bank_review;
                break;
            case 1:
            case 4:
                status = "已通过";
                icon = R.mipmap.icon_bank_pass;
                break;
            case 6:
                status = "信息有误";
                icon = R.mipmap.icon_no_pass;
                break;
            default:
                status = "未开通";
                icon = R.mipmap.icon_no_pass;
                break;
        }
        helper.setText(R.id.tv_item_bank_statue, status)
                .setImageResource(R.id.iv_bank_post, icon)
                .setText(R.id.tv_account_bank_name, item.getCorpName())
                .setText(R.id.tv_account_bank_opening, item.getBankBranch())
                .setText(R.id.tv_account_bank_number, item.getCnapsCode())
                .setText(R.id.tv_account_user_number, item.getAcctNo())
                .addOnClickListener(R.id.tv_item_bank_copy);
    }
}
