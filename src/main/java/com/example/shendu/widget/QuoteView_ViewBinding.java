/*
 * Assigns each of QuoteView's package-visible view fields the view found under its layout id,
 * checking its type, and sets them all back to null on unbind. Both constructors do the same
 * lookups; the one-argument form searches the QuoteView itself.
 */
package com.example.shendu.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shendu.R;

public class QuoteView_ViewBinding implements Unbinder {
  private QuoteView target;

  /**
   * QuoteView is itself a View, so it serves as both the object whose fields are set and the root
   * searched for ids.
   */
  public QuoteView_ViewBinding(QuoteView target) {
    this(target, target);
  }

  public QuoteView_ViewBinding(QuoteView target, View source) {
    this.target = target;

    // The quoted field name only labels the error reported when an id is missing or the view has
    // the wrong type.
    target.rbQuota = Utils.findRequiredViewAsType(source, R.id.rb_quota, "field 'rbQuota'", RadioButton.class);
    target.rbFloating = Utils.findRequiredViewAsType(source, R.id.rb_floating, "field 'rbFloating'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.etRe3Meishiwankoukuan = Utils.findRequiredViewAsType(source, R.id.unitEditText, "field 'etRe3Meishiwankoukuan'", UnitEditText.class);
    target.etRe3Nianlilv = Utils.findRequiredViewAsType(source, R.id.rate_year, "field 'etRe3Nianlilv'", UnitEditText.class);
    target.etRe3Meishiwanfei = Utils.findRequiredViewAsType(source, R.id.rate_fee, "field 'etRe3Meishiwanfei'", UnitEditText.class);
    target.viewRate = Utils.findRequiredViewAsType(source, R.id.view_rate, "field 'viewRate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuoteView target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbQuota = null;
    target.rbFloating = null;
    target.radioGroup = null;
    target.etRe3Meishiwankoukuan = null;
    target.etRe3Nianlilv = null;
    target.etRe3Meishiwanfei = null;
    target.viewRate = null;
  }
}
