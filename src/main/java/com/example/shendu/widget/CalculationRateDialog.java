/*
 * A dialog that works out a discount for a draft in one of two modes, chosen by the radio group.
 * Quota mode reads a fee from etRe3Meishiwankoukuan, and floating mode reads an annual rate and a
 * fee from etRe3Nianlilv and etRe3Meishiwanfei. Text watchers post the quota or rate runnable on a
 * Handler. The runnable feeds draftAmt and discountDays into RateUtils, fills tvKoukuan, tvRate
 * and tvAccountAmount, and copies its result into the other mode's input. bt_enter packs those
 * three results into a CalculationResultBean for the listener. initDialogData must run before any
 * input, and setFees and setFeesAndRate only after onCreate has bound the views.
 */
package com.example.shendu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.shendu.R;
import com.example.shendu.infos.CalculationResultBean;
import com.example.shendu.infos.RateInfoBean;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.RateUtils;
import com.example.shendu.utils.ToastUtil;

public class CalculationRateDialog extends Dialog {
    @BindView(R.id.rb_quota)
    RadioButton rbQuota;
    @BindView(R.id.rb_floating)
    RadioButton rbFloating;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.et_re3_meishiwankoukuan)
    EditText etRe3Meishiwankoukuan;
    @BindView(R.id.rl_baojiafangshi)
    RelativeLayout rlBaojiafangshi;
    @BindView(R.id.et_re3_nianlilv)
    EditText etRe3Nianlilv;
    @BindView(R.id.et_re3_meishiwanfei)
    EditText etRe3Meishiwanfei;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;

    @BindView(R.id.tv_koukuan)
    TextView tvKoukuan;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_account_amount)
    TextView tvAccountAmount;
    /**
     * Draft amount passed to RateUtils; while it is empty, both runnables only show a toast.
     */
    private String draftAmt;
    private OnChangeClickListener mListener;
    /**
     * Days passed to both RateUtils calls; set only through initDialogData.
     */
    private int discountDays;

    public CalculationRateDialog(Context context) {
        super(context, R.style.LoadDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calculate_rate);
        // Must follow setContentView, because the bound fields are looked up in the window's
        // content.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Registered after binding, since the listeners are attached to the bound views.
        initEtListener();

    }

    @OnClick({R.id.bt_enter, R.id.iv_dialog_close})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;
            case R.id.bt_enter:
                // The values come from the computed result views, not from the inputs, so bt_enter
                // uses whatever the last runnable wrote.
                String accountAmount = tvAccountAmount.getText().toString().trim();
                String koukuan = tvKoukuan.getText().toString().trim();
                String rate = tvRate.getText().toString().trim();

                // If any result is empty, the dialog closes and the listener is not called.
                if (TextUtils.isEmpty(accountAmount) ||
                        TextUtils.isEmpty(koukuan) ||
                        TextUtils.isEmpty(rate)) {
                    dismiss();
                } else {
                    // benefit has the form "first|second". In quota mode, the rate passed through
                    // CalculateUtil.mul with "10000" is followed by "0". In floating mode, the
                    // Nianlilv input mul "10000" is followed by the Meishiwanfei input mul "100".
                    String benefit = "0";
                    if (rbQuota.isChecked()) {
                        benefit = CalculateUtil.doubleToInt(CalculateUtil.mul(rate, "10000")) + "|0";
                    } else {
                        String annualInterest = etRe3Nianlilv.getText().toString().trim();
                        annualInterest = CalculateUtil.mul(annualInterest, "10000");
                        String shangluzhifu = etRe3Meishiwanfei.getText().toString().trim();
                        // An empty Meishiwanfei, or a lone point, counts as zero.
                        if (TextUtils.isEmpty(shangluzhifu) || ".".equals(shangluzhifu)) {
                            shangluzhifu = "0";
                        }
                        shangluzhifu = CalculateUtil.mul(shangluzhifu, "100");
                        benefit = CalculateUtil.doubleToInt(annualInterest) + "|" + CalculateUtil.doubleToInt(shangluzhifu);
                    }
                    // The first argument is tvKoukuan passed through mul with "100". The last
                    // argument is 1 for quota mode and 2 for floating mode.
                    CalculationResultBean resultBean = new CalculationResultBean(CalculateUtil.doubleToInt(CalculateUtil.mul(koukuan, "100")),
                            rate,
                            accountAmount,
                            benefit,
                            rbQuota.isChecked() ? 1 : 2);//1定额费用  2浮动费用
                    // With no listener set, the result is dropped. On this path the dialog is not
                    // dismissed.
                    if (mListener != null) {
                        mListener.onChangeClick(resultBean);
                    }
                }
                break;
        }
    }

    /**
     * Only stores the values and triggers no recalculation, so text already typed keeps its old
     * results until it is edited again.
     */
    public void initDialogData(String draftAmt, int discountDays) {
        this.draftAmt = draftAmt;
        this.discountDays = discountDays;
    }

    /**
     * Checking rbQuota fires the group listener first, which shows rlBaojiafangshi. The setText
     * that follows then posts quota, which passes its visibility check. Empty fees leave the mode
     * and inputs unchanged.
     */
    public void setFees(String fees) {
        if (!TextUtils.isEmpty(fees)) {
            rbQuota.setChecked(true);
            etRe3Meishiwankoukuan.setText(CalculateUtil.doubleFormat(fees, 2));
        }
    }

    /**
     * Both setText calls post rate, but each beforeTextChanged removes the pending one, so rate
     * runs once and sees both values.
     */
    public void setFeesAndRate(String rate, String fees) {
        if (!TextUtils.isEmpty(rate)) {
            rbFloating.setChecked(true);
            etRe3Nianlilv.setText(rate);
        }
        if (!TextUtils.isEmpty(fees)) {
            etRe3Meishiwanfei.setText(CalculateUtil.doubleFormat(fees, 2));
        }
    }

    public void setOnChangeClickListener(OnChangeClickListener listener) {
        mListener = listener;
    }

    /**
     * 初始化各种事件
     */
    private void initEtListener() {
        // Only switches which input block is visible and does not recalculate; the results stay
        // until an input of the new mode changes.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_quota) {
                    rlBaojiafangshi.setVisibility(View.VISIBLE);
                    llRate.setVisibility(View.GONE);
                } else {
                    rlBaojiafangshi.setVisibility(View.GONE);
                    llRate.setVisibility(View.VISIBLE);
                }
            }
        });


        // Removing the pending run before each change and posting after it merges several edits in
        // one message-loop pass into a single run. It also runs the calculation after this setText
        // has returned, not inside the watcher.
        etRe3Meishiwankoukuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                handler.removeCallbacks(quota);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handler.post(quota);
            }
        });

        // Both floating-mode inputs share the rate runnable, so a change to either field
        // recomputes from both.
        etRe3Nianlilv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                handler.removeCallbacks(rate);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handler.post(rate);
            }
        });

        etRe3Meishiwanfei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                handler.removeCallbacks(rate);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handler.post(rate);

            }
        });
    }

    /**
     * 定额计算
     */
    private Handler handler = new Handler();
    /**
     * Quota-mode calculation. The handler it is posted on is created with the dialog, on the
     * thread that constructs it, and that thread must have a Looper.
     */
    private Runnable quota = new Runnable() {
        @Override
        public void run() {
            // Edits while the block is hidden are ignored, including the copies that rate writes
            // into this field.
            if (rlBaojiafangshi.getVisibility() != View.VISIBLE) {
                return;
            }

            String lakhFee = etRe3Meishiwankoukuan.getText().toString().trim();
            // Writing Nianlilv here or below posts the rate runnable too. That runnable returns at
            // once while llRate is hidden, which keeps the two modes from feeding each other. A
            // lone point typed first counts as empty.
            if (TextUtils.isEmpty(lakhFee) || ".".equals(lakhFee)) {
                tvRate.setText("");
                tvAccountAmount.setText("");
                tvKoukuan.setText("");
                etRe3Nianlilv.setText("");
                return;
            }
            // With no draftAmt the previous results stay on screen and only a toast is shown.
            if (!TextUtils.isEmpty(draftAmt)) {
                // lakhFee must parse as a double here.
                RateInfoBean bean = RateUtils.discountByLakh(draftAmt,
                        Double.parseDouble(lakhFee),
                        discountDays,
                        "0");

                // Shows the fee exactly as typed, while floating mode shows the value RateUtils
                // derived.
                tvKoukuan.setText(lakhFee);
                // The yearly rate comes back scaled by 10000 and is shown with four decimals, e.g.
                // 23456.0 / 10000 = 2.3456.
                double rate = bean.getYearRate() / 10000;
                tvRate.setText(CalculateUtil.doubleFormat(rate, 4));
                // The discount amount is divided by 1000000 and shown with two decimals, e.g.
                // 98765000000 / 1000000 = 98765.00.
                tvAccountAmount.setText(CalculateUtil.doubleFormat(bean.getDiscountAmt() / 1000000, 2));

                etRe3Nianlilv.setText(tvRate.getText());
            } else {
                ToastUtil.showToast("剩余天数为空");
            }
        }
    };

    /**
     * 浮动计算
     */
    private Runnable rate = new Runnable() {
        @Override
        public void run() {
            // Floating-mode calculation; it skips while the floating block is hidden, which drops
            // the copies that quota writes into etRe3Nianlilv.
            if (llRate.getVisibility() != View.VISIBLE) {
                return;
            }
            // The fee may be empty; it is passed on as typed, and a lone point is passed as empty.
            String amt = etRe3Meishiwanfei.getText().toString().trim();
            String annualIn = etRe3Nianlilv.getText().toString().trim();

            // A lone point typed first counts as empty, in the fee as well.
            if (TextUtils.isEmpty(annualIn) || ".".equals(annualIn)) {
                tvRate.setText("");
                tvAccountAmount.setText("");
                tvKoukuan.setText("");
                etRe3Meishiwankoukuan.setText("");
                return;
            }

            // A zero or negative rate shows a toast and keeps the results from the previous run.
            if (Double.parseDouble(annualIn) <= 0) {
                ToastUtil.showToast("利率必须大于0");
                return;
            }

            if (!TextUtils.isEmpty(draftAmt)) {
                RateInfoBean bean = RateUtils.discountByRate(draftAmt, annualIn, discountDays, "", ".".equals(amt) ? "" : amt, "0");

                // The lakh fee is divided by 100 before display.
                tvKoukuan.setText(CalculateUtil.doubleFormat(bean.getLakhFee() / 100));

                double rate = bean.getYearRate() / 10000;
                tvRate.setText(CalculateUtil.doubleFormat(rate, 4));
                tvAccountAmount.setText(CalculateUtil.doubleFormat(bean.getDiscountAmt() / 1000000, 2));

                // Copies the derived fee into the quota input, whose quota run returns at once
                // while rlBaojiafangshi is hidden.
                etRe3Meishiwankoukuan.setText(tvKoukuan.getText());
            } else {
                ToastUtil.showToast("剩余天数为空");
            }
        }
    };

    /**
     * Called from bt_enter only when all three result views hold text.
     */
    public interface OnChangeClickListener {
        void onChangeClick(CalculationResultBean resultBean);
    }
}
