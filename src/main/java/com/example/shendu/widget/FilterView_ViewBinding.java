/*
 * Binds FilterView's four child fields and clears them on unbind. The single-argument constructor
 * uses the view itself as the lookup root, which matches the ButterKnife.bind(this) call in
 * FilterView.
 */
package com.example.shendu.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shendu.R;

public class FilterView_ViewBinding implements Unbinder {
    private FilterView target;

    @UiThread
    public FilterView_ViewBinding(FilterView target) {
        // The FilterView is both the target and the source, because it inflated view_filter into
        // itself.
        this(target, target);
    }

    @UiThread
    public FilterView_ViewBinding(FilterView target, View source) {
        this.target = target;

        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'tvFilter'", TextView.class);
        target.ivSortUp = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'ivSortUp'", ImageView.class);
        target.ivSortDown = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'ivSortDown'", ImageView.class);
        // The underline is looked up as a plain View, so any view type under that id is accepted.
        target.underline = Utils.findRequiredView(source, R.id.view, "field 'underline'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterView target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFilter = null;
        target.ivSortUp = null;
        target.ivSortDown = null;
        target.underline = null;
    }
}
