/*
 * Binds the zoomable image view field of the order photo dialog by id, and clears it again on
 * unbind.
 */
package com.example.shendu.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shendu.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class MyOrder_PhotoDialog_ViewBinding implements Unbinder {
    private MyOrder_PhotoDialog target;

    public MyOrder_PhotoDialog_ViewBinding(MyOrder_PhotoDialog target) {
        // Searching from the dialog window's decor view means the dialog's content must already be
        // set, or the required lookup does not find the view and throws.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrder_PhotoDialog_ViewBinding(MyOrder_PhotoDialog target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageViewTouch.class);
    }

    @Override
    public void unbind() {
        MyOrder_PhotoDialog target = this.target;
        // A second unbind throws, since the target is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
