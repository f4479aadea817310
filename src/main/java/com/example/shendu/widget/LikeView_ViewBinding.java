/*
 * Connects a LikeView to the views inside its layout. The constructor looks each view up by id,
 * casts it to the field's type and assigns it, then hooks four clickable views to
 * target.onViewClicked. unbind reverses this: it clears every assigned field and removes the four
 * click listeners, and it may be called at most once. The stored View references exist so unbind
 * can detach listeners, including from a view that has no field on the target.
 */
package com.example.shendu.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.example.shendu.R;

public class LikeView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private LikeView target;

  /**
   * These four hold the views given click listeners; textView24View is the only handle on its
   * view, since no LikeView field points to it.
   */
  private View minDateView;

  private View maxDateView;

  private View tvSwitchDaysView;

  private View textView24View;

  public LikeView_ViewBinding(LikeView target) {
    // Searches the LikeView's own child views, so its layout must already contain these ids when
    // this runs.
    this(target, target);
  }

  public LikeView_ViewBinding(final LikeView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or, for the typed lookup, if the view has a different class.
    target.viewRate = Utils.findRequiredViewAsType(source, R.id.view_rate, "field 'viewRate'", LinearLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.rateYear = Utils.findRequiredViewAsType(source, R.id.rate_year, "field 'rateYear'", UnitEditText.class);
    target.rateFee = Utils.findRequiredViewAsType(source, R.id.rate_fee, "field 'rateFee'", UnitEditText.class);
    target.minFee = Utils.findRequiredViewAsType(source, R.id.unitEditText8, "field 'minFee'", UnitEditText.class);
    target.maxFee = Utils.findRequiredViewAsType(source, R.id.unitEditText9, "field 'maxFee'", UnitEditText.class);
    target.myLabelsView = Utils.findRequiredViewAsType(source, R.id.myLabelsView, "field 'myLabelsView'", MyLabelsView.class);
    target.handLabel = Utils.findRequiredViewAsType(source, R.id.labelsView2, "field 'handLabel'", LabelsView.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.labelsView3, "field 'statusLabel'", LabelsView.class);
    target.payLabel = Utils.findRequiredViewAsType(source, R.id.labelsView4, "field 'payLabel'", LabelsView.class);
    target.protectLabel = Utils.findRequiredViewAsType(source, R.id.protectLabel, "field 'protectLabel'", LabelsView.class);
    target.etHand = Utils.findRequiredViewAsType(source, R.id.et_hand, "field 'etHand'", UnitEditText.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.min_date, "field 'minDate' and method 'onViewClicked'");
    target.minDate = Utils.castView(view, R.id.min_date, "field 'minDate'", UnitEditText.class);
    minDateView = view;
    // The debouncing listener ignores a repeat click that comes before the previous click has been
    // fully handled, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click targets share onViewClicked, which must tell them apart by the passed
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.max_date, "field 'maxDate' and method 'onViewClicked'");
    target.maxDate = Utils.castView(view, R.id.max_date, "field 'maxDate'", UnitEditText.class);
    maxDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDate = Utils.findRequiredViewAsType(source, R.id.view_date, "field 'viewDate'", ConstraintLayout.class);
    target.viewDay = Utils.findRequiredViewAsType(source, R.id.view_day, "field 'viewDay'", ConstraintLayout.class);
    target.draftType = Utils.findRequiredViewAsType(source, R.id.draft_type, "field 'draftType'", MyLabelsView.class);
    target.draftNameLv = Utils.findRequiredViewAsType(source, R.id.radioGroup2, "field 'draftNameLv'", LabelsView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.draftAmount = Utils.findRequiredViewAsType(source, R.id.draft_amount, "field 'draftAmount'", LabelsView.class);
    target.minAmount = Utils.findRequiredViewAsType(source, R.id.unitEditText2, "field 'minAmount'", UnitEditText.class);
    target.maxAmount = Utils.findRequiredViewAsType(source, R.id.unitEditText3, "field 'maxAmount'", UnitEditText.class);
    view = Utils.findRequiredView(source, R.id.textView19, "field 'tvSwitchDays' and method 'onViewClicked'");
    target.tvSwitchDays = Utils.castView(view, R.id.textView19, "field 'tvSwitchDays'", TextView.class);
    tvSwitchDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dayLabel = Utils.findRequiredViewAsType(source, R.id.labelsView, "field 'dayLabel'", LabelsView.class);
    target.minDay = Utils.findRequiredViewAsType(source, R.id.unitEditText4, "field 'minDay'", UnitEditText.class);
    target.maxDay = Utils.findRequiredViewAsType(source, R.id.unitEditText5, "field 'maxDay'", UnitEditText.class);
    // This view is bound only for clicks and is not assigned to any LikeView field.
    view = Utils.findRequiredView(source, R.id.textView24, "method 'onViewClicked'");
    textView24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LikeView target = this.target;
    // Checked and cleared before anything else, so a second unbind fails at once instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRate = null;
    target.constraintLayout = null;
    target.rateYear = null;
    target.rateFee = null;
    target.minFee = null;
    target.maxFee = null;
    target.myLabelsView = null;
    target.handLabel = null;
    target.statusLabel = null;
    target.payLabel = null;
    target.protectLabel = null;
    target.etHand = null;
    target.minDate = null;
    target.maxDate = null;
    target.viewDate = null;
    target.viewDay = null;
    target.draftType = null;
    target.draftNameLv = null;
    target.editText = null;
    target.draftAmount = null;
    target.minAmount = null;
    target.maxAmount = null;
    target.tvSwitchDays = null;
    target.dayLabel = null;
    target.minDay = null;
    target.maxDay = null;

    // Removing the listeners drops their captured reference to target, so these views no longer
    // keep the LikeView reachable through them.
    minDateView.setOnClickListener(null);
    minDateView = null;
    maxDateView.setOnClickListener(null);
    maxDateView = null;
    tvSwitchDaysView.setOnClickListener(null);
    tvSwitchDaysView = null;
    textView24View.setOnClickListener(null);
    textView24View = null;
  }
}
