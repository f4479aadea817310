/*
 * Lets a seller either publish a new draft listing or republish an existing order, depending on
 * whether an order id came in the bundle. In new mode the screen is filled from the recognised
 * image data and the publish options passed in. A small detail bean is built from them, and
 * discount days and the seller's saved margin defaults are then fetched. In republish mode the
 * order detail is fetched, and it fills the views, the payment channel, the flaw view and the
 * margin switches. Both modes fetch two balances shown beside the margin type rows. The release
 * button posts the form as JSON to one of two endpoints, and on success posts an event string and
 * closes.
 */
package com.example.shendu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.MarginBean;
import com.example.shendu.bean.SellerSetBean;
import com.example.shendu.infos.BaoZhengJin_Info;
import com.example.shendu.infos.JustTimeBean;
import com.example.shendu.infos.My_Order_XiangQing_Info;
import com.example.shendu.infos.PublishedData;
import com.example.shendu.infos.PublishedResulteBean;
import com.example.shendu.infos.UpPicResultInfo;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.MoneyUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.event.EventBusUtil;
import com.example.shendu.widget.FlawView;
import com.example.shendu.widget.MyLabelsView;
import com.example.shendu.widget.MyTitleBar;
import com.example.shendu.widget.PayChannelView;
import com.example.shendu.widget.QuoteView;
import com.example.shendu.widget.TargetView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * Uses getBundle, getLayoutId, mContext and the progress methods from BaseActivity, and the view
 * fields bound by ButterKnife annotations.
 */
public class RepublishActivity extends BaseActivity {
    /**
     * Comes from the "id" extra. Its presence alone selects republish mode, and it also ends the
     * order detail request path.
     */
    private String orderID;
    /**
     * Comes from the "data" extra and is read only in new mode, for damage labels, endorsement
     * count and the flags turned into payType.
     */
    private PublishedData publishedData;
    /**
     * Comes from the "identity" extra and supplies draft number, image urls, amount, expiry date,
     * bank branch and bank code, all sent by publish.
     */
    private UpPicResultInfo.DataBean imgData;
    /**
     * Feeds both the quote view and the frozen margin text. In republish mode it is the server's
     * order. In new mode it is built in onCreate with only amount, expiry and, later, discount
     * days.
     */
    private My_Order_XiangQing_Info.DataBean dataBean;
    /**
     * Holds a buyer mobile for a targeted publish. Null means an open publish.
     */
    private String target;


