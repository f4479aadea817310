/*
 * Binds each BsTicketBean to the item_bs_ticket layout after BaseQcAdapter's own convert, showing
 * its acceptance name and its average annual interest with a percent sign appended.
 */
package com.example.shendu.adapter;

import com.example.shendu.R;
import com.example.shendu.base.BaseQcAdapter;
import com.example.shendu.base.BsTicketBean;
import com.example.shendu.widget.recycler.MyViewHolder;

public class HomeBottomAdapter2 extends BaseQcAdapter<BsTicketBean> {

    public HomeBottomAdapter2() {
        super(R.layout.item_bs_ticket);
    }

    @Override
    protected void convert(MyViewHolder helper, BsTicketBean item) {
        super.convert(helper, item);
        helper.setText(R.id.bs_tv_name, item.getAcceptance())
                .setText(R.id.bs_tv_rate, item.getAverageAnnualInterest()+"%");
    }
}
