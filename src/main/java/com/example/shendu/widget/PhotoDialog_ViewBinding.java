/*
 * Binds the photo dialog's zoomable image view field by id from its window, and clears it on
 * unbind.
 */
package com.example.shendu.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shendu.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PhotoDialog_ViewBinding implements Unbinder {
    private PhotoDialog target;

    public PhotoDialog_ViewBinding(PhotoDialog target) {
        // The decor view covers the whole dialog window, so the image view is found wherever the
        // content layout places it.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageViewTouch.class);
    }

    @Override
    public void unbind() {
        PhotoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
