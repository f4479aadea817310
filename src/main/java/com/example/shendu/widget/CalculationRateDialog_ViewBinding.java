/*
 * Sets each view field of CalculationRateDialog by looking up its ID under a root view, and routes
 * clicks on iv_dialog_close and bt_enter to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the dialog window's decor view, so it must run after
 * setContentView. unbind reverses all of this: it nulls the fields, detaches both click listeners
 * and forbids a second call.
 */
package com.example.shendu.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shendu.R;

public class CalculationRateDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private CalculationRateDialog target;

    /**
     * Kept only so unbind can detach the click listener again.
     */
    private View ivDialogCloseView;
    private View btEnterView;

    public CalculationRateDialog_ViewBinding(CalculationRateDialog target) {
        // Searches the whole decor view of the dialog's window for the IDs.
        this(target, target.getWindow().getDecorView());
    }

    public CalculationRateDialog_ViewBinding(final CalculationRateDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view is of another type; the
        // quoted text names the field in that error.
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
        ivDialogCloseView = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onViewClicked'");
        // The debouncing listener ignores a click that comes before the previous one has been
        // reset, so a quick double tap does not run onViewClicked twice.
        ivDialogCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btEnterView = Utils.findRequiredView(source, R.id.bt_enter, "method 'onViewClicked'");
        btEnterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CalculationRateDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the dialog's references to its views so they are not held after unbinding.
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

        // Detaches each listener before dropping the reference, so a later click cannot reach the
        // dialog.
        ivDialogCloseView.setOnClickListener(null);
        ivDialogCloseView = null;
        btEnterView.setOnClickListener(null);
        btEnterView = null;
    }
}
