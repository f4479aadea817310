/*
 * Announcement list adapter whose rows are GongGaoItemStaWidget objects built with the given
 * Lifecycle. Each holder wraps the view returned by the widget's render(). Binding passes the list
 * entry to the widget and, if a listener is set, attaches a click handler reporting the bound
 * position. setData swaps the whole list and redraws everything, while addData appends and
 * notifies only the inserted range.
 */
package com.example.shendu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shendu.infos.GongGao_Info;
import com.example.shendu.widget.GongGaoItemStaWidget;

import java.util.ArrayList;
import java.util.List;

public class GongGaoItemAdapter extends RecyclerView.Adapter<GongGaoItemAdapter.ViewHolder> {
    public interface ItemClickListener{
        void onClick(View view, int position);
    }
    private List<GongGao_Info.DataBean.ListBean> gongGao_infoList = new ArrayList<>();
    private Lifecycle lifecycle;
    private ItemClickListener itemClickListener;

    public GongGaoItemAdapter(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @NonNull
    @Override
    public GongGaoItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new widget per created holder; widgets are reused across positions through recycling,
        // with setData called on each bind.
        GongGaoItemStaWidget widget = new GongGaoItemStaWidget(parent.getContext(),lifecycle);

        return new ViewHolder(widget);
    }

    @Override
    public void onBindViewHolder(@NonNull GongGaoItemAdapter.ViewHolder holder, int position) {
        GongGao_Info.DataBean.ListBean info = getData().get(position);
        holder.widget.setData(info);
        if (itemClickListener != null) {
            // The listener is read at bind time, so a listener set later only reaches rows bound
            // afterwards, and the lambda captures the position as of that bind.
            holder.itemView.setOnClickListener(v -> {
                itemClickListener.onClick(v,position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return gongGao_infoList.size();
    }

    public void setData(List<GongGao_Info.DataBean.ListBean> list) {
        if (list != null) {
            // Keeps the caller's list object itself rather than a copy, so later addData calls add
            // to that same list and an unmodifiable list makes addAll throw.
            gongGao_infoList = list;
        } else {
            // A null argument clears whatever list is currently held, which may be one the caller
            // passed earlier.
            gongGao_infoList.clear();
        }
        notifyDataSetChanged();
    }

    public void addData(List<GongGao_Info.DataBean.ListBean> list) {
        if(list == null || list.size() == 0){
            return;
        }
        // The old size is the first inserted index: with 10 rows and 5 new items this notifies
        // range (10, 5).
        int p = getItemCount();
        gongGao_infoList.addAll(list);
        notifyItemRangeInserted(p, list.size());
    }

    public List<GongGao_Info.DataBean.ListBean> getData() {
        return gongGao_infoList;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        GongGaoItemStaWidget widget;
        public ViewHolder(@NonNull GongGaoItemStaWidget itemView) {
            // The holder's itemView is the widget's rendered view, while the widget is kept so
            // binding can call setData on it.
            super(itemView.render());
            this.widget = itemView;
        }
    }



    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
