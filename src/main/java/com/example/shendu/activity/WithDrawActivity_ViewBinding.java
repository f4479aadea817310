/*
 * Connects WithDrawActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each required view by id and assigns the seven widget fields. It then puts
 * a debouncing click listener on four views, and each listener forwards the click to
 * onViewClicked. Those four views are kept so that unbind can later remove their listeners. unbind
 * clears the fields and listeners and may run only once per instance.
 */
package com.example.shendu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shendu.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View tvCodeView;

  private View tvCancelView;

  private View tvEnterView;

  private View tvContactView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType fails with an
    // error naming the field instead of leaving it null.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tixianName = Utils.findRequiredViewAsType(source, R.id.tixian_name, "field 'tixianName'", EditText.class);
    target.tixianCardID = Utils.findRequiredViewAsType(source, R.id.tixian_cardID, "field 'tixianCardID'", EditText.class);
    target.tixianYinghankahao = Utils.findRequiredViewAsType(source, R.id.tixian_yinghankahao, "field 'tixianYinghankahao'", EditText.class);
    target.tixianYanzhengma = Utils.findRequiredViewAsType(source, R.id.tixian_yanzhengma, "field 'tixianYanzhengma'", EditText.class);
    target.tvMobileCode = Utils.findRequiredViewAsType(source, R.id.tv_mobile_code, "field 'tvMobileCode'", TextView.class);
    target.cbContact = Utils.findRequiredViewAsType(source, R.id.cb_contact, "field 'cbContact'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onViewClicked'");
    tvCodeView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on a view
    // is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tixianName = null;
    target.tixianCardID = null;
    target.tixianYinghankahao = null;
    target.tixianYanzhengma = null;
    target.tvMobileCode = null;
    target.cbContact = null;

    // Removing the listeners drops the activity references held by the anonymous listener classes.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvEnterView.setOnClickListener(null);
    tvEnterView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
