/*
 * Shows an uploaded draft's details, taken from intent extras, and lets the seller quote either a
 * fixed fee per lakh or a floating annual rate plus fee before posting the order. Both quote modes
 * are recomputed by two debounced runnables that share `time` and `discountDays`, which
 * `getAdjustDay` fills asynchronously. The runnables also write results into each other's inputs.
 * The release and target buttons both go through `GetZhiFuQuDao`, which checks the agreement box
 * and the user's open payment channels before `publish` sends the order. The loading dialog is
 * shown before that check and dismissed on every path that ends the flow.
 */
package com.example.shendu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.SellerSetBean;
import com.example.shendu.infos.JustTimeBean;
import com.example.shendu.infos.PublishedData;
import com.example.shendu.infos.PublishedResulteBean;
import com.example.shendu.infos.RateInfoBean;
import com.example.shendu.infos.UpPicResultInfo;
import com.example.shendu.infos.ZhiFuQuDao_Info;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.MoneyUtil;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.RateUtils;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.event.EventBusUtil;
import com.example.shendu.widget.LoadingDialog;
import com.example.shendu.widget.TargetView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class Release3 extends BaseActivity {
    @BindView(R.id.rel3_back_btn)
    TextView rel3BackBtn;
    @BindView(R.id.tv_cash_crew)
    TextView tvCashCrew;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_due_date)
    TextView tvDueDate;

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_quota)
    RadioButton rbQuota;
    @BindView(R.id.rb_floating)
    RadioButton rbFloating;


    @BindView(R.id.sw_margin)
    SwitchCompat swMargin;
    @BindView(R.id.switch_off)
    TextView switchOff;
    @BindView(R.id.switch_on)
    TextView switchOn;
    @BindView(R.id.cb_release)
    CheckBox cbRelease;
    @BindView(R.id.tv_switch_off)
    TextView tvSwitchOff;
    @BindView(R.id.tv_switch_on_amount)
    TextView tvSwitchOnAmount;
    @BindView(R.id.tv_baozhengjinyiwen_btn)
    TextView tvBaozhengjinyiwenBtn;
    @BindView(R.id.ll_switch_on)
    LinearLayout llSwitchOn;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread after the current input event finishes.
     */
    private Handler handler = new Handler();
    private LabelsView mLabelsView_zhifuqudao;//支付渠道
    private LabelsView mLabelsView_xiaci;//瑕疵
    /**
     * Mobile of a directed buyer. Null means an open order, and `publish` sends `firmly` false in
     * that case.
     */
    private String target;//指定买家
    private ArrayList<String> lables;
    private List<String> damage;
    private int openMargin = 0;//0未开启，1已开启
    private LoadingDialog loadingDialog;
    private PublishedData publishedData;
    private UpPicResultInfo.DataBean data;
    @BindView(R.id.textView2)
    TextView tvDueDateLabel;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_account_amount)
    TextView tvAccountAmount;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_re3_nianlilv)
    EditText etRe3Nianlilv;
    @BindView(R.id.et_re3_meishiwanfei)
    EditText etRe3Meishiwanfei;
    @BindView(R.id.et_re3_meishiwankoukuan)
    EditText etRe3Meishiwankoukuan;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.tv_koukuan)
    TextView tvKoukuan;
    @BindView(R.id.rl_baojiafangshi)
    RelativeLayout rlBaojiafangshi;
    @BindView(R.id.rel3_release_btn)
    TextView rel3ReleaseBtn;
    private JustTimeBean time;//节假调日对象
    /**
     * Whole days between today and expiry plus the holiday adjustment returned by `getAdjustDay`.
     * It stays 0 until that request succeeds.
     */
    private int discountDays;//算利息的总天数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading dialog must exist before `initView`, because `initView` calls
        // `getAdjustDay`, which immediately calls `baseShow`.
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        mLabelsView_zhifuqudao = findViewById(R.id.mlablesView);
        mLabelsView_xiaci = findViewById(R.id.mlablesView2);
        initView();
        getDefaultSet();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.release_3;
    }


    private void initView() {
        // Both extras are read before anything else, since every later step and the rate runnables
        // dereference `publishedData` and `data`.
        publishedData = getIntent().getParcelableExtra("publishedData");
        data = getIntent().getParcelableExtra("UpPicResultInfo");

        // Channel labels are built from the same flags that `publish` later turns into `payType`
        // codes, though `publish` checks more flags than are shown here.
        lables = new ArrayList<>();
        if (publishedData.isZfyl()) {
            lables.add("智付亿联");
        }
        if (publishedData.isZfhlb()) {
            lables.add("智付合利宝");
        }
        if (publishedData.isZphlb()){
            lables.add("智票合利宝");
        }
        mLabelsView_zhifuqudao.setLabels(lables);
        damage = publishedData.getDamage();
        mLabelsView_xiaci.setLabels(damage);
        tvCashCrew.setText(data.getBankBranch());//开户行
        tvAmount.setText(data.getDraftAmt() + "万");//票面总额
        // An empty endorsement count is shown as a placeholder instead of a bare "手".
        tvNumber.setText(TextUtils.isEmpty(publishedData.getNumber()) ? "- -手" : publishedData.getNumber() + "手");//背书次数
        // Starts the async holiday lookup. Until it succeeds, `time` is null and both quote
        // runnables only show a toast.
        getAdjustDay(data.getExpiryDate());
        initSpanTvString();
        // The visible panel is the mode switch: each runnable returns early unless its own panel
        // is visible, and `publish` reads `rbQuota` to choose `quoteType`.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb_quota) {
                    rlBaojiafangshi.setVisibility(View.VISIBLE);
                    llRate.setVisibility(View.GONE);
                } else {
                    rlBaojiafangshi.setVisibility(View.GONE);
                    llRate.setVisibility(View.VISIBLE);
                }
            }
        });
        // Debounce: a pending calculation is dropped before each edit and one new run is posted
        // after it, so a burst of edits ends in a single calculation.
        etRe3Meishiwankoukuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                handler.removeCallbacks(quota);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.post(quota);
            }
        });
        // The rate and fee fields share the `rate` runnable, so editing either one removes the
        // other's pending run and recomputes with both values.
        etRe3Nianlilv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                handler.removeCallbacks(rate);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
            public void afterTextChanged(Editable s) {
                handler.post(rate);
            }
        });
        // The two text labels get opposite enabled states to mark the current side. `openMargin`
        // mirrors the switch as 1 or 0 for `publish`.
        swMargin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchOff.setEnabled(isChecked);
                switchOn.setEnabled(!isChecked);
                if (!isChecked) {
                    tvSwitchOff.setVisibility(View.VISIBLE);
                    llSwitchOn.setVisibility(View.GONE);
                    openMargin = 0;
                } else {
                    tvSwitchOff.setVisibility(View.GONE);
                    llSwitchOn.setVisibility(View.VISIBLE);
                    openMargin = 1;
                }
            }
        });

    }

    //定额报价计算
    private Runnable quota = new Runnable() {
        // Fixed-quote calculation. It writes the derived annual rate into `etRe3Nianlilv`, which
        // posts `rate`; that run returns at once because `llRate` is hidden in this mode, so the
        // two runnables do not feed each other forever.
        @Override
        public void run() {
            if (rlBaojiafangshi.getVisibility() != View.VISIBLE) {
                return;
            }
            String koukuanful = etRe3Meishiwankoukuan.getText().toString().trim();
            // An empty quota, or a lone point typed first, resets the totals and clears the
            // floating-rate fields, so the other panel starts blank.
            if (TextUtils.isEmpty(koukuanful) || ".".equals(koukuanful)) {
                tvRate.setText("0");
                tvAccountAmount.setText("0");
                tvKoukuan.setText("0");
                etRe3Nianlilv.setText("");
                etRe3Meishiwanfei.setText("");
                return;
            } else {
                if (time != null) {
                    // Uses the current quote and `discountDays`. The returned year rate is divided
                    // by 10000 and shown to 4 decimals, and the discount amount is shown to 2
                    // decimals.
                    RateInfoBean rateInfoBean = RateUtils.discountByLakh(data.getDraftAmt(), Double.parseDouble(koukuanful), discountDays, "0");
                    tvKoukuan.setText(koukuanful);
                    double yearRate = rateInfoBean.getYearRate() / 10000d;
                    tvRate.setText(MoneyUtil.moneyFormat(CalculateUtil.doubleFormat(yearRate, 4)));
                    tvAccountAmount.setText(MoneyUtil.moneyFormat(CalculateUtil.doubleFormat(rateInfoBean.getDiscountAmt(), 2)));
                    etRe3Nianlilv.setText(tvRate.getText());
                } else {
                    ToastUtil.showToast("剩余天数为空");
                }
                return;
            }
        }
    };
    //浮息报价计算
    private Runnable rate = new Runnable() {
        // Floating-quote calculation. It copies the derived per-lakh fee into
        // `etRe3Meishiwankoukuan`, whose watcher posts `quota`; that run exits because
        // `rlBaojiafangshi` is hidden, which stops the echo.
        @Override
        public void run() {
            if (llRate.getVisibility() != View.VISIBLE) {
                return;
            }
            String meishiwanfeiful = etRe3Meishiwanfei.getText().toString().trim();
            String nianlilvful = etRe3Nianlilv.getText().toString().trim();
            // An empty rate, or a lone point typed first, resets the totals and clears the quota
            // field.
            if (TextUtils.isEmpty(nianlilvful) || ".".equals(nianlilvful)) {
                tvRate.setText("0");
                tvAccountAmount.setText("0");
                tvKoukuan.setText("0");
                etRe3Meishiwankoukuan.setText("");
                return;
            } else {
                // Zero or negative rates stop here with a toast and leave the previous results on
                // screen.
                if (Double.parseDouble(nianlilvful) <= 0) {
                    ToastUtil.showToast("利率必须大于0");
                    return;
                }
                if (time != null) {
                    // A lone "." in the fee field is passed as an empty string, so a partly typed
                    // fee does not reach the calculation.
                    RateInfoBean rateInfoBean = RateUtils.discountByRate(data.getDraftAmt(), nianlilvful, discountDays, data.getExpiryDate(), ".".equals(meishiwanfeiful) ? "" : meishiwanfeiful, "0");
                    // The lakh fee is divided by 100 before display, so `tvKoukuan` holds the same
                    // scale that `publish` multiplies back by 100.
                    tvKoukuan.setText(MoneyUtil.moneyFormat(CalculateUtil.doubleFormat(rateInfoBean.getLakhFee() / 100d)));
                    double yearRate = rateInfoBean.getYearRate() / 10000d;
                    tvRate.setText(MoneyUtil.moneyFormat(CalculateUtil.doubleFormat(yearRate, 4)));
                    tvAccountAmount.setText(MoneyUtil.moneyFormat(CalculateUtil.doubleFormat(rateInfoBean.getDiscountAmt(), 2)));
                    etRe3Meishiwankoukuan.setText(tvKoukuan.getText());
                } else {
                    ToastUtil.showToast("剩余天数为空");
                }
                return;
            }
        }
    };

    /**
     * Presets the margin switch from the server's seller setting. The switch listener fires only
     * if the checked state actually changes, so `openMargin` stays 0 when both are already off.
     */
    private void getDefaultSet() {//获取保证金设置
        RxHttp.get(BaseUrl.GET_DEFAULT_SET)
                .asBaseParser(SellerSetBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sellerSetBean -> {
                    swMargin.setChecked(sellerSetBean.isBondSwitch());
                }, throwable -> ToastUtil.showToast("网络异常"));
    }

    @OnClick({R.id.rel3_back_btn, R.id.rel3_release_btn, R.id.rel3_target_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel3_back_btn:
                finish();
                break;
            case R.id.rel3_release_btn:
                // Clears any buyer chosen earlier through the target dialog, so a plain release
                // always sends an open order.
                target = null;
                GetZhiFuQuDao();
                break;
            case R.id.rel3_target_btn:
                showDialog(this);
                break;
        }
    }

    /**
     * The dialog callback stores the entered mobile and runs the same channel check and publish
     * path as the release button. A null mobile is ignored.
     */
    public void showDialog(Context context) {
        TargetView targetView = new TargetView(context, new TargetView.OnTargetClick() {

            @Override
            public void onClick(String mobile) {
                target = mobile;
                if (target != null){
                    GetZhiFuQuDao();
                }
            }

        });

        targetView.show(Release3.this);
    }

    /**
     * Builds the order body. It expects `GetZhiFuQuDao` to have shown the loading dialog, and it
     * hides the dialog on each exit.
     */
    private void publish() {//发表订单
        StringBuilder damageBuilder = new StringBuilder();
        for (String d : damage) {
            damageBuilder.append(d);
            damageBuilder.append(",");//拼接后会多出一个逗号，后面要截取逗号
        }
        StringBuilder payTypesBuilder = new StringBuilder();
        // Codes are appended with no separator, in the order the flags are checked. For example,
        // with only `isZfyl` and `isZfhlb` set, `payType` is "45".
        if (publishedData.isZfyl()){
            payTypesBuilder.append("4");
        }
        if (publishedData.isZphlb()){
            payTypesBuilder.append("6");
        }
        if (publishedData.isXy()) {
            payTypesBuilder.append("1");
        }
        if (publishedData.isZfhlb()) {
            payTypesBuilder.append("5");
        }
        if (publishedData.isZffm()){
            payTypesBuilder.append("7");
        }
        String damages = damageBuilder.toString();
        String payTypes = payTypesBuilder.toString();
        // The amount is held in units of 万 and sent in fen: it is scaled by 1000000, rounded to 0
        // places and cast. For example, "12.5" becomes 12500000.
        long draftAmt = (long) Double.parseDouble(CalculateUtil.doubleFormat(CalculateUtil.mul(data.getDraftAmt(), "1000000"), 0));//分为单位
        String koukuan = tvKoukuan.getText().toString().trim();
        // The quote input is checked, not `tvKoukuan`. In floating mode the rate runnable has
        // already filled this field, so an unfinished rate also stops here.
        if (TextUtils.isEmpty(etRe3Meishiwankoukuan.getText().toString().trim())) {
            baseHide();
            ToastUtil.showToast("请输入报价");
            return;
        }
        // `tvKoukuan` holds the per-lakh fee in yuan, and multiplying by 100 with an int cast
        // gives fen. For example, "35.5" becomes 3550.
        int lakhFee = (int) Double.parseDouble(CalculateUtil.mul(koukuan, "100"));//转为分
        RxHttpJsonParam rxHttpJsonParam = RxHttp.postJson(BaseUrl.publishDraft)
                .add("draftNo", data.getDraftNo())
                .add("imgs", data.getImgUrl() + "," + data.getBackGroundImgUrl())
                .add("draftAmt", draftAmt)
                .add("expiryDate", data.getExpiryDate())
                .add("acceptance", data.getBankBranch())
                .add("cnapsCode", data.getCnapsCode())
                .add("tradeMode", 0)
                .add("flaw", damages.substring(0, Math.max(damages.length() - 1, 0)))
                .add("payType", payTypes)
                .add("lakhFee", lakhFee)
                .add("channel", "1")
                .add("endorseCount", publishedData.getNumber())
                .add("openMargin", openMargin)
                .add("isBargaining", 0);
        if (rbQuota.isChecked()) {
            rxHttpJsonParam.add("quoteType", "1");
        } else {
            rxHttpJsonParam.add("quoteType", "2");
            String Annualinterestful = etRe3Nianlilv.getText().toString().trim();
            // The rate is scaled by 10000 and the fee by 100, and the two are joined with "|". For
            // example, rate 3.5 and fee 12 give "35000|1200".
            String AnnualinterestLast = CalculateUtil.mul(Annualinterestful, "10000");
            String Merchantful = etRe3Meishiwanfei.getText().toString().trim();
            // An empty fee, or a lone point, is sent as 0. The rate was already required to be
            // above 0 by the rate runnable.
            if (TextUtils.isEmpty(Merchantful) || ".".equals(Merchantful)) {
                Merchantful = "0";
            }
            String MerchantLast = CalculateUtil.mul(Merchantful, "100");
            rxHttpJsonParam.add("annualInterest", CalculateUtil.doubleToInt(AnnualinterestLast) + "|" + CalculateUtil.doubleToInt(MerchantLast));
        }
        if (target != null) {
            rxHttpJsonParam.add("firmly",true);
            rxHttpJsonParam.add("buyerMobile", target);
        } else {
            rxHttpJsonParam.add("firmly",false);
        }
        rxHttpJsonParam
                .asClass(PublishedResulteBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<PublishedResulteBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PublishedResulteBean publishedResulteBean) {

                        baseHide();
                        // Code 0 means success. The event lets other screens react, then the
                        // seller's order list opens with fixed filter extras and this screen
                        // closes.
                        if (publishedResulteBean.getCode() == 0) {
                            //成功逻辑
                            ToastUtil.showToast("发布成功");
                            EventBusUtil.postString("publish_success");
                            Intent intent = new Intent(mContext, My_OrderActivity.class);
                            intent.putExtra("orderType", -1);
                            intent.putExtra("orderPeople", "seller");
                            intent.putExtra("selectLable", 0);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToast(publishedResulteBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHide();
                        ToastUtil.showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the holiday adjustment for the expiry date. Until `onNext` sets `time`, every quote
     * calculation is blocked.
     */
    private void getAdjustDay(final String expiryDate) {//获取节假调日对象
        baseShow();
        RxHttp.get(BaseUrl.findAdjustDay + expiryDate)
                .asClass(JustTimeBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<JustTimeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JustTimeBean justTimeBean) {
                        baseHide();
                        if (justTimeBean.getCode() == 0) {
                            time = justTimeBean;
                            // Today is formatted as `yyyy-MM-dd`, which `getTwoDay` takes together
                            // with the expiry. For example, a result of "30" plus an adjustment of
                            // 2 gives `discountDays` = 32. An empty result uses only the
                            // adjustment.
                            long currentTime = System.currentTimeMillis();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String currentTimeStr = simpleDateFormat.format(currentTime);
                            String twoData = FormatUtils.getTwoDay(expiryDate, currentTimeStr);
                            if (!TextUtils.isEmpty(twoData)) {
                                discountDays = Integer.parseInt(twoData) + justTimeBean.getDay();
                            } else {
                                discountDays = justTimeBean.getDay();
                            }
                            // The due date is filled in only on success, so a failed lookup leaves
                            // that field at its layout text.
                            tvDueDate.setText(expiryDate);
                        } else {
                            ToastUtil.showToast(justTimeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHide();
                        ToastUtil.showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initSpanTvString() {
        SpannableString spannableString = new SpannableString("本笔订单开启保证金，将根据[票面金额]计算需要冻结深度米数量");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF2B1D"));
        // Characters 13 to 19 are "[票面金额]", including the brackets, so only the bracketed amount
        // turns red.
        spannableString.setSpan(colorSpan, 13, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSwitchOff.setText(spannableString);


        SpannableString spannableStringCon = new SpannableString("我已阅读并同意《资产转让交易申请书》《资产转让合同》");
        ClickableSpan clickableSpanBaoZhang = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Release3.this, AboutWeNextActivity.class);
                intent.putExtra("aboutType", 4);
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpanWenJian = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //合同文件
                Intent intent = new Intent(Release3.this, AboutWeNextActivity.class);
                intent.putExtra("aboutType", 5);
                startActivity(intent);
            }
        };
        // Characters 7 to 18 are the first 《…》 title and 18 to 26 the second, each including its
        // brackets. Each title opens the about screen with its own `aboutType`.
        spannableStringCon.setSpan(clickableSpanBaoZhang, 7, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringCon.setSpan(clickableSpanWenJian, 18, 26, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // `LinkMovementMethod` is needed so taps on the `ClickableSpan` ranges reach their
        // `onClick`.
        tvContact.setMovementMethod(LinkMovementMethod.getInstance());
        tvContact.setText(spannableStringCon);

        String margin = getMargin();
        String switchOnText = String.format("1.审核通过后将会冻结您%s深度米", margin);
        SpannableString spannableStringOn = new SpannableString(switchOnText);
        // The `%s` placeholder starts at character 12 of the template, so the colour covers
        // exactly the formatted margin, whatever its length.
        spannableStringOn.setSpan(colorSpan, 12, margin.length() + 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvSwitchOnAmount.setText(spannableStringOn);
    }

    /**
     * The face amount is multiplied through `CalculateUtil` by 10000 and 0.0005, then clamped to
     * 10..600. For example, a result of 500 stays 500, 700 becomes 600 and 2.5 becomes 10.
     */
    private String getMargin() {
        double v = Double.parseDouble(CalculateUtil.mul(data.getDraftAmt(), "10000", "0.0005"));
        double margin = 0;
        if (v > 600) {
            margin = 600;
        } else if (v < 10) {
            margin = 10;
        } else {
            margin = v;
        }
        return CalculateUtil.doubleFormat(margin);
    }

    /**
     * Both guards make show and hide idempotent, so nested or repeated calls along the release
     * flow never stack or double-dismiss the dialog.
     */
    public void baseShow() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void baseHide() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Gate for publishing. It requires the agreement box, then asks which payment channels the
     * user has opened. It continues only if at least one of the two bank lists is non-empty.
     */
    private void GetZhiFuQuDao() {//查询用户已开通支付渠道
        if (!cbRelease.isChecked()) {
            ToastUtil.showToast("未同意协议");
            return;
        }
        baseShow();
        RxHttp.postJson(BaseUrl.ZhiFuqudaoUrl)
                .add("corpld", Preferences.getValue("corpId", "{}"))
                .asClass(ZhiFuQuDao_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<ZhiFuQuDao_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZhiFuQuDao_Info zhiFuQuDao_info) {
                        if (zhiFuQuDao_info.getCode() == 0) {
                            if (zhiFuQuDao_info.getZfBankList().size() == 0 && zhiFuQuDao_info.getZpBankList().size() == 0) {
                                baseHide();
                                ToastUtil.showToast("“当前用户暂未开通支付渠道，请先前往电脑端开通！”");
                            } else {
                                // The loading dialog stays up here on purpose; `publish` dismisses
                                // it when it finishes.
                                publish();//发表订单
                            }
                        } else {
                            baseHide();
                            ToastUtil.showToast(zhiFuQuDao_info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHide();
                        // An expired-token failure is detected by its message text. It marks the
                        // app as logged out and opens the login screen with type 1 instead of only
                        // showing a toast.
                        if (e.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(Release3.this, LoginActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("网络连接失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
