/*
 * Adds nothing to LinearLayoutManager: the constructor passes orientation and reverse layout
 * straight on, so layout and scrolling are the parent's.
 */
package com.example.shendu.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager of the order-progress strip.
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
