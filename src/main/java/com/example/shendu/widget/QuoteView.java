/*
 * Works out a bill-discount quote in two modes and mirrors the result into three TextViews
 * supplied by the caller. In quota mode the typed lakh fee drives calculateQuota, which derives
 * the year rate and amount; in floating mode the typed year rate and optional fee drive
 * calculateRate, which derives the lakh fee. One MyWatcher per input routes edits to the
 * calculation for the checked button, and each calculation back-fills the other mode's field.
 * getType, getLakhFee and getAnnual read the quote back as strings.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shendu.R;
import com.example.shendu.infos.My_Order_XiangQing_Info;
import com.example.shendu.infos.RateInfoBean;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.RateUtils;
import com.example.shendu.utils.ToastUtil;

public class QuoteView extends ConstraintLayout {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_quota)
    RadioButton rbQuota;
    @BindView(R.id.rb_floating)
    RadioButton rbFloating;
    @BindView(R.id.unitEditText)
    UnitEditText etRe3Meishiwankoukuan;
    @BindView(R.id.rate_year)
    UnitEditText etRe3Nianlilv;
    @BindView(R.id.rate_fee)
    UnitEditText etRe3Meishiwanfei;
    @BindView(R.id.view_rate)
    LinearLayout viewRate;


    /**
     * The bill behind the quote, giving draft amount, discount days and expiry date to both
     * calculations; it is null until setData, and the watchers ignore edits while it is null.
     */
    private My_Order_XiangQing_Info.DataBean data;

    public QuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating into this view must come before ButterKnife.bind, which finds the annotated
        // views among its children.
        inflate(context, R.layout.view_quote, this);
        ButterKnife.bind(this);

        // A mode switch only changes visibility: quota shows the lakh-fee field and hides
        // viewRate, and any other checked id does the reverse; nothing is recalculated.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb_quota){
                    etRe3Meishiwankoukuan.setVisibility(VISIBLE);
                    viewRate.setVisibility(GONE);
                }else {
                    etRe3Meishiwankoukuan.setVisibility(GONE);
                    viewRate.setVisibility(VISIBLE);
                }
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (rbQuota.isChecked()){
                    calculateQuota();
                }else {
                    calculateRate();
                }

            }
        };
        // Separate watchers let each one tell which field changed, so edits to the other mode's
        // fields are skipped.
        etRe3Meishiwankoukuan.addTextChangedListener(new MyWatcher(etRe3Meishiwankoukuan));
        etRe3Nianlilv.addTextChangedListener(new MyWatcher(etRe3Nianlilv));
        etRe3Meishiwanfei.addTextChangedListener(new MyWatcher(etRe3Meishiwanfei));
    }
    class MyWatcher implements TextWatcher {
        private UnitEditText editText;

        public MyWatcher(UnitEditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each field recalculates only in its own mode. This breaks the loop where
            // calculateQuota fills the rate field and calculateRate fills the lakh field, with
            // each text change firing the other. Nothing is worked out before setData has given
            // the bill, which works it out then.
            if (data == null) return;
            if (editText == etRe3Meishiwankoukuan && rbQuota.isChecked()){
                calculateQuota();
            }else if ((editText == etRe3Nianlilv || editText == etRe3Meishiwanfei) && !rbQuota.isChecked()){
                calculateRate();
            }
        }
    }

    /**
     * Output labels owned by the host screen; both calculations write them without null checks, so
     * setTextViews must run before setData.
     */
    private TextView tvRate, tvAccountAmount, tvKoukuan;
    public void setTextViews(TextView tvRate, TextView tvAccountAmount, TextView tvKoukuan) {
        this.tvRate = tvRate;
        this.tvAccountAmount = tvAccountAmount;
        this.tvKoukuan = tvKoukuan;
    }

    public void setData(My_Order_XiangQing_Info.DataBean data){
        this.data = data;

        // A bill with no id has no saved quote, so the current lakh-fee input is used at once;
        // with an empty field this just zeroes the outputs.
        if (data.getId() == null){
            calculateQuota();
        }else {
            //回显，设置文本后由监听器触发计算
            if (data.getQuoteType() == 1){
                // The mode is set before any text so that the watchers, which choose by rbQuota,
                // see the saved mode when setText fires them.
                rbQuota.setChecked(true);
            }else {
                rbFloating.setChecked(true);
            }

            // Saved values are scaled integers: a lakh fee of 300 becomes "3.0" and an annual
            // interest of 25000 becomes "2.5". In quota mode the first setText recalculates and
            // back-fills the rate, then the second replaces it with the saved rate without
            // recalculating; in floating mode only the second recalculates.
            etRe3Meishiwankoukuan.setText(String.valueOf(data.getLakhFee()/100.0));
            etRe3Nianlilv.setText(String.valueOf(data.getAnnualInterest()/10000.0));
        }
    }

    private void calculateQuota(){
        String lakhFeeStr = etRe3Meishiwankoukuan.getText().toString().trim();
        // Empty input, or a lone point typed first, zeroes the outputs and clears the
        // floating-mode fields. Clearing them does not recurse, because their watchers do nothing
        // in quota mode.
        if (TextUtils.isEmpty(lakhFeeStr) || ".".equals(lakhFeeStr)){
            tvRate.setText("0");
            tvAccountAmount.setText("0");
            tvKoukuan.setText("0");
            etRe3Nianlilv.setText("");
            etRe3Meishiwanfei.setText("");
            return;
        }
        // The year rate comes back scaled by 10000 and the discount amount by 1E06, so 25000 shows
        // as 2.5 to four places and 1234560000 as 1234.56 to two.
        RateInfoBean infoBean = RateUtils.discountByLakh(data.getDraftAmt(), Double.parseDouble(lakhFeeStr), data.getDiscountDays(), "0");
        // The typed text itself becomes the fee that getLakhFee later reads from tvKoukuan.
        tvKoukuan.setText(lakhFeeStr);
        double yearRateD = infoBean.getYearRate() / 10000.0;
        tvRate.setText(CalculateUtil.doubleFormat(yearRateD, 4));
        tvAccountAmount.setText(CalculateUtil.doubleFormat(infoBean.getDiscountAmt()/1E06, 2));
        //同时回填年利率
        etRe3Nianlilv.setText(tvRate.getText());
    }
    private void calculateRate(){
        String lakhFeeStr = etRe3Meishiwanfei.getText().toString().trim();
        String rateStr = etRe3Nianlilv.getText().toString().trim();
        // A lone point typed first counts as empty, in the fee as well.
        if (TextUtils.isEmpty(rateStr) || ".".equals(rateStr)){
            tvRate.setText("0");
            tvAccountAmount.setText("0");
            tvKoukuan.setText("0");
            etRe3Meishiwankoukuan.setText("");
            return;
        }
        // A zero or negative rate only shows a toast, leaving the outputs and the lakh-fee field
        // as the last calculation set them.
        if (Double.parseDouble(rateStr) <= 0){
            ToastUtil.showToast("利率必须大于0");
            return;
        }
        // An empty fee and a lone point both go in as an empty string. The returned lakh fee is in
        // hundredths, so 350 becomes 3.5 before formatting.
        RateInfoBean infoBean = RateUtils.discountByRate(data.getDraftAmt(), rateStr, data.getDiscountDays(),
                data.getExpiryDate(), ".".equals(lakhFeeStr) ? "" : lakhFeeStr, "0");
        tvKoukuan.setText(CalculateUtil.doubleFormat(infoBean.getLakhFee()/100.0));
        double yearRateD = infoBean.getYearRate() / 10000.0;
        tvRate.setText(CalculateUtil.doubleFormat(yearRateD, 4));
        tvAccountAmount.setText(CalculateUtil.doubleFormat(infoBean.getDiscountAmt()/1E06, 2));
        //同时回填每十万扣款
        etRe3Meishiwankoukuan.setText(tvKoukuan.getText());
    }

    /**
     * Any state but the floating button checked, including none checked, reports "1".
     */
    public String getType() {
        return radioGroup.getCheckedRadioButtonId() == R.id.rb_floating ? "2" : "1";//1 表示固定，2 表示浮动
    }

    public String getLakhFee() {
        // The fee is read from the tvKoukuan label, which both calculations fill in either mode; a
        // label showing "0" passes this check.
        String lakhFeeStr = tvKoukuan.getText().toString().trim();
        if (TextUtils.isEmpty(lakhFeeStr)) {
            ToastUtil.showToast("请输入正确的价格");
            return null;
        }
        // The product string from CalculateUtil.mul is parsed and cast to int, which drops any
        // fraction.
        int lakhFee = (int) Double.parseDouble(CalculateUtil.mul(lakhFeeStr, "100"));
        return lakhFee + "";
    }

    public String getAnnual() {
        String annualInterestStr = etRe3Nianlilv.getTextStr().trim();
        if (TextUtils.isEmpty(annualInterestStr) || ".".equals(annualInterestStr)) {
            ToastUtil.showToast("请输入正确的价格");
            return null;
        }
        // The result is "rate|fee" in scaled integers: rate "2.5" with fee "3" gives "25000|300",
        // and an empty fee (or a lone point) gives "25000|0".
        int annualInterest = (int) Double.parseDouble(CalculateUtil.mul(annualInterestStr, "10000"));

        String feeStr = etRe3Meishiwanfei.getTextStr().trim();
        if (TextUtils.isEmpty(feeStr) || ".".equals(feeStr)) {
            return annualInterest + "|" + 0;
        }
        int fee = (int) Double.parseDouble(CalculateUtil.mul(feeStr, "100"));

        return annualInterest + "|" + fee;
    }
}
