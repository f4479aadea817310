/*
 * Binds the three check box fields of the pay channel view to the views with matching ids, and
 * clears them again on unbind.
 */
package com.example.shendu.widget;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shendu.R;

public class PayChannelView_ViewBinding implements Unbinder {
  private PayChannelView target;

  public PayChannelView_ViewBinding(PayChannelView target) {
    // The view is its own search root, since the check boxes are inflated as its children.
    this(target, target);
  }

  public PayChannelView_ViewBinding(PayChannelView target, View source) {
    this.target = target;

    target.cbZfyl = Utils.findRequiredViewAsType(source, R.id.cb_zfyl, "field 'cbZfyl'", CheckBox.class);
    target.cbZfhlb = Utils.findRequiredViewAsType(source, R.id.cb_zfhlb, "field 'cbZfhlb'", CheckBox.class);
    target.cbZphlb = Utils.findRequiredViewAsType(source, R.id.cb_zphlb, "field 'cbZphlb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PayChannelView target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbZfyl = null;
    target.cbZfhlb = null;
    target.cbZphlb = null;
  }
}
