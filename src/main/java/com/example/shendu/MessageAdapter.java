/*
 * Fills each message row with an entry's title, content and creation date, putting them into three
 * text views of the row layout passed to the constructor.
 */
package com.example.shendu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.shendu.infos.MessageInfoEntity;

class MessageAdapter extends BaseQuickAdapter<MessageInfoEntity.ListBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfoEntity.ListBean item) {
        helper.setText(R.id.tv_name_item_message_fragment,item.getTitle())
        .setText(R.id.tv_ticket_item_message_fragment,item.getContent())
        .setText(R.id.tv_time_item_message_fragment,item.getCreateDate());
    }
}
