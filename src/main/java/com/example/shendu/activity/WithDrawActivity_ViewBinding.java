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

/**
 * Binds WithDrawActivity's fields and click handlers to views found under a given root, and
 * releases them in unbind.
 */
public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131297435;

  private View view2131297433;

  private View view2131297445;

  private View view2131297437;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Binding starts from the window's decor view, so the content view must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing, or has the wrong type, fails here with the field name in
    // the message.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tixianName = Utils.findRequiredViewAsType(source, R.id.tixian_name, "field 'tixianName'", EditText.class);
    target.tixianCardID = Utils.findRequiredViewAsType(source, R.id.tixian_cardID, "field 'tixianCardID'", EditText.class);
    target.tixianYinghankahao = Utils.findRequiredViewAsType(source, R.id.tixian_yinghankahao, "field 'tixianYinghankahao'", EditText.class);
    target.tixianYanzhengma = Utils.findRequiredViewAsType(source, R.id.tixian_yanzhengma, "field 'tixianYanzhengma'", EditText.class);
    target.tvMobileCode = Utils.findRequiredViewAsType(source, R.id.tv_mobile_code, "field 'tvMobileCode'", TextView.class);
    target.cbContact = Utils.findRequiredViewAsType(source, R.id.cb_contact, "field 'cbContact'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onViewClicked'");
    view2131297435 = view;
    // All four buttons go to onViewClicked, which switches on the view id. The debouncing listener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'onViewClicked'");
    view2131297445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    view2131297437 = view;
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
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tixianName = null;
    target.tixianCardID = null;
    target.tixianYinghankahao = null;
    target.tixianYanzhengma = null;
    target.tvMobileCode = null;
    target.cbContact = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
  }
}
