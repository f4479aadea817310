/*
 * View holder that adds nothing to BaseViewHolder and only passes the item view to it.
 */
package com.example.shendu.widget.recycler;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MyViewHolder extends BaseViewHolder {

    public MyViewHolder(View view) {
        super(view);
    }
}
