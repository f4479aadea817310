/*
 * Connects the views of a Release3 screen to its fields and sends three buttons' clicks to its
 * onViewClicked handler, then reverses all of it on unbind. The constructor finds each view by id
 * inside a source view, casts it to the field's type and stores it on the target. The three
 * clickable views are also kept here, so unbind can detach their listeners. unbind may run at most
 * once; after it, the target's bound fields read null.
 */
package com.example.shendu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shendu.R;

public class Release3_ViewBinding implements Unbinder {
  /**
   * Holds the screen until unbind; null means the bindings have already been cleared.
   */
  private Release3 target;

  /**
   * The clickable views are kept apart from the target's fields because unbind needs them to
   * remove listeners, and the target button has no field at all.
   */
  private View rel3BackBtnView;

  private View rel3ReleaseBtnView;

  private View rel3TargetBtnView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity window;
   * the content view must already be set.
   */
  public Release3_ViewBinding(Release3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Release3_ViewBinding(final Release3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the message
    // names the field, so the layout must contain every id listed below.
    target.tvCashCrew = Utils.findRequiredViewAsType(source, R.id.tv_cash_crew, "field 'tvCashCrew'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tvDueDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDueDateLabel = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tvDueDateLabel'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rbQuota = Utils.findRequiredViewAsType(source, R.id.rb_quota, "field 'rbQuota'", RadioButton.class);
    target.rbFloating = Utils.findRequiredViewAsType(source, R.id.rb_floating, "field 'rbFloating'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.etRe3Meishiwankoukuan = Utils.findRequiredViewAsType(source, R.id.et_re3_meishiwankoukuan, "field 'etRe3Meishiwankoukuan'", EditText.class);
    target.rlBaojiafangshi = Utils.findRequiredViewAsType(source, R.id.rl_baojiafangshi, "field 'rlBaojiafangshi'", RelativeLayout.class);
    target.etRe3Nianlilv = Utils.findRequiredViewAsType(source, R.id.et_re3_nianlilv, "field 'etRe3Nianlilv'", EditText.class);
    target.etRe3Meishiwanfei = Utils.findRequiredViewAsType(source, R.id.et_re3_meishiwanfei, "field 'etRe3Meishiwanfei'", EditText.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    target.tvKoukuan = Utils.findRequiredViewAsType(source, R.id.tv_koukuan, "field 'tvKoukuan'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'tvAccountAmount'", TextView.class);
    target.tvBaozhengjinyiwenBtn = Utils.findRequiredViewAsType(source, R.id.tv_baozhengjinyiwen_btn, "field 'tvBaozhengjinyiwenBtn'", TextView.class);
    target.switchOff = Utils.findRequiredViewAsType(source, R.id.switch_off, "field 'switchOff'", TextView.class);
    target.swMargin = Utils.findRequiredViewAsType(source, R.id.sw_margin, "field 'swMargin'", SwitchCompat.class);
    target.switchOn = Utils.findRequiredViewAsType(source, R.id.switch_on, "field 'switchOn'", TextView.class);
    target.tvSwitchOnAmount = Utils.findRequiredViewAsType(source, R.id.tv_switch_on_amount, "field 'tvSwitchOnAmount'", TextView.class);
    target.llSwitchOn = Utils.findRequiredViewAsType(source, R.id.ll_switch_on, "field 'llSwitchOn'", LinearLayout.class);
    target.tvSwitchOff = Utils.findRequiredViewAsType(source, R.id.tv_switch_off, "field 'tvSwitchOff'", TextView.class);
    target.cbRelease = Utils.findRequiredViewAsType(source, R.id.cb_release, "field 'cbRelease'", CheckBox.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    // Found first as a plain View so the same instance both fills the typed field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.rel3_back_btn, "field 'rel3BackBtn' and method 'onViewClicked'");
    target.rel3BackBtn = Utils.castView(view, R.id.rel3_back_btn, "field 'rel3BackBtn'", TextView.class);
    rel3BackBtnView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable callback runs on the
    // main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Shares onViewClicked with the back button; the handler must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.rel3_release_btn, "field 'rel3ReleaseBtn' and method 'onViewClicked'");
    target.rel3ReleaseBtn = Utils.castView(view, R.id.rel3_release_btn, "field 'rel3ReleaseBtn'", TextView.class);
    rel3ReleaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound for its click only; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.rel3_target_btn, "method 'onViewClicked'");
    rel3TargetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Release3 target = this.target;
    // A second unbind fails here rather than silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above even if a step below throws.
    this.target = null;

    // Nulling every field lets the views be collected along with the screen's layout, and any use
    // of them after unbind shows up as a null access.
    target.tvCashCrew = null;
    target.tvDueDate = null;
    target.tvAmount = null;
    target.tvDueDateLabel = null;
    target.tvNumber = null;
    target.rbQuota = null;
    target.rbFloating = null;
    target.rg = null;
    target.etRe3Meishiwankoukuan = null;
    target.rlBaojiafangshi = null;
    target.etRe3Nianlilv = null;
    target.etRe3Meishiwanfei = null;
    target.llRate = null;
    target.tvKoukuan = null;
    target.tvRate = null;
    target.tvAccountAmount = null;
    target.tvBaozhengjinyiwenBtn = null;
    target.switchOff = null;
    target.swMargin = null;
    target.switchOn = null;
    target.tvSwitchOnAmount = null;
    target.llSwitchOn = null;
    target.tvSwitchOff = null;
    target.cbRelease = null;
    target.tvContact = null;
    target.rel3BackBtn = null;
    target.rel3ReleaseBtn = null;

    // Each listener captures the target, so detaching them stops the retained views from keeping
    // the activity alive.
    rel3BackBtnView.setOnClickListener(null);
    rel3BackBtnView = null;
    rel3ReleaseBtnView.setOnClickListener(null);
    rel3ReleaseBtnView = null;
    rel3TargetBtnView.setOnClickListener(null);
    rel3TargetBtnView = null;
  }
}
