/*
 * A bottom-sheet dialog through which the seller or buyer of an order cancels it, choosing a
 * reason and, in some states, entering a verification code. showDialog opens it. It stores the
 * role, the order and the progress dialog, sets section visibility by draft status, and then
 * either loads the order's stored cancel reason (status 53) or fetches cancel rules into two radio
 * groups. onCheckedChanged keeps a pick in only one group at a time. The code button requests a
 * code from the server. Confirm posts the chosen rule id, the free text and the code; when the
 * server returns code 0, it closes the dialog and posts a cancel_success event.
 */
package com.example.shendu.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.shendu.R;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.CancelRuleBean;
import com.example.shendu.infos.My_Order_XiangQing_Info;
import com.example.shendu.infos.OrderBaseBean;
import com.example.shendu.infos.Rx_Error_Info;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.CommonUtil;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.SendVcTimerUtil;
import com.example.shendu.utils.SpanUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.event.EventBusUtil;
import com.example.shendu.widget.progress.MyProgressDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class CancelDialog extends BottomSheetDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup rgSeller, rgBuyer;
    private View viewAlert, viewCode, viewInfo, viewSeller, viewBuyer;
    private EditText etSeller, etBuyer, etCode;
    private TextView alertTv, tvPhone, sellerTitle, sellerTv, buyerTitle, buyerTv;
    private TextView tvNo, tvAmt, tvName, tvStatus, tvReason;
    private Context mContext;
    private MyProgressDialog progressDialog;
    /**
     * person is compared with "seller"; any other value, null included, is treated as the buyer.
     */
    private String person;
    private OrderBaseBean orderBean;
    private SendVcTimerUtil timerUtil;

    public CancelDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_cancel);
        // Clearing the sheet container's background leaves only the layout's own background
        // visible.
        getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);

        rgSeller = findViewById(R.id.rg_seller);
        rgBuyer = findViewById(R.id.rg_buyer);
        viewAlert = findViewById(R.id.view_alert);
        viewSeller = findViewById(R.id.view_seller);
        viewBuyer = findViewById(R.id.view_buyer);
        viewCode = findViewById(R.id.view_code);
        viewInfo = findViewById(R.id.view_info);
        etSeller = findViewById(R.id.et_seller);
        etBuyer = findViewById(R.id.et_buyer);
        etCode = findViewById(R.id.et_code);
        sellerTitle = findViewById(R.id.t1);
        sellerTv = findViewById(R.id.t1_seller);
        buyerTitle = findViewById(R.id.t3);
        buyerTv = findViewById(R.id.t4);
        alertTv = findViewById(R.id.tv_alert);
        tvPhone = findViewById(R.id.tv_phone);
        tvNo = findViewById(R.id.tv_no);
        tvAmt = findViewById(R.id.tv_amt);
        tvName = findViewById(R.id.tv_name);
        tvStatus = findViewById(R.id.tv_status);
        tvReason = findViewById(R.id.tv_reason);

        rgSeller.setOnCheckedChangeListener(this);
        rgBuyer.setOnCheckedChangeListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        TextView tvCode = findViewById(R.id.btn_code);
        tvCode.setOnClickListener(this);
        // Bound to the code button; getCode starts it only after the server accepts a code
        // request.
        timerUtil = new SendVcTimerUtil(tvCode, 60 * 1000, 1000);
    }

    /**
     * orderBean and progress are used later without null checks, so both must be non-null.
     */
    public void showDialog(String person, OrderBaseBean orderBean, MyProgressDialog progress) {
        this.progressDialog = progress;
        this.person = person;
        this.orderBean = orderBean;
        // Statuses 20, 30, 31 and 32 each set their own mix of visible sections; any other status,
        // 53 included, leaves the layout defaults at this point.
        switch (orderBean.getDraftStatus()) {
            case 20:
                showInfo();
                hideResponsibility();
                viewCode.setVisibility(View.GONE);
                break;
            case 30:
                showInfo();
                viewCode.setVisibility(View.GONE);
                break;
            // At status 31 no order summary is shown. The seller sees an alert, while the buyer
            // loses the responsibility labels and the code section.
            case 31:
                if (isSeller()) {
                    viewAlert.setVisibility(View.VISIBLE);
                    alertTv.setText(SpanUtil.colorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary),
                            "确认取消后，系统将解冻资金，请您再次确认票在网银未背书或已撤回", "解冻资金"));
                } else {
                    hideResponsibility();
                    viewCode.setVisibility(View.GONE);
                }
                break;
            case 32:
                viewAlert.setVisibility(View.VISIBLE);
                showInfo();
                if (isBuyer()) {
                    hideResponsibility();
                    // The buyer's warning text depends on whether getOpenMargin() is 1 for this
                    // order.
                    if (orderBean.getOpenMargin() == 1) {
                        alertTv.setText(SpanUtil.colorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary),
                                "请您准确选择取消原因，若选择错误导致交易取消，您将承担" +
                                "赔偿该笔订单100%的保证金。", "赔偿该笔订单100%的保证金。"));
                    } else {
                        alertTv.setText(SpanUtil.colorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary),
                                "请您准确选择取消原因，若选择错误导致交易取消，您将承担" +
                                        "赔偿票面金额的万分之一(最高1000元)或限制资金解冻最高3小时的处罚。", "赔偿票面金额的万分之一(最高1000元)或限制资金解冻最高3小时的处罚。"));
                    }
                    viewCode.setVisibility(View.GONE);
                } else {
                    alertTv.setText(SpanUtil.colorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary),
                            "确认取消后，系统将解冻资金，请您再次确认票已撤回在户", "解冻资金"));
                }
                break;
            default:
                break;
        }
        show();
        // This is checked after the switch, so the masked phone is filled in only when the status
        // left the code section visible; the jd_mobile preference is used first, falling back to
        // mobile.
        if (viewCode.getVisibility() == View.VISIBLE) {
            String mobile = Preferences.getValue("jd_mobile", "");
            if (TextUtils.isEmpty(mobile)) {
                mobile = Preferences.getValue("mobile", "");
            }
            tvPhone.setText(CommonUtil.phoneMosaic(mobile));
        }

        // Status 53 skips the rule list: the stored cancel reason is fetched and shown, and the
        // seller text field and the whole buyer block are hidden.
        if (orderBean.getDraftStatus() == 53) {
            getOrderInfo();
            viewAlert.setVisibility(View.VISIBLE);
            alertTv.setText(SpanUtil.colorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary),
                    "确认取消后，系统将解冻资金，请您再次确认票在网银未背书或已撤回", "解冻资金"));
            hideResponsibility();
            tvReason.setVisibility(View.VISIBLE);
            etSeller.setVisibility(View.GONE);
            viewBuyer.setVisibility(View.GONE);
        } else {
            cancelRule();
        }
    }

    private void hideResponsibility() {
        sellerTitle.setVisibility(View.GONE);
        sellerTv.setVisibility(View.GONE);
        buyerTitle.setVisibility(View.GONE);
        buyerTv.setVisibility(View.GONE);
    }

    private void showInfo() {
        viewInfo.setVisibility(View.VISIBLE);
        tvNo.setText(orderBean.getDraftNo());
        tvAmt.setText(CalculateUtil.divMillion(orderBean.getDraftAmt()) + "万");
        tvName.setText(orderBean.getAcceptance());
        // Callers reach this only for statuses 20, 30 or 32, so each call sets one of these three
        // labels.
        switch (orderBean.getDraftStatus()) {
            case 20:
                tvStatus.setText("待确认");
                break;
            case 30:
                tvStatus.setText("待支付");
                break;
            case 32:
                tvStatus.setText("待签收");
                break;
            default:
                break;
        }
    }

    private boolean isSeller() {
        return "seller".equals(person);
    }

    private boolean isBuyer() {
        return !isSeller();
    }

    private void cancelRule() {
        // Emptying both groups first keeps radios from an earlier load from piling up.
        rgSeller.removeAllViews();
        rgBuyer.removeAllViews();
        // The side segment is 2 for the seller and 1 for the buyer; the path is the rule base
        // followed by status/side/firmly/id.
        int side = isSeller() ? 2 : 1;
        RxHttp.get(BaseUrl.CANCEL_RULE + orderBean.getDraftStatus() + "/" + side + "/"
                + orderBean.getFirmly() + "/" + orderBean.getId())
                .asBaseParserList(CancelRuleBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<List<CancelRuleBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CancelRuleBean> list) {
                        if (list != null) {
                            for (CancelRuleBean bean : list) {
                                // Of the status-20 rules a buyer receives, only those whose frimly
                                // matches the order's firmly are kept.
                                if (bean.getDraftStatus() == 20 && isBuyer()) {
                                    if (bean.getFrimly() != orderBean.getFirmly()) {
                                        continue;
                                    }
                                }
                                // Only the text before the first "(" is shown, so "A(B)" becomes
                                // "A"; a reason without "(" is kept whole.
                                String reason = bean.getReason().split("\\(")[0];
                                // A buyer at status 32 gets every rule in the seller group,
                                // whatever its responsible value.
                                if (orderBean.getDraftStatus() == 32 && isBuyer()) {
                                    addRadio(rgSeller, reason, bean.getId());
                                    continue;
                                }
                                // Otherwise, responsible 2 goes to the seller group and every
                                // other value goes to the buyer group.
                                if (bean.getResponsible() == 2) {
                                    addRadio(rgSeller, reason, bean.getId());
                                } else {
                                    addRadio(rgBuyer, reason, bean.getId());
                                }
                            }
                            // A group left empty hides its section. On a null list, or on an error
                            // (which is ignored), nothing is hidden and the groups stay empty.
                            if (rgSeller.getChildCount() == 0) {
                                viewSeller.setVisibility(View.GONE);
                            }
                            if (rgBuyer.getChildCount() == 0) {
                                viewBuyer.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * tag carries the rule id that cancelSubmit sends as opReason.
     */
    private void addRadio(RadioGroup rg, String text, int tag) {
        RadioButton rb = new RadioButton(mContext);
        rb.setText(text);
        rb.setTag(tag);
        rb.setTextSize(13);
        rb.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text_color));
        rb.setButtonDrawable(R.drawable.rb_btn_circle);
        rb.setPadding(CViewUtil.dp2px(mContext, 4), 0, 0,
                CViewUtil.dp2px(mContext, 2));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = CViewUtil.dp2px(mContext, 20);
        lp.bottomMargin = CViewUtil.dp2px(mContext, 8);
        rg.addView(rb, lp);
        // Checking the first radio of a group fires onCheckedChanged, which clears the other
        // group. After loading, only the group that received its first radio last keeps a
        // selection.
        if (rg.getChildCount() == 1) {
            rb.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_code) {
            String url;
            // A buyer at status 53 requests the code from OrderVerifiCode2; every other case uses
            // OrderVerifiCode.
            if (orderBean.getDraftStatus() == 53 && isBuyer()) {
                url = BaseUrl.OrderVerifiCode2;
            } else {
                url = BaseUrl.OrderVerifiCode;
            }
            getCode(url);
        } else if (view.getId() == R.id.btn_confirm) {
            cancelSubmit();
        }
    }

    private void cancelSubmit() {
        // For status 53 no radio is read, so tag stays null, opReason is sent as null and the
        // reason check is skipped.
        Object tag = null;
        String reasonExt = etSeller.getText().toString();
        if (orderBean.getDraftStatus() != 53) {
            if (rgSeller.getChildCount() > 0) {
                RadioButton rbSeller = findViewById(rgSeller.getCheckedRadioButtonId());
                if (rbSeller != null) {
                    tag = rbSeller.getTag();
                }
            }
            // The buyer group is read after the seller group, so its pick would win;
            // onCheckedChanged normally leaves only one group checked.
            if (rgBuyer.getChildCount() > 0) {
                RadioButton rbBuyer = findViewById(rgBuyer.getCheckedRadioButtonId());
                if (rbBuyer != null) {
                    tag = rbBuyer.getTag();
                }
            }
            if (tag == null) {
                ToastUtil.showToast("请选择取消原因");
                return;
            }
            // Free text comes from the seller field, falling back to the buyer field when that is
            // empty; onCheckedChanged empties the field of the group that was not picked.
            if (TextUtils.isEmpty(reasonExt)) {
                reasonExt = etBuyer.getText().toString();
            }
        }

        String code = null;
        // A code is demanded only while the code section is visible; otherwise verifyCode is sent
        // as null.
        if (viewCode.getVisibility() == View.VISIBLE) {
            code = etCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast("请输入验证码");
                return;
            }
        }
        progressDialog.showProgress();
        // cancelOrderCauses names the requesting side by role, and supportingDocuments is always
        // sent empty.
        RxHttp.postJson(BaseUrl.Dingdanquxiao)
                .add("draftId", orderBean.getId())
                .add("cancelOrderCauses", isSeller() ? "持票方" : "接单方")
                .add("opReason", tag)
                .add("opReasonExt", reasonExt)
                .add("supportingDocuments", "")
                .add("verifyCode", code)
                .add("draftStatus", orderBean.getDraftStatus())
                .asClass(Rx_Error_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Rx_Error_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Rx_Error_Info info) {
                        // The progress dialog closes on every reply. Code 0 also closes this
                        // dialog and broadcasts cancel_success, and the server message is shown
                        // either way.
                        progressDialog.dismiss();
                        if (info.getCode() == 0) {
                            dismiss();
                            EventBusUtil.postString("cancel_success");
                        }
                        ToastUtil.showToast(info.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the progress dialog and shows a toast; this
                        // dialog stays open with its inputs intact.
                        progressDialog.dismiss();
                        ToastUtil.showToast("网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getCode(String url) {
        RxHttp.postJson(url)
                .add("draftId", orderBean.getId())
                .asClass(Rx_Error_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Rx_Error_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Rx_Error_Info info) {
                        // The timer starts only on code 0; any other code shows the server's
                        // message instead.
                        if (info.getCode() == 0) {
                            ToastUtil.showToast("验证码发送成功");
                            timerUtil.start();
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToast("网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clearing a group reports -1; only a pick clears the other group.
        if (checkedId == View.NO_ID) {
            return;
        }
        // Picking in one group clears the other group and its text field, so one reason and one
        // free text reach cancelSubmit.
        if (group == rgBuyer) {
            clearSelect(rgSeller);
            etSeller.setText("");
        } else {
            clearSelect(rgBuyer);
            etBuyer.setText("");
        }
    }

    private void clearSelect(RadioGroup rg) {
        rg.clearCheck();
    }

    private void getOrderInfo() {
        // The path is the order-detail base + person + "/" + order id, with history=0.
        RxHttp.get(BaseUrl.orderXiangQing + person + "/" + orderBean.getId())
                .add("history", 0)
                .asClass(My_Order_XiangQing_Info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                })
                .subscribe(info -> {
                    // An empty stored reason falls back to a fixed default label, and only the
                    // part before the first full-width comma "，" is shown.
                    String reason = info.getData().getOrderCancelReason();
                    reason = TextUtils.isEmpty(reason) ? "其他" : reason;
                    reason = reason.split("，")[0];
                    tvReason.setText(reason);
                }, throwable -> ToastUtil.showToast("网络连接失败"));
    }

}
