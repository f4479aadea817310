/*
 * Shows the company's payment-channel balances as a stack of gradient cards. initData chains two
 * POST requests: the first gets the open flags for the stored corpId, and the second gets
 * per-channel amounts. The results become three AmountBankEntityPack cards, which are inflated
 * into llAmountBank. A card's login button either shows an info dialog or calls openBankSystem,
 * which fetches a web URL and opens AboutWeNextActivity with aboutType 6. extraData links the two
 * requests, and progressDialog is shared by both flows, shown before each request and dismissed in
 * doFinally.
 */
package com.example.shendu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.AmountBankEntityPack;
import com.example.shendu.infos.AmountBankEntityW;
import com.example.shendu.infos.AmountExtraEntityW;
import com.example.shendu.infos.AmountWebWEntity;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.ObjectUtils;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.views.DialogUtils;
import com.example.shendu.widget.MyTitleBar;
import com.ycbjie.webviewlib.view.X5WebView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class AmountBankInfoActivity extends BaseActivity {


    /**
     * Created in initView, so initView must run before showLoading, dismissLoading or anything
     * that calls them.
     */
    private ProgressDialog        progressDialog;
    /**
     * Built in code and never added to the layout; only its settings' user-agent string is read,
     * in openBankSystem.
     */
    private X5WebView             x5WebView;
    private LinearLayout          llAmountBank;
    /**
     * Written inside the first request's flatMap and read by the mapping function, which therefore
     * always runs after it is set.
     */
    private AmountExtraEntityW.DataBean extraData;
    /**
     * The isShowing check lets this run more than once without error, for example from both
     * doFinally paths.
     */
    private void dismissLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showLoading() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because initData shows the progress dialog and later adds
        // cards to llAmountBank.
        initView();
        initData();
    }

    private void initData() {
        // This comes from the intent, not from a response. It defaults to 0 and is shown only on
        // the first card, after CalculateUtil.div with "100".
        double available = getIntent().getDoubleExtra("available", 0);
            showLoading();
            // The corpId comes from Preferences and defaults to an empty string when none is
            // stored.
            RxHttp.postJson(BaseUrl.AMOUNT_OPEN_STATUE)
                    .add("corpId", Preferences.getValue("corpId", ""))
                    .asClass(AmountExtraEntityW.class)
                    .filter(w -> w.getCode() == 0 && ObjectUtils.isNotEmpty(w.getData()))
                    .flatMap(w -> {
                        extraData = w.getData();
                        return RxHttp.postJson(BaseUrl.PAY_AMOUNT_INFO)
                                .asClass(AmountBankEntityW.class);
                    })
                    .filter(w -> w.isSuccess() && w.getData() != null)
                    .map(AmountBankEntityW::getData)
                    .map(new Function<AmountBankEntityW.DataBean, ArrayList<AmountBankEntityPack>>() {
                        @Override
                        public  ArrayList<AmountBankEntityPack> apply(AmountBankEntityW.DataBean w) throws Throwable {
                            // Either channel may be null; each amount of a null channel is then
                            // shown as "0".
                            final AmountBankEntityW.DataBean.HELIPAYBean helipay = w.getHELIPAY();
                            final AmountBankEntityW.DataBean.YILLIONBean yillion = w.getYILLION();
                            ArrayList<AmountBankEntityPack> packs = new ArrayList<>();
                            AmountBankEntityPack yilLionPack = new AmountBankEntityPack();
                            yilLionPack.setTitle("智付亿联");
                            yilLionPack.setAvailableMoney(yillion == null ? "0" : CalculateUtil.div(yillion.getAvailable(), "100"));
                            yilLionPack.setFrozenMoney(yillion == null ? "0" : CalculateUtil.div(yillion.getPayableAmount(), "100"));
                            // Only a flag equal to 1 marks the card open; any other value shows it
                            // as not opened.
                            yilLionPack.setOpen(extraData.getZfPayOpen() == 1);
                            yilLionPack.setGainAmount(yillion == null ? "0" : CalculateUtil.div(yillion.getGainAmount(), "100"));
                            packs.add(yilLionPack);

                            final AmountBankEntityPack helyPay = new AmountBankEntityPack();
                            helyPay.setTitle("智付合利宝");
                            helyPay.setAvailableMoney(helipay == null ? "0" : CalculateUtil.div(helipay.getAvailable(), "100"));
                            helyPay.setFrozenMoney(helipay == null ? "0" : CalculateUtil.div(helipay.getPayableAmount(), "100"));
                            helyPay.setOpen(extraData.getZfhlbPayOpen() == 1);
                            helyPay.setGainAmount(helipay == null ? "0" : CalculateUtil.div(helipay.getGainAmount(), "100"));

                            packs.add(helyPay);

                            // The third card copies its available and frozen amounts from helipay,
                            // takes its open flag from getJdPayOpen, and is given no gain amount.
                            final AmountBankEntityPack ticketPay = new AmountBankEntityPack();
                            ticketPay.setTitle("智票");
                            ticketPay.setAvailableMoney(helipay == null ? "0" : CalculateUtil.div(helipay.getAvailable(), "100"));
                            ticketPay.setFrozenMoney(helipay == null ? "0" : CalculateUtil.div(helipay.getPayableAmount(), "100"));
                            ticketPay.setOpen(extraData.getJdPayOpen()==1);
                            packs.add(ticketPay);


                            // Always three packs in this order: index 0 YILLION, 1 HELIPAY, 2 the
                            // ticket card. onNext and openBankSystem rely on these indexes.
                            return packs;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        dismissLoading();
                    })
                    .safeSubscribe(new Observer<ArrayList<AmountBankEntityPack>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ArrayList<AmountBankEntityPack> amountBankEntityPacks) {
                            // Each Point holds a card's gradient colours, x as the start and y as
                            // the end; the card at index i uses entry i.
                            List<Point> listData = new ArrayList<>();
                            listData.add(new Point(Color.parseColor("#FFEBEEF6"), Color.parseColor("#FFDBDCEA")));
                            listData.add(new Point(Color.parseColor("#FFF6EFDE"), Color.parseColor("#FFCAC0A6")));
                            listData.add(new Point(Color.parseColor("#FFD6E8E5"), Color.parseColor("#FFA5CBC5")));
                            listData.add(new Point(Color.parseColor("#FFF7E1E7"), Color.parseColor("#FFE0BFC9")));
                            for (int i = 0; i < amountBankEntityPacks.size(); i++) {
                                final AmountBankEntityPack pack = amountBankEntityPacks.get(i);
                                final View view = getLayoutInflater().inflate(R.layout.item_amount_bank, llAmountBank, false);
                                // Only the first card shows the expected and actual amounts:
                                // expected is the pack's gain amount, actual is the intent's
                                // "available".
                                if (i==0){
                                    view.findViewById(R.id.tv_item_amount_expect_money_title).setVisibility(View.VISIBLE);
                                    final TextView tv_item_amount_expect_money = view.findViewById(R.id.tv_item_amount_expect_money);
                                    tv_item_amount_expect_money.setText(pack.getGainAmount());
                                    tv_item_amount_expect_money.setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.tv_item_amount_reality_money_title).setVisibility(View.VISIBLE);
                                    final TextView tv_item_amount_reality_money = view.findViewById(R.id.tv_item_amount_reality_money);
                                    tv_item_amount_reality_money.setText(CalculateUtil.div(String.valueOf(available), "100"));
                                    tv_item_amount_reality_money.setVisibility(View.VISIBLE);
                                }else if (i == 3){
                                    view.findViewById(R.id.item_money).setVisibility(View.INVISIBLE);
                                }
                                final View loginBankRow = view.findViewById(R.id.ll_item_amount_login_bank);
                                final ImageView iv_open = view.findViewById(R.id.iv_open);
                                // A card that is not open hides the login row, so its button
                                // cannot be tapped.
                                if (pack.isOpen()) {
                                    loginBankRow.setVisibility(View.VISIBLE);
                                    iv_open.setImageResource(R.mipmap.icon_electron);
                                }
                                else {
                                    loginBankRow.setVisibility(View.GONE);
                                    iv_open.setImageResource(R.mipmap.icon_un_open);
                                }
                                // The lambda needs an effectively final copy, because i changes on
                                // each pass of the loop.
                                int finalI = i;
                                view.findViewById(R.id.tv_item_amount_login_bank)
                                        .setOnClickListener(v -> {
                                            // Card index 2 shows a fixed dialog 145dp high,
                                            // converted to pixels by dp2px, instead of calling
                                            // openBankSystem. Indexes 0 and 1 go on to
                                            // openBankSystem.
                                            if (finalI ==2){
                                                final DialogUtils dialogUtils = new DialogUtils();
                                                dialogUtils.defaultDialog(mContext, R.layout.dialog_bank, CViewUtil.dp2px(mContext, 145));
                                                final View dialogView = dialogUtils.getView();
                                                dialogView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialogUtils.closeDialog();
                                                    }
                                                });
                                            } else {
                                                openBankSystem(finalI);
                                            }
                                        });
                                // The corner radius is passed as the dimen resource id
                                // R.dimen.dp_10, and getBankDrawable resolves it to pixels.
                                view.setBackground(getBankDrawable(AmountBankInfoActivity.this, listData.get(i), R.dimen.dp_10));
                                ((TextView) view.findViewById(R.id.tv_item_amount_bank_name)).setText(pack.getTitle());
                                ((TextView) view.findViewById(R.id.tv_item_amount_frozen_money)).setText(pack.getFrozenMoney());
                                ((TextView) view.findViewById(R.id.tv_item_amount_available_amount)).setText(pack.getAvailableMoney());
                                llAmountBank.addView(view);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A token timeout is detected only by this substring in the exception
                            // text. The code then calls setIsLogout(0) and opens LoginActivity
                            // with type 1. Any other error shows a generic toast.
                            if (e.toString().contains("token超时失效")){
                                ToastUtil.showToast("token超时失效");
                                ShenDuApplication.setIsLogout(0);
                                final Intent intent = new Intent(AmountBankInfoActivity.this, LoginActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }else {
                                ToastUtil.showToast("网络连接失败");
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

    }

    /**
     * cardIndex picks the channel: 0 sends channel YILLION, 1 and 2 send HELIPAY, and anything else
     * sends an empty channel. From this screen only 0 and 1 reach here, since index 2 opens a
     * dialog.
     */
    private void openBankSystem( int cardIndex) {
        showLoading();
        RxHttp
                .postJson(BaseUrl.PAY_AMOUNT_WEB_INFO)
                .addHeader("User-Agent", x5WebView.getSettings().getUserAgentString())
                .asClass(AmountWebWEntity.class)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        dismissLoading();
                    }
                })
                .map(new Function<AmountWebWEntity,
                        AmountWebWEntity.AmountWebEntity>() {
                    @Override
                    public AmountWebWEntity.AmountWebEntity apply(AmountWebWEntity entity) throws Throwable {
                        // If getData returns null, RxJava's map throws a NullPointerException, and
                        // that reaches the error handler's toast.
                        return entity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only status "000000" counts as success; any other status shows the server's
                    // message.
                    if ("000000".equals(entity.getStatus())) {
                        String urlString = entity.getUrl();
                        // String.replace changes every "open" in the URL, so ".../open/page?id=1"
                        // becomes ".../m/page?id=1".
                        String newPhoneUrl = urlString.replace("open", "m");
                        final String  channel;
                        switch (cardIndex){
                            case 0 :
                                channel = "YILLION";
                                break;
                            case 1:
                            case 2:
                                channel = "HELIPAY";
                                break;
                            default:
                                channel = "";
                                break;
                        }
                        // An empty URL stops here with a toast and opens no page.
                        if (ObjectUtils.isEmpty(urlString)) {
                            ToastUtil.showToast("数据错误,请联系管理员!");
                            return;
                        }
                        Intent intent = new Intent(AmountBankInfoActivity.this, AboutWeNextActivity.class);
                        intent.putExtra("aboutType", 6);
                        // The channel is appended with "&", so for cardIndex 0 the extra ends with
                        // "&channel=YILLION".
                        intent.putExtra("amountWebUrl", newPhoneUrl+"&channel="+channel);
                        startActivity(intent);
                    }
                    else {
                        ToastUtil.showToast(entity.getMessage());
                    }
                }, throwable -> {
                    ToastUtil.showToast("数据错误,请联系管理员!");
                });
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("加载中....");
        // With this set, the loading dialog is not dismissed by a touch outside it.
        progressDialog.setCanceledOnTouchOutside(false);
        x5WebView = new X5WebView(this);
        MyTitleBar myTitleBar = findViewById(R.id.title_bar);
        // The title bar's right action opens BankInfoActivity.
        myTitleBar.setRightListener(view -> startActivity(new Intent(this, BankInfoActivity.class)));
        llAmountBank = findViewById(R.id.ll_activity_amount_bank);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amount_bank;
    }

    /**
     * Draws a gradient from top-left to bottom-right, from point.x to point.y. cornerRadius must
     * be a dimen resource id, which is converted to pixels, and not a pixel value.
     */
    public static Drawable getBankDrawable(Context context, Point point, int cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{point.x, point.y});
        gradientDrawable.setCornerRadius(context.getResources().getDimension(cornerRadius));
        return gradientDrawable;
    }
}
