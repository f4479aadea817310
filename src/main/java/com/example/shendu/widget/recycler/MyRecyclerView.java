/*
 * RecyclerView that, when inflated from XML, installs a vertical LinearLayoutManager and offers
 * shortcuts for the package's spacing decorations. A BaseQcAdapter that is not yet bound is routed
 * through the adapter's own binding instead of the plain setAdapter.
 */
package com.example.shendu.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shendu.base.BaseQcAdapter;

/**
 * Description:recyclerView
 */
public class MyRecyclerView extends RecyclerView {
    private Context mContext;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only this constructor sets a layout manager; code that uses the single-argument constructor
     * must set its own.
     */
    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof BaseQcAdapter) {
            BaseQcAdapter baseAdapter = (BaseQcAdapter) adapter;
            // An adapter not yet tied to a RecyclerView is passed to bindToRecyclerView, and
            // super.setAdapter is skipped here.
            if (baseAdapter.getRecyclerView() == null) {
                baseAdapter.bindToRecyclerView(this);
                return;
            }
        }
        super.setAdapter(adapter);
    }

    /**
     * Requires the item animator to be a DefaultItemAnimator; turning off change animations stops
     * the crossfade when an item is updated.
     */
    public void disableAnim() {
        ((DefaultItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void addHeaderDecoration(){
        addItemDecoration(new HeaderDecoration());
    }

    public void addLinearDecoration(int space) {
        addItemDecoration(new LinearDecoration(space));
    }

    public void addNoHeadDecoration(){
        addItemDecoration(new LinearDecoration(10,true));
    }

}
