// Stand-in for YCRefreshViewLib's YCRefreshView (org.yczbj.ycrefreshviewlib.view), which no registry here serves: a SwipeRefreshLayout holding
// a RecyclerView, usable from a layout by its class name; pulling calls the refresh listener.
package org.yczbj.ycrefreshviewlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class YCRefreshView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;

    public YCRefreshView(Context context) {
        this(context, null);
    }

    public YCRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Ends a running refresh and shows the list. */
    public void showRecycler() {
        setRefreshing(false);
        recyclerView.setVisibility(VISIBLE);
    }
}
