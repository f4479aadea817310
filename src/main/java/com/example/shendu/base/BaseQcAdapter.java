/*
 * Adapter base that uses the list's empty view to show loading, empty and error layouts, and ends
 * load-more paging when the data is complete. Binding to a RecyclerView shows the loading layout.
 * Later data calls switch it to the empty layout when no items remain, and clicks on that view
 * reload through OnEmptyClickListener.
 */
package com.example.shendu.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.shendu.R;
import com.example.shendu.utils.CommonUtil;
import com.example.shendu.widget.recycler.MyViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseQcAdapter<T> extends BaseQuickAdapter<T, MyViewHolder> {
    public static final int DEFAULT_ROW = 10;
    private int loadingRes = R.layout.commonlibrary_recycle_loading;
    private int emptyRes = R.layout.commonlibrary_recycle_empty;
    private int errorRes = R.layout.commonlibrary_recycle_error;
    private OnEmptyClickListener onEmptyClickListener;

    public BaseQcAdapter(int layoutResId) {
        super(layoutResId, new ArrayList<T>());
    }

    @Override
    protected void convert(MyViewHolder helper, T item) {

    }

    public BaseQcAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.onEmptyClickListener = listener;
    }

    public void addDataWithoutLoadMore(Collection<? extends T> newData) {
        super.addData(newData);
        if (getData().size() == 0)
            showEmpty();
    }

    /**
     * Paging ends once the held item count reaches totalSize. With 20 items and a total of 25,
     * adding 5 gives 25 >= 25, so loadMoreEnd runs.
     */
    public void addData(Collection<? extends T> newData, int totalSize) {
        if (newData != null)
            super.addData(newData);
        if (getData().size() >= totalSize)
            loadMoreEnd();
        if (getData().size() == 0)
            showEmpty();
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        checkEnd();
    }

    @Override
    public void addData(Collection<? extends T> newData) {
        if (newData != null)
            super.addData(newData);
    }

    /**
     * Called after each setNewData. An empty list both ends paging and shows the empty layout.
     */
    private void checkEnd() {
        if (CommonUtil.isNullOrEmpty(getData()))
            loadMoreEnd();
        if (getData().size() == 0)
            showEmpty();
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Only the first bind takes effect; later calls while already bound are ignored, so the
        // loading layout is not re-applied.
        if (getRecyclerView()==null) {
            mContext = recyclerView.getContext();
            super.bindToRecyclerView(recyclerView);
            showLoading();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return super.getRecyclerView();
    }

    public void showLoading() {
        setEmptyViewRes(loadingRes);
    }

    public void showEmpty() {
        showEmpty(emptyRes);
    }

    public void showEmpty(int res) {
        setEmptyViewRes(res);
    }

    /**
     * Also completes the pending load-more so the footer leaves its loading state.
     */
    public void showError() {
        setEmptyViewRes(errorRes);
        loadMoreComplete();
    }

    /**
     * The layout is inflated into the bound RecyclerView, so this needs bindToRecyclerView first.
     * Clicks do nothing without a listener; with one, the view switches to loading before the
     * reload callback runs.
     */
    private void setEmptyViewRes(int res) {
        setEmptyView(res, getRecyclerView());
        getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmptyClickListener != null) {
                    showLoading();
                    onEmptyClickListener.onEmptyClick();
                }
            }
        });
    }

    public void clearAllData() {
        // The load-more flag is saved because setNewData with an empty list runs checkEnd, which
        // ends paging. The flag is restored afterwards.
        boolean isHasLoadMore = isLoadMoreEnable();
        setNewData(new ArrayList<T>());
        setEnableLoadMore(isHasLoadMore);
    }

    /**
     * Removing the listener as well as the flag means no further page requests are made.
     */
    public void disableLoadMore() {
        setOnLoadMoreListener(null, getRecyclerView());
        setEnableLoadMore(false);
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
