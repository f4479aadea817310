/*
 * Binds margin-deposit records to the item_amount_bank layout with a fixed title, passing false to
 * setGone for two of its sections. A fake record shows the unopened icon and zero amounts taken
 * from resources. A real record shows the electronic icon with its unavailable and available
 * balances. Each bind also sets a background drawable from AmountBankInfoActivity.getBankDrawable.
 */
package com.example.shendu.adapter;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.example.shendu.R;
import com.example.shendu.activity.AmountBankInfoActivity;
import com.example.shendu.base.BaseQcAdapter;
import com.example.shendu.infos.BaoZhengJin_Info;
import com.example.shendu.widget.recycler.MyViewHolder;

public class ProtectAdapter extends BaseQcAdapter<BaoZhengJin_Info.DataBean> {

    public ProtectAdapter() {
        super(R.layout.item_amount_bank);
    }

    @Override
    protected void convert(MyViewHolder helper, BaoZhengJin_Info.DataBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_item_amount_bank_name,"保证金");
        helper.setGone(R.id.item_money,false);
        helper.setGone(R.id.ll_item_amount_login_bank,false);
        // Fake entries get placeholders, so their balance getters are never called here.
        if(item.isFake()){
            helper.setImageResource(R.id.iv_open,R.mipmap.icon_un_open);
            helper.setText(R.id.tv_item_amount_frozen_money,mContext.getString(R.string.d_amount_zero));
            helper.setText(R.id.tv_item_amount_available_amount,mContext.getString(R.string.d_amount_zero));
        }else {
            helper.setImageResource(R.id.iv_open,R.mipmap.icon_electron);
            helper.setText(R.id.tv_item_amount_frozen_money,item.getUnavailableBalance());
            helper.setText(R.id.tv_item_amount_available_amount,item.getAvailableBalance());
        }
        View root = helper.getView(R.id.item_root);
        // The two colors travel as the x and y of a Point, and a new drawable is built on every
        // bind.
        Drawable bankDrawable = AmountBankInfoActivity.getBankDrawable(mContext,new Point(Color.parseColor("#FFF6EFDE"), Color.parseColor("#FFCAC0A6")),R.dimen.dp_10);
        root.setBackground(bankDrawable);

    }


}
