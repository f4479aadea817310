/*
 * Fills DialogChoosePicHolder's three button fields from the inflated dialog view, and clears them
 * again on unbind.
 */
package com.example.shendu.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shendu.R;

public class DialogChoosePicHolder_ViewBinding implements Unbinder {
    private DialogChoosePicHolder target;

    @UiThread
    public DialogChoosePicHolder_ViewBinding(DialogChoosePicHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent from the layout or is not
        // a Button.
        target.btAlbum = Utils.findRequiredViewAsType(source, R.id.bt_album, "field 'btAlbum'", Button.class);
        target.btCamera = Utils.findRequiredViewAsType(source, R.id.bt_camera, "field 'btCamera'", Button.class);
        target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogChoosePicHolder target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btAlbum = null;
        target.btCamera = null;
        target.btCancel = null;
    }
}
