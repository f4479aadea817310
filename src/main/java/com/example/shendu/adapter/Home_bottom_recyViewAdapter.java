/*
 * Shows one row per HomeDealPriceBean: a category title plus maximum, minimum and average rates,
 * each paired with its change in basis points. setList swaps in a new list and redraws everything.
 * onBindViewHolder turns the title code into a label with getTitleName and formats each change
 * with setBp.
 */
package com.example.shendu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shendu.R;
import com.example.shendu.bean.HomeDealPriceBean;

import java.util.ArrayList;
import java.util.List;

public class Home_bottom_recyViewAdapter extends RecyclerView.Adapter<Home_bottom_recyViewAdapter.mViewHolder> {

    /**
     * setList replaces this reference rather than copying the list. A null list is accepted and
     * counts as empty in getItemCount.
     */
    private List<HomeDealPriceBean> mList = new ArrayList();

    public void setList(List<HomeDealPriceBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public mViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_bottom_recview_item, parent, false);
        return new mViewHolder(view);
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        HomeDealPriceBean homeDealPriceBean = mList.get(position);
        holder.tv_type.setText(getTitleName(homeDealPriceBean.getTitle()));
        holder.tv_home_bottom_2_2.setText(homeDealPriceBean.getMaxRate() + "%");
        setBp(holder.tv_home_bottom_2_3, homeDealPriceBean.getMaxRateDiff());
        holder.tv_home_bottom_3_2.setText(homeDealPriceBean.getMinRate() + "%");
        setBp(holder.tv_home_bottom_3_3, homeDealPriceBean.getMinRateDiff());
        holder.tv_home_bottom_4_2.setText(homeDealPriceBean.getAvgRate() + "%");
        setBp(holder.tv_home_bottom_4_3, homeDealPriceBean.getAvgRateDiff());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the seven text views looked up once per inflated row. The _2 fields show rates and
     * the matching _3 fields show their changes.
     */
    class mViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type;

        TextView tv_home_bottom_2_2;
        TextView tv_home_bottom_2_3;
        TextView tv_home_bottom_3_2;
        TextView tv_home_bottom_3_3;
        TextView tv_home_bottom_4_2;
        TextView tv_home_bottom_4_3;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_home_bottom_2_2 = itemView.findViewById(R.id.tv_home_bottom2_2);
            tv_home_bottom_2_3 = itemView.findViewById(R.id.tv_home_bottom2_3);
            tv_home_bottom_3_2 = itemView.findViewById(R.id.tv_home_bottom3_2);
            tv_home_bottom_3_3 = itemView.findViewById(R.id.tv_home_bottom3_3);
            tv_home_bottom_4_2 = itemView.findViewById(R.id.tv_home_bottom4_2);
            tv_home_bottom_4_3 = itemView.findViewById(R.id.tv_home_bottom4_3);
        }
    }

    /**
     * Colors by sign: positive is red and gets an explicit plus, negative is green and keeps its
     * own minus, zero is grey. For example, "5" shows "+5bp" and "-2" shows "-2bp". An empty or
     * null value leaves the view unchanged, and a non-numeric string throws NumberFormatException.
     */
    private void setBp(TextView textView, String bp) {
        if (!TextUtils.isEmpty(bp)) {
            if (Double.parseDouble(bp) > 0) {
                textView.setTextColor(Color.parseColor("#E60111"));
                textView.setText("+" + bp + "bp");
            } else if (Double.parseDouble(bp) < 0) {
                textView.setTextColor(Color.parseColor("#1AB616"));
                textView.setText(bp + "bp");
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setText(bp + "bp");
            }
        }
    }

    /**
     * Maps the codes 11 to 16, 18 and 19 to short labels. Null or any other code, such as 17,
     * gives an empty string.
     */
    private static String getTitleName(String title) {
        String name = "";
        if (title == null) return name;
        switch (title) {
            case "11":
                name = "国股";
                break;
            case "12":
                name = "大商";
                break;
            case "13":
                name = "城商";
                break;
            case "14":
                name = "外资";
                break;
            case "15":
                name = "三农";
                break;
            case "16":
                name = "村镇";
                break;
            case "18":
                name = "财票";
                break;
            case "19":
                name = "民营";
                break;

        }
        return name;
    }
}