    @BindView(R.id.pay_channel_view)
    PayChannelView payChannelView;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_hand)
    TextView tvHand;
    @BindView(R.id.re_flaw)
    FlawView reFlaw;
    @BindView(R.id.payShowView)
    MyLabelsView payShowView;

    @BindView(R.id.rice_container)
    View riceView;
    @BindView(R.id.pro_container)
    View proView;

    @BindView(R.id.tv_koukuan)
    TextView tvKoukuan;
    @BindView(R.id.tv_koukuan_value)
    TextView tvKoukuanValue;
    @BindView(R.id.tv_rate_year)
    TextView tvRateYear;
    @BindView(R.id.tv_rate_year_value)
    TextView tvRateYearValue;
    @BindView(R.id.tv_income_amount)
    TextView tvIncomeAmount;
    @BindView(R.id.tv_income_amount_value)
    TextView tvIncomeAmountValue;
    @BindView(R.id.quote_view)
    QuoteView quoteView;

    @BindView(R.id.tv_rice)
    TextView tvRice;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.tv_margin)
    TextView tvMargin;
    @BindView(R.id.open_margin)
    SwitchCompat openMargin;
    @BindView(R.id.open_rice)
    SwitchCompat openRice;
    @BindView(R.id.open_pro)
    SwitchCompat openPro;
    @BindView(R.id.margin_container)
    LinearLayout marginContainer;
    @BindView(R.id.rel3_back_btn)
    TextView rel3BackBtn;
    @BindView(R.id.rel3_release_btn)
    TextView rel3ReleaseBtn;

    /**
     * Keeps the two margin type switches exclusive: turning one on turns the other off. The nested
     * setChecked(false) calls back here with false and stops, so there is no loop. Turning a
     * switch off does nothing, so both can end up off, and publish and rePublish then refuse to
     * send while margin is on.
     */
    private CompoundButton.OnCheckedChangeListener marginChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (buttonView == openRice) {
                    openPro.setChecked(false);
                } else {
                    openRice.setChecked(false);
                }
            }
        }
    };

    /**
     * Copies the three extras. When "id" is absent, orderID stays null, and that marks new mode.
     */
    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        this.orderID = bundle.getString("id");
        this.publishedData = bundle.getParcelable("data");
        this.imgData = bundle.getParcelable("identity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // then.
        openMargin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && dataBean != null) {
                    // Reads the amount from dataBean. That bean is assigned in the new-publish
                    // branch of onCreate or by the order detail response, which shows the margin
                    // itself when it comes after the switch.
                    tvMargin.setText(getString(R.string.freeze_margin, CalculateUtil.calculateMargin(dataBean.getDraftAmt())));
                } else {
                    tvMargin.setText("");
                }
                // Runs after the text update so the two type rows follow the new switch state.
                handleSwitch();
            }
        });

        // A single indicator is shown here. queryMargin, the order detail request and getDisDays
        // each call dismissProgress when they end.
        showProgress();
        // The balance requests run in both modes and fill tvPro and tvRice next to the two type
        // switches.
        getMarginBalance();
        queryMargin();
        quoteView.setTextViews(tvRateYearValue, tvIncomeAmountValue, tvKoukuanValue);
        // The listeners are attached before the detail response or the defaults set these
        // switches, so those programmatic checks also keep the two rows exclusive.
        openRice.setOnCheckedChangeListener(marginChange);
        openPro.setOnCheckedChangeListener(marginChange);

        // The target button is hidden here, so publish, which reads imgData and publishedData, can
        // only be reached in new mode.
        if (isRepublish()) {
            findViewById(R.id.rel3_target_btn).setVisibility(View.GONE);
            rel3ReleaseBtn.setText("重新发布");
            // Starts with no channel picked. The order's pay type is selected later by
            // setCheckData, passed as a string.
            payChannelView.initPay(null);
            RxHttp.get(BaseUrl.orderXiangQing + "seller/" + orderID).asClass(My_Order_XiangQing_Info.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                    })
                    .doFinally(() -> dismissProgress())
                    .subscribe(info -> {
                        dataBean = info.getData();
                        tvAccept.setText(dataBean.getAcceptance());
                        // Derives the shown end date from the expiry date and the discount days of
                        // the order.
                        tvEndDate.setText(CViewUtil.expireDate(dataBean.getExpiryDate(), dataBean.getDiscountDays()));
                        tvAmount.setText(MoneyUtil.formatThousandUnit(dataBean.getDraftAmt()));
                        payChannelView.setCheckData(String.valueOf(dataBean.getPayType()));
                        quoteView.setData(dataBean);
                        if (dataBean.getOpenMargin() == 1) {
                            tvMargin.setText(getString(R.string.freeze_margin, CalculateUtil.calculateMargin(dataBean.getDraftAmt())));
                        }

                        openMargin.setChecked(dataBean.getOpenMargin() == 1);

                        if (dataBean.getOpenMargin() == 1) {
                            openMargin.setChecked(true);
                            // marginType 1 turns on the first type row (openRice) and any other
                            // value turns on the second. publish and rePublish send the same
                            // mapping back, 1 for openRice and 0 for openPro.
                            if (dataBean.getMarginType() == 1) {
                                openRice.setChecked(true);
                            } else {
                                openPro.setChecked(true);
                            }
                        } else {
                            openMargin.setChecked(false);
                        }

                        // setChecked calls its listener only when the state changes, so this
                        // direct call keeps row visibility right even when the switch already had
                        // that state.
                        handleSwitch();

                        // For channels 5 and 1115 the flaws are given through setDisableData, and
                        // for every other channel through setData.
                        if (dataBean.getChannel() == 5 || dataBean.getChannel() == 1115) {
                            reFlaw.setDisableData(dataBean.getFlaw());
                        } else {
                            reFlaw.setData(dataBean.getFlaw());
                        }

                    }, e -> {
                        // Shows a toast and closes the screen, because a republish cannot be built
                        // without the order detail.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("网络请求失败");
                                finish();
                            }
                        });
                    });

        } else {
            ((MyTitleBar) findViewById(R.id.title_bar)).setTitle("发布票据");
            tvAccept.setText(imgData.getBankBranch());
            tvEndDate.setText(imgData.getExpiryDate());
            tvAmount.setText(imgData.getDraftAmt() + "万");
            payChannelView.initPay(publishedData);
            // The editable flaw view is hidden in new mode, and the damage labels are shown
            // read-only in payShowView instead.
            reFlaw.setVisibility(View.GONE);
            findViewById(R.id.view_show_flaw).setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) payShowView.getLayoutParams();

            // Picks the label area width from the label count: three or more gives 250dp, exactly
            // two gives 165dp, and zero or one gives 80dp. For example, two labels give 165dp.
            if (publishedData.getDamage().size() > 2) {
                layoutParams.width = CViewUtil.dp2px(mContext, 250);
            } else if (publishedData.getDamage().size() == 2) {
                layoutParams.width = CViewUtil.dp2px(mContext, 165);
            } else {
                layoutParams.width = CViewUtil.dp2px(mContext, 80);
            }

            payShowView.setLabels(publishedData.getDamage());
            findViewById(R.id.view_hand).setVisibility(View.VISIBLE);
            // A null or empty endorsement count shows a placeholder; otherwise the count is shown
            // with a suffix.
            tvHand.setText(TextUtils.isEmpty(publishedData.getNumber()) ? "- -手" : publishedData.getNumber() + "手");

            // Built locally so that the quote view and the margin switch listener can read amount
            // and expiry here just as they do in republish mode.
            dataBean = new My_Order_XiangQing_Info.DataBean();
            // Scales the amount by 1,000,000, the same factor publish uses when it sends draftAmt.
            dataBean.setDraftAmt(CalculateUtil.mul(imgData.getDraftAmt(), "1000000"));
            dataBean.setExpiryDate(imgData.getExpiryDate());

            // Only new mode makes these two calls. getDisDays later sets discount days and passes
            // the bean to quoteView, and getDefaultSet applies the saved margin choice.
            getDisDays();
            getDefaultSet();
        }
    }

    /**
     * True exactly when the bundle carried an "id" string.
     */
    private boolean isRepublish() {
        return orderID != null;
    }

    /**
     * Checks the protocol box, builds the JSON body from imgData, publishedData, quoteView and the
     * switches, then posts it. Every failed check shows a toast and returns before showProgress,
     * so no request is sent.
     */
    private void publish() {
        if (!cbProtocol.isChecked()) {
            ToastUtil.showToast("请同意相关协议");
            return;
        }
        // Adds each damage label followed by a comma, so ["A","B"] becomes "A,B,". The last comma
        // is cut when the body is built.
        StringBuilder flawBuilder = new StringBuilder();
        for (String s : publishedData.getDamage()) {
            flawBuilder.append(s).append(",");
        }
        // Appends the codes with no separator in the fixed order 4, 6, 1, 5, 7, whatever order the
        // user picked them in. zfyl plus xy gives "41", and no flags give "".
        StringBuilder typeBuilder = new StringBuilder();
        if (publishedData.isZfyl()) {
            typeBuilder.append("4");
        }
        if (publishedData.isZphlb()) {
            typeBuilder.append("6");
        }
        if (publishedData.isXy()) {
            typeBuilder.append("1");
        }
        if (publishedData.isZfhlb()) {
            typeBuilder.append("5");
        }
        if (publishedData.isZffm()) {
            typeBuilder.append("7");
        }

        // The flaw is cut with max(length - 1, 0), so an empty label list sends "" instead of
        // asking substring for an end of -1.
        String flaw = flawBuilder.toString();
        String payType = typeBuilder.toString();
        // Formats the scaled amount with zero as the second argument, parses it as a double and
        // casts it to long, which drops any fraction left over.
        long draftAmt = (long) Double.parseDouble(CalculateUtil.doubleFormat(CalculateUtil.mul(imgData.getDraftAmt(),
                "1000000"), 0));
        String lakhFee = quoteView.getLakhFee();
        String annual = quoteView.getAnnual();
        // Both price fields must be non-empty, otherwise nothing is sent.
        if (TextUtils.isEmpty(lakhFee) || TextUtils.isEmpty(annual)) {
            ToastUtil.showToast("请输入正确的价格");
            return;
        }

        // imgs is the front image url alone, or front and background urls joined by a comma when a
        // background url exists. tradeMode 0, channel "1" and isBargaining 0 are always sent as
        // fixed values.
        RxHttpJsonParam param = RxHttp.postJson(BaseUrl.publishDraft)
                .add("draftNo", imgData.getDraftNo())
                .add("imgs", imgData.getBackGroundImgUrl() == null ? imgData.getImgUrl() : imgData.getImgUrl() + "," + imgData.getBackGroundImgUrl())
                .add("draftAmt", draftAmt)
                .add("expiryDate", imgData.getExpiryDate())
                .add("acceptance", imgData.getBankBranch())
                .add("cnapsCode", imgData.getCnapsCode())
                .add("tradeMode", 0)
                .add("flaw", flaw.substring(0, Math.max(flaw.length() - 1, 0)))
                .add("payType", payType)
                .add("lakhFee", lakhFee)
                .add("channel", "1")
                .add("endorseCount", publishedData.getNumber())
                .add("isBargaining", 0);

        param.add("quoteType", quoteView.getType());
        param.add("annualInterest", annual);

        // With margin on, a type is required: openRice sends 1 and openPro sends 0. If neither is
        // on, a toast is shown and the method returns before any request.
        if (openMargin.isChecked()) {
            param.add("openMargin", 1);

            if (openRice.isChecked()) {
                param.add("marginType", 1);
            } else if (openPro.isChecked()) {
                param.add("marginType", 0);
            } else {
                ToastUtil.showToast("请选择保证金类型");
                return;
            }
        } else {
            param.add("openMargin", 0);
        }
        // target is set only through the target dialog, and the release button clears it, so a
        // plain release after a targeted attempt is sent with firmly=false.
        if (target != null) {
            // A targeted publish sends firmly=true together with the buyer mobile from the dialog.
            param.add("firmly", true);
            param.add("buyerMobile", target);
        } else {
            param.add("firmly", false);
        }
        // Dismissed again in onNext or onError.
        showProgress();
        param.asClass(PublishedResulteBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<PublishedResulteBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PublishedResulteBean bean) {
                        dismissProgress();
                        // Code 0 posts "publish_success", opens the seller order list with fixed
                        // extras and closes this screen. Any other code shows the server message
                        // and leaves the form open for another try.
                        if (bean.getCode() == 0) {
                            ToastUtil.showToast("发布成功");
                            EventBusUtil.postString("publish_success");
                            Intent intent=new Intent(mContext, My_OrderActivity.class);
                            intent.putExtra("orderType", -1);
                            intent.putExtra("orderPeople", "seller");
                            intent.putExtra("selectLable", 0);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastUtil.showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Checks, in order, the protocol box, the payment channel, the flaw choice, the prices and the
     * margin type, each returning with a toast on failure. Id, draft number and endorsement count
     * come from the dataBean filled by the order detail response.
     */
    private void rePublish() {
        if (!cbProtocol.isChecked()) {
            ToastUtil.showToast("请同意相关协议");
            return;
        }

        if (payChannelView.getData().length() == 0) {
            ToastUtil.showToast("请选择支付渠道");
            return;
        }

        String flaw = reFlaw.getData();
        if (TextUtils.isEmpty(flaw)) {
            ToastUtil.showToast("请选择瑕疵情况");
            return;
        }

        // The param is built before the price check and is simply dropped if that check fails.
        RxHttpJsonParam param = RxHttp.postJson(BaseUrl.REPUBLISH)
                .add("draftId", dataBean.getId())
                .add("draftNo", dataBean.getDraftNo())
                .add("quoteType", quoteView.getType())
                .add("flaw", flaw);

        String lakhFee = quoteView.getLakhFee();
        String annual = quoteView.getAnnual();

        if (TextUtils.isEmpty(lakhFee) || TextUtils.isEmpty(annual)) {
            ToastUtil.showToast("请输入正确的价格");
            return;
        }
        param.add("lakhFee", lakhFee);
        param.add("annualInterest", annual);

        // Here payType is the string from payChannelView, not the code string built from the flags
        // in publish.
        param.add("payType", payChannelView.getData())
                .add("endorseCount", dataBean.getEndorseCount())
                .add("isBargaining", 0);

        if (openMargin.isChecked()) {
            param.add("openMargin", 1);

            if (openRice.isChecked()) {
                param.add("marginType", 1);
            } else if (openPro.isChecked()) {
                param.add("marginType", 0);
            } else {
                ToastUtil.showToast("请选择保证金类型");
                return;
            }
        } else {
            param.add("openMargin", 0);
        }

        showProgress();
        param.asClass(PublishedResulteBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<PublishedResulteBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PublishedResulteBean bean) {
                        dismissProgress();
                        // Success posts "republish_success" and only closes the screen; it does
                        // not open the order list as publish does.
                        if (bean.getCode() == 0) {
                            ToastUtil.showToast("发布成功");
                            EventBusUtil.postString("republish_success");
                            finish();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ToastUtil.showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_republish;
    }

    /**
     * Dispatches the protocol links, the back button, the target button and the release button by
     * view id.
     */
    @OnClick({R.id.protocol1, R.id.protocol2, R.id.rel3_release_btn, R.id.rel3_back_btn, R.id.rel3_target_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.protocol1:
                // The two protocol links differ only in the aboutType value passed on.
                startProtocol(4);
                break;
            case R.id.protocol2:
                startProtocol(5);
                break;
            case R.id.rel3_target_btn:
                // The target dialog leads to publish, which reads new-mode data only. This button
                // is hidden in republish mode.
                showDialog(mContext);
                break;
            case R.id.rel3_release_btn:
                // One button serves both modes. The mode is decided by whether an order id was
                // passed in. Any buyer left from an earlier targeted attempt is cleared.
                target = null;
                if (isRepublish()) {
                    rePublish();
                } else {
                    publish();
                }
                break;
            case R.id.rel3_back_btn:
                finish();
                break;
        }
    }

    /**
     * Opens AboutWeNextActivity with the given value as the "aboutType" extra.
     */
    private void startProtocol(int type) {
        Intent intent = new Intent(mContext, AboutWeNextActivity.class);
        intent.putExtra("aboutType", type);//协议类型
        startActivity(intent);
    }

    /**
     * Shows a TargetView. Its callback stores the entered number and publishes when that number is
     * not null.
     */
    public void showDialog(Context context) {
        TargetView targetView = new TargetView(context, new TargetView.OnTargetClick() {
            @Override
            public void onClick(String number) {
                // publish runs only when the dialog returns a number. That number stays in target
                // until the release button is pressed.
                target = number;
                if (target != null) {
                    publish();
                }
            }
        });
        targetView.show(this);
    }

    /**
     * Requests the adjustment days for the draft's expiry date, appended to the path, then
     * computes discount days from it. Only new mode calls this.
     */
    private void getDisDays() {
        RxHttp.get(BaseUrl.findAdjustDay + imgData.getExpiryDate())
                .asClass(JustTimeBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dismissProgress)
                .safeSubscribe(new Observer<JustTimeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JustTimeBean bean) {
                        if (bean.getCode() == 0) {
                            // Formats today as yyyy-MM-dd so it matches the form of the expiry
                            // string given to getTwoDay.
                            long now = System.currentTimeMillis();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String currentTime = simpleDateFormat.format(now);
                            String dayGap = FormatUtils.getTwoDay(imgData.getExpiryDate(),
                                    currentTime);
                            // An empty day gap falls back to the server days alone. For example, a
                            // gap of "30" and 3 server days give 33.
                            int discountDays = !TextUtils.isEmpty(dayGap) ? (Integer.parseInt(dayGap) + bean.getDay()) : bean.getDay();
                            dataBean.setDiscountDays(discountDays);
                            // Passed to the quote view again, now with discount days set.
                            quoteView.setData(dataBean);
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets the margin switch and type from the seller's saved defaults. It reports only network
     * failures, with a toast.
     */
    private void getDefaultSet() {
        RxHttp.get(BaseUrl.GET_DEFAULT_SET)
                .asBaseParser(SellerSetBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    openMargin.setChecked(bean.isBondSwitch());
                    // Called directly because setChecked calls the listener only on a state
                    // change.
                    handleSwitch();

                    if (bean.isBondSwitch()) {
                        // Type 1 turns on openRice and any other type turns on openPro.
                        // marginChange then clears the other row.
                        if (bean.getMarginType() == 1) {
                            openRice.setChecked(true);
                        } else {
                            openPro.setChecked(true);
                        }
                    }
                }, throwable -> ToastUtil.showToast("网络异常"));
    }

    /**
     * Fetches the available balance in cents and shows it in tvPro.
     */
    private void getMarginBalance() {
        RxHttp.get(BaseUrl.huoquBaozhengjinUrl)
                .asClass(BaoZhengJin_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<BaoZhengJin_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaoZhengJin_Info baoZhengJin_info) {
                        if (baoZhengJin_info.getCode() == 0) {
                            // Divides cents by 100.0 before formatting, so 12345 becomes 123.45
                            // ahead of doubleFormat and the currency suffix.
                            tvPro.setText(CalculateUtil.doubleFormat(baoZhengJin_info.getData().getAvailableCent().doubleValue()
                                    / 100.0) + "元");
                        } else if (baoZhengJin_info.getCode() == 400) {
                            ToastUtil.showToast(baoZhengJin_info.getMsg());
                        } else {
                            ToastUtil.showToast(baoZhengJin_info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Detects token expiry by searching the exception text. It then calls
                        // setIsLogout(0) and opens LoginActivity with type 1, while this screen
                        // stays open underneath.
                        if (e.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(mContext, LoginActivity.class);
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

    /**
     * Fetches the active amount from GET_MARGIN and shows it with a suffix in tvRice. It also
     * dismisses the shared progress indicator when it ends.
     */
    private void queryMargin() {
        RxHttp.get(BaseUrl.GET_MARGIN)
                .asBaseParser(MarginBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        dismissProgress();
                    }
                })
                .subscribe(bean -> {
                    tvRice.setText(bean.getActiveAmt() + "米");
                }, throwable -> ToastUtil.showToast("网络异常"));
    }

    /**
     * Both type rows follow the main margin switch. Hidden rows keep their checked state, which is
     * why the send code checks openMargin before reading them.
     */
    private void handleSwitch() {
        if (openMargin.isChecked()) {
            riceView.setVisibility(View.VISIBLE);
            proView.setVisibility(View.VISIBLE);
        } else {
            riceView.setVisibility(View.GONE);
            proView.setVisibility(View.GONE);
        }
    }
}
