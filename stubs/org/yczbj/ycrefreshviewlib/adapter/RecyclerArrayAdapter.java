// Stand-in for YCRefreshViewLib's RecyclerArrayAdapter (org.yczbj.ycrefreshviewlib.adapter), which no registry
// here serves: a RecyclerView adapter over a list whose rows are BaseViewHolders, with a footer that is one of
// three layouts given by the caller: "more" (shown after a non-empty page; coming into view asks the
// OnLoadMoreListener for the next page), "no more" (after an empty page) and "error" (after pauseMore; a tap
// calls onErrorClick, and resumeMore goes back to "more").
package org.yczbj.ycrefreshviewlib.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;
import org.yczbj.ycrefreshviewlib.inter.OnErrorListener;
import org.yczbj.ycrefreshviewlib.inter.OnItemChildClickListener;
import org.yczbj.ycrefreshviewlib.inter.OnItemClickListener;
import org.yczbj.ycrefreshviewlib.inter.OnLoadMoreListener;
import org.yczbj.ycrefreshviewlib.inter.OnNoMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int FOOTER_VIEW = 0x7f0f0001;

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_MORE = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_ERROR = 3;

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int footer = FOOTER_NONE;
    private boolean loading;
    private int moreRes, noMoreRes, errorRes;
    private View moreView, noMoreView, errorView;
    private OnLoadMoreListener onLoadMoreListener;
    private OnNoMoreListener onNoMoreListener;
    private OnErrorListener onErrorListener;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    /** Only keeps the context: an activity may build its adapter before onCreate. */
    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    // ---- data

    /** A copy of the items, safe to walk from another thread. */
    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public int getCount() {
        return objects.size();
    }

    /** Appends a page: a non-empty one shows the "more" footer, an empty one the "no more" footer. */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) objects.addAll(collection);
        boolean empty = collection == null || collection.isEmpty();
        loading = false;
        footer = !empty ? (onLoadMoreListener != null ? FOOTER_MORE : FOOTER_NONE)
                : (noMoreRes != 0 ? FOOTER_NO_MORE : FOOTER_NONE);
        notifyDataSetChanged();
    }

    /** Removes every item and the footer. */
    public void clear() {
        objects.clear();
        loading = false;
        footer = FOOTER_NONE;
        notifyDataSetChanged();
    }

    // ---- footers

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreRes = layoutRes;
        moreView = null;
        onLoadMoreListener = listener;
    }

    public void setNoMore(int layoutRes, OnNoMoreListener listener) {
        noMoreRes = layoutRes;
        noMoreView = null;
        onNoMoreListener = listener;
    }

    public void setError(int layoutRes, OnErrorListener listener) {
        errorRes = layoutRes;
        errorView = null;
        onErrorListener = listener;
    }

    /** Stops loading more: the footer turns to the error view (tap to go on). Does nothing after "no more". */
    public void pauseMore() {
        if (footer == FOOTER_NO_MORE || footer == FOOTER_ERROR) return;
        loading = false;
        footer = errorRes != 0 ? FOOTER_ERROR : FOOTER_NONE;
        notifyDataSetChanged();
    }

    /** Goes on loading: the "more" footer comes back and asks for the next page when in view. */
    public void resumeMore() {
        if (onLoadMoreListener == null) return;
        loading = false;
        footer = FOOTER_MORE;
        notifyDataSetChanged();
    }

    // ---- clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return objects.size() + (footer == FOOTER_NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == objects.size() ? FOOTER_VIEW : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<Object>(container);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == FOOTER_VIEW) {
            bindFooter((FrameLayout) holder.itemView);
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getDataPosition();
                if (p != RecyclerView.NO_POSITION && onItemClickListener != null) onItemClickListener.onItemClick(p);
            });
        }
        holder.setData(objects.get(position));
    }

    private void bindFooter(FrameLayout container) {
        View view;
        switch (footer) {
            case FOOTER_MORE:
                if (moreView == null && moreRes != 0) moreView = inflate(container, moreRes);
                view = moreView;
                if (!loading) {
                    loading = true;
                    // asked after this layout pass: the listener changes the data
                    handler.post(() -> {
                        if (footer == FOOTER_MORE && loading && onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
                    });
                }
                break;
            case FOOTER_NO_MORE:
                if (noMoreView == null) {
                    noMoreView = inflate(container, noMoreRes);
                    noMoreView.setOnClickListener(v -> {
                        if (onNoMoreListener != null) onNoMoreListener.onNoMoreClick();
                    });
                }
                view = noMoreView;
                handler.post(() -> {
                    if (footer == FOOTER_NO_MORE && onNoMoreListener != null) onNoMoreListener.onNoMoreShow();
                });
                break;
            case FOOTER_ERROR:
                if (errorView == null) {
                    errorView = inflate(container, errorRes);
                    errorView.setOnClickListener(v -> {
                        if (onErrorListener != null) onErrorListener.onErrorClick();
                    });
                }
                view = errorView;
                handler.post(() -> {
                    if (footer == FOOTER_ERROR && onErrorListener != null) onErrorListener.onErrorShow();
                });
                break;
            default:
                view = null;
        }
        if (view != null && view.getParent() == container) return;
        container.removeAllViews();
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
    }

    private static View inflate(ViewGroup container, int layoutRes) {
        return LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
    }
}
