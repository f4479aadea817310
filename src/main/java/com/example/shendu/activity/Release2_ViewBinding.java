/*
 * Binds Release2's annotated view fields by looking up each ID in a source view and casting it to
 * the declared type, and wires the two step buttons to its onViewClicked. The one-argument
 * constructor uses the activity's window decor view as the source. unbind undoes all of this and
 * may run only once.
 */
package com.example.shendu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shendu.R;
import com.example.shendu.widget.FlawView;

public class Release2_ViewBinding implements Unbinder {
  private Release2 target;

  private View tvPreviousStepView;
  private View release2NextBtnView;

  @UiThread
  public Release2_ViewBinding(Release2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Release2_ViewBinding(final Release2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.etBeishushoushu = Utils.findRequiredViewAsType(source, R.id.et_beishushoushu, "field 'etBeishushoushu'", EditText.class);
    target.cbZfyl = Utils.findRequiredViewAsType(source, R.id.cb_zfyl, "field 'cbZfyl'", CheckBox.class);
    target.cbZfhlb = Utils.findRequiredViewAsType(source, R.id.cb_zfhlb, "field 'cbZfhlb'", CheckBox.class);
    target.cbZphlb = Utils.findRequiredViewAsType(source, R.id.cb_zphlb, "field 'cbZphlb'", CheckBox.class);
    target.releaseFlaw = Utils.findRequiredViewAsType(source, R.id.release_flaw, "field 'releaseFlaw'", FlawView.class);
    view = Utils.findRequiredView(source, R.id.tv_previous_step, "method 'onViewClicked'");
    tvPreviousStepView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap on next does not open RepublishActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release2_nextBtn, "method 'onViewClicked'");
    release2NextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Release2 target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBeishushoushu = null;
    target.cbZfyl = null;
    target.cbZfhlb = null;
    target.cbZphlb = null;
    target.releaseFlaw = null;

    // The listeners are removed so these views no longer hold references back to the activity.
    tvPreviousStepView.setOnClickListener(null);
    tvPreviousStepView = null;
    release2NextBtnView.setOnClickListener(null);
    release2NextBtnView = null;
  }
}
