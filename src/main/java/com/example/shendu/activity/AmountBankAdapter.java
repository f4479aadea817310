/*
 * A BaseQuickAdapter over String items whose convert binds nothing, so each row shows its layout
 * exactly as inflated.
 */
package com.example.shendu.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class AmountBankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AmountBankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
