/*
 * Adapter for the announcement list built on the refresh library's RecyclerArrayAdapter.
 * OnCreateViewHolder creates a My_GongGaoViewHolder that inflates gonggao_item and caches its
 * three text views. The library then calls setData on that holder, which writes the title, brief
 * and update date. The constructor casts its context to GongGaoActivity, so passing any other
 * context throws ClassCastException.
 */
package com.example.shendu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.shendu.R;
import com.example.shendu.activity.GongGaoActivity;
import com.example.shendu.infos.GongGao_Info;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * 公告 adapter
 */
public class GongGaoAdapter extends RecyclerArrayAdapter<GongGao_Info.DataBean.ListBean> {

    private GongGaoActivity gongGaoActivity;
    private My_GongGaoViewHolder my_gongGaoViewHolder;

    public GongGaoAdapter(Context context) {
        super(context);
        gongGaoActivity = (GongGaoActivity) context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        // Overwritten on every creation, so getViewHolder returns only the most recently created
        // holder, not one tied to a particular position.
        my_gongGaoViewHolder = new My_GongGaoViewHolder(viewGroup);
        return my_gongGaoViewHolder;
    }

    public My_GongGaoViewHolder getViewHolder() {
        return my_gongGaoViewHolder;
    }

    public class My_GongGaoViewHolder extends BaseViewHolder<GongGao_Info.DataBean.ListBean> {

        private TextView tv_gonggaobiaoti;                 //公告标题
        private TextView tv_gonggaoneirong;                //公告内容
        private TextView tv_gonggaoshijian;                //公告时间

        /**
         * This constructor inflates the layout and looks up the text views that setData writes to.
         */
        public My_GongGaoViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.gonggao_item);

            tv_gonggaobiaoti = getView(R.id.tv_gonggaobiaoti);
            tv_gonggaoneirong = getView(R.id.tv_gonggaoneirong);
            tv_gonggaoshijian = getView(R.id.tv_gonggaoshijian);

        }

        public My_GongGaoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(GongGao_Info.DataBean.ListBean listBean) {
            // The superclass call runs first so the library records the bound item before the text
            // views are filled.
            super.setData(listBean);
            tv_gonggaobiaoti.setText(listBean.getTitle());
            tv_gonggaoneirong.setText(listBean.getBrief());
            tv_gonggaoshijian.setText(listBean.getUpdateDate());
        }
    }

}
