/*
 * View binder for ProtectAccountActivity: the one-argument constructor searches the window's decor
 * view, and the two-argument one looks up R.id.recycler in source as a MyRecyclerView and assigns
 * it to target.recycler. unbind clears both the stored target and its recycler field, so a second
 * unbind throws IllegalStateException.
 */
package com.example.shendu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shendu.R;
import com.example.shendu.widget.recycler.MyRecyclerView;

public class ProtectAccountActivity_ViewBinding implements Unbinder {
  private ProtectAccountActivity target;

  public ProtectAccountActivity_ViewBinding(ProtectAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtectAccountActivity_ViewBinding(ProtectAccountActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ProtectAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
