/*
 * Binds the views of a RepublishActivity layout to the activity's fields and sends clicks on five
 * views to its onViewClicked method. The constructor looks up each view by id under a root view
 * and casts the typed ones; Butterknife's Utils throws if an id is missing or a view has the wrong
 * class, and the quoted text names the field in that message. Click handling goes through
 * DebouncingOnClickListener. unbind reverses every binding and may run only once, because it
 * clears target first and a second call hits the null check.
 */
package com.example.shendu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shendu.R;
import com.example.shendu.widget.FlawView;
import com.example.shendu.widget.MyLabelsView;
import com.example.shendu.widget.PayChannelView;
import com.example.shendu.widget.QuoteView;

public class RepublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the flag unbind checks to detect an
   * earlier call.
   */
  private RepublishActivity target;

  private View rel3BackBtnView;

  private View rel3ReleaseBtnView;

  private View rel3TargetBtnView;

  private View protocol1View;

  private View protocol2View;

  @UiThread
  public RepublishActivity_ViewBinding(RepublishActivity target) {
    // Defaults the search root to the window's decor view, so any id in the activity's whole view
    // tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepublishActivity_ViewBinding(final RepublishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException from Butterknife if the id is absent under
    // source or the view is not of the given class, so the layout must contain every one of these
    // ids.
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.reFlaw = Utils.findRequiredViewAsType(source, R.id.re_flaw, "field 'reFlaw'", FlawView.class);
    target.tvKoukuan = Utils.findRequiredViewAsType(source, R.id.tv_koukuan, "field 'tvKoukuan'", TextView.class);
    target.tvKoukuanValue = Utils.findRequiredViewAsType(source, R.id.tv_koukuan_value, "field 'tvKoukuanValue'", TextView.class);
    target.tvRateYear = Utils.findRequiredViewAsType(source, R.id.tv_rate_year, "field 'tvRateYear'", TextView.class);
    target.tvRateYearValue = Utils.findRequiredViewAsType(source, R.id.tv_rate_year_value, "field 'tvRateYearValue'", TextView.class);
    target.tvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'tvIncomeAmount'", TextView.class);
    target.tvIncomeAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_income_amount_value, "field 'tvIncomeAmountValue'", TextView.class);
    // A view that is both a field and a click target is fetched untyped first, so the same View
    // instance can be cast for the field and also get the listener.
    view = Utils.findRequiredView(source, R.id.rel3_back_btn, "field 'rel3BackBtn' and method 'onViewClicked'");
    target.rel3BackBtn = Utils.castView(view, R.id.rel3_back_btn, "field 'rel3BackBtn'", TextView.class);
    // This field is kept only so unbind can detach the click listener. The other *View fields
    // serve the same purpose.
    rel3BackBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click targets share onViewClicked, so the activity has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel3_release_btn, "field 'rel3ReleaseBtn' and method 'onViewClicked'");
    target.rel3ReleaseBtn = Utils.castView(view, R.id.rel3_release_btn, "field 'rel3ReleaseBtn'", TextView.class);
    rel3ReleaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payChannelView = Utils.findRequiredViewAsType(source, R.id.pay_channel_view, "field 'payChannelView'", PayChannelView.class);
    target.tvHand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'tvHand'", TextView.class);
    target.quoteView = Utils.findRequiredViewAsType(source, R.id.quote_view, "field 'quoteView'", QuoteView.class);
    target.openMargin = Utils.findRequiredViewAsType(source, R.id.open_margin, "field 'openMargin'", SwitchCompat.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
    target.marginContainer = Utils.findRequiredViewAsType(source, R.id.margin_container, "field 'marginContainer'", LinearLayout.class);
    target.payShowView = Utils.findRequiredViewAsType(source, R.id.payShowView, "field 'payShowView'", MyLabelsView.class);
    // riceView and proView are bound as plain View, so any view class under these ids passes the
    // check.
    target.riceView = Utils.findRequiredView(source, R.id.rice_container, "field 'riceView'");
    target.proView = Utils.findRequiredView(source, R.id.pro_container, "field 'proView'");
    target.tvRice = Utils.findRequiredViewAsType(source, R.id.tv_rice, "field 'tvRice'", TextView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    target.openRice = Utils.findRequiredViewAsType(source, R.id.open_rice, "field 'openRice'", SwitchCompat.class);
    target.openPro = Utils.findRequiredViewAsType(source, R.id.open_pro, "field 'openPro'", SwitchCompat.class);
    // protocol1, protocol2 and rel3_target_btn have no activity field; only a listener is
    // attached, and the local reference is the sole handle unbind can use.
    view = Utils.findRequiredView(source, R.id.protocol1, "method 'onViewClicked'");
    protocol1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol2, "method 'onViewClicked'");
    protocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel3_target_btn, "method 'onViewClicked'");
    rel3TargetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then set to null before anything is cleared, so a
    // repeated unbind throws at the check instead of touching released views.
    RepublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields are null, so any activity code that runs after unbind
    // and reads them gets a NullPointerException.
    target.tvAccept = null;
    target.tvEndDate = null;
    target.tvAmount = null;
    target.reFlaw = null;
    target.tvKoukuan = null;
    target.tvKoukuanValue = null;
    target.tvRateYear = null;
    target.tvRateYearValue = null;
    target.tvIncomeAmount = null;
    target.tvIncomeAmountValue = null;
    target.rel3BackBtn = null;
    target.rel3ReleaseBtn = null;
    target.payChannelView = null;
    target.tvHand = null;
    target.quoteView = null;
    target.openMargin = null;
    target.cbProtocol = null;
    target.tvMargin = null;
    target.marginContainer = null;
    target.payShowView = null;
    target.riceView = null;
    target.proView = null;
    target.tvRice = null;
    target.tvPro = null;
    target.openRice = null;
    target.openPro = null;

    // Each anonymous listener captures target, so clearing it here drops the views' references
    // back to the activity.
    rel3BackBtnView.setOnClickListener(null);
    rel3BackBtnView = null;
    rel3ReleaseBtnView.setOnClickListener(null);
    rel3ReleaseBtnView = null;
    protocol1View.setOnClickListener(null);
    protocol1View = null;
    protocol2View.setOnClickListener(null);
    protocol2View = null;
    rel3TargetBtnView.setOnClickListener(null);
    rel3TargetBtnView = null;
  }
}
