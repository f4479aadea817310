// Stand-in for YCRefreshViewLib's BaseViewHolder (org.yczbj.ycrefreshviewlib.holder), which no registry here serves: a RecyclerView.ViewHolder
// that inflates its row layout, looks up (and caches) child views and receives its row's item through setData.
package org.yczbj.ycrefreshviewlib.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.inter.OnItemChildClickListener;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates layoutRes into a row for parent. */
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Binds the row to its item; subclasses fill their views here. */
    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The position of this row's item in the adapter's data (NO_POSITION while unbound). */
    public int getDataPosition() {
        return getAdapterPosition();
    }

    /** A tap on this child view goes to the adapter's OnItemChildClickListener with the row's data position. */
    public void addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (!(getBindingAdapter() instanceof RecyclerArrayAdapter)) return;
            OnItemChildClickListener listener = ((RecyclerArrayAdapter<?>) getBindingAdapter()).getOnItemChildClickListener();
            int position = getDataPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) listener.onItemChildClick(v, position);
        });
    }
}
