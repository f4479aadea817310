/*
 * Shows one bill order in detail for either the buyer or the seller role and drives whatever
 * actions the order's status allows. onCreate reads the draft id, role and flags from the Intent,
 * then loads payment channels, the progress steps and the order details with RxHttp. The details
 * response decides, per role and draftStatus, which panels are visible and what the shared action
 * buttons say. onClick dispatches on view id and then on the button's current label, so the labels
 * written while rendering choose the action that runs. Channel and account choice share the label
 * view, the picker, the two bank lists and one stored position across these steps.
 */
package com.example.shendu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.adapter.DraftJinDuAdapter;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.BankSetBean;
import com.example.shendu.bean.DateStyle;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.bean.GeneratePicBean;
import com.example.shendu.bean.MarginBean;
import com.example.shendu.bean.Pair;
import com.example.shendu.infos.BaoZhengJinDongJie_Info;
import com.example.shendu.infos.BaoZhengJin_Info;
import com.example.shendu.infos.JDFuKuan_info;
import com.example.shendu.infos.My_OrderXiangQingJinDu_Info;
import com.example.shendu.infos.My_Order_XiangQing_Info;
import com.example.shendu.infos.Rx_Error_Info;
import com.example.shendu.infos.ShangPiaoFuWuFei_Info;
import com.example.shendu.infos.ZhiFuQuDao_Info;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.DateUtil;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.LogUtil;
import com.example.shendu.utils.MoneyConvertUtil;
import com.example.shendu.utils.MoneyUtil;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.SpanUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.event.EventBusUtil;
import com.example.shendu.views.DialogUtils;
import com.example.shendu.widget.LoadingDialog;
import com.example.shendu.widget.MyOrder_PhotoDialog;
import com.example.shendu.widget.dialog.CancelDialog;
import com.example.shendu.widget.recycler.CenterLayoutManager;
import com.ycbjie.webviewlib.view.X5WebView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * Registers for events through bindEventBus, so onEventComing can close this screen when a payment
 * or cancellation elsewhere reports success.
 */
public class My_Order_XiangXiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Summary text views. The details response and setAmt fill them, and they are rewritten each
     * time getOrderXiangXi runs.
     */
    private TextView shifujine, shifuOrdaozhang, piaomianjine, pingtaifuwufei, qianpiaoohang, chengduiren, xiaci, daoqiri, lastDays, beishu, piaohao, meiriwankoukuan, tvOrderId;
    private TextView quxiaofang, quxiaoyuanyin, zichanshourangsshenqingshu, zichanzhuanranghetong;
    private LinearLayout ll_beishu, ll_jiedan, ll_yuedu;
    private View ll_quxiaofang, ll_quxiaoyuanyin, ll_baozhengjin;
    Button kaishijiedan;
    private CheckBox checkBox;
    private ImageView piao_zhengmian;
    private DraftJinDuAdapter draftJinDuAdapter;
    private RecyclerView draft_jindutiao;
    private LinearLayout ll_jindu_downxinxi;
    private RelativeLayout ll_beishu_btn;
    /**
     * Buttons of the endorsement panel. Their click handlers compare the label text, so the labels
     * set in getOrderXiangXi decide which action each button runs.
     */
    private TextView beishu_quxiaodingdan_btn, beishu_wangchengbeishu_btn, beishu_yulanhetong_btn, beishu_fuzhi_btn;
    /**
     * Endorsee fields that getOrderXiangXi fills for seller statuses 31 and 32. The copy button
     * reads them back as text, so they must be filled before that button is used.
     */
    private TextView beishu_beibeishuqiyi, beishu_beibeishuyinhangzhanghu, beishu_beibeishuyinhang, beishu_beibeishuyinhanglianhao, beishu_daozhangjine, beishu_piaohao;
    private TextView jindushu;
    private LinearLayout ll_xinxiandtu;
    /**
     * Take-order panel views: amount to pay, platform fee, the margin for this order and the
     * margin balance row that queryMargin or getMarginBalance fills.
     */
    private TextView jiedan_shifujine, jiedan_pingtaifuwufei, jiedan_baozhengjin, jiedan_baozhengjinzong, jiedan_dongjiejine;
    private TextView jiedan_baozhengjin_tv, jiedan_baozhengjinzong_tv;
    private LinearLayout jiedan_baozhengjinzong_ll;
    private Button btn_querenjiedanbingquzhifu;
    TextView zhifufangshi;
    private X5WebView x5WebView;

    /**
     * Accounts for the channels that the contains check groups together (keys 4 and 5).
     * GetZhiFuQuDao and setPayTypeLabel both replace this list, and zhifubeishutpos indexes into
     * it, so a reload can change which account a stored position points at.
     */
    List<ZhiFuQuDao_Info.ZfBankListBean> zfBankList;
    /**
     * Accounts for the channel with key 6. It is replaced and indexed the same way as zfBankList.
     */
    List<ZhiFuQuDao_Info.ZpBankListBean> zpBankList;
    Map<String, Integer> map_quxiaoyuanyin;
    Map<String, Integer> reasonBuyer;


    private View ll_pingtaifuwufei, top_divider;
    private View ll_qianpiaohang;
    /**
     * Subscription of the latest freeze-status poll. The countdown ticks read it so that a new
     * poll starts only after the previous one has ended.
     */
    Disposable disposable;
    DialogUtils mDialogUtils = new DialogUtils();
    private DialogUtils mDialogUtils2 = new DialogUtils();
    /**
     * orderType is the role string from the Intent. The value "buyer" selects the buyer layout and
     * any other value selects the seller layout. It is also part of the details path, is sent as
     * feeType and is compared with the cancel initiator.
     */
    private String OrderStatus, orderType;
    /**
     * Value of the selected channel label. It is written before Kaishijiedan runs, which reads it
     * without re-reading the label view.
     */
    private String st_lableSelect = "";
    /**
     * No grouping separators, up to 11 decimals, and trailing zeros dropped. So 12.50 formats as
     * "12.5" and 3.0 formats as "3".
     */
    private DecimalFormat df = new DecimalFormat("###################.###########");
    /**
     * Data of the latest details response. It is set before the response code is checked and is
     * null until the first response arrives; the margin check in onClick tests for null, while the
     * copy handlers do not.
     */
    private My_Order_XiangQing_Info.DataBean orderBean;
    /**
     * Both come from the Intent. type 101 turns on the price-change dialog and the totals that
     * include the fee. isHistory is sent as the history query, and 1 hides the republish button.
     */
    private int type, isHistory;
    private String orderID;
    /**
     * The whole latest details response. Most actions read getData().getId() from it, so they
     * depend on the details having loaded.
     */
    private My_Order_XiangQing_Info myOrderXiangQingInfo;
    long startTime;
    long nowTime = 0L;


    /**
     * A 10-second window with 1-second ticks. CountDownTimer also calls onTick once when it
     * starts, so about ten freeze polls can run before onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1 * 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            //上一次查询结束后才再次查询
            if (disposable != null) {
                // A poll that is still running keeps its Disposable undisposed. The tick is then
                // skipped instead of stacking a second request.
                if (disposable.isDisposed()) {
                    BaoZhengJinDongJie();
                }
            } else {
                // On the first tick no poll has been made yet, so the request is sent right away.
                BaoZhengJinDongJie();
            }
        }

        // Runs only when the window ends without cancel(). BaoZhengJinDongJie cancels the timer on
        // a confirmed freeze or on an error code, which stops this message.
        @Override
        public void onFinish() {
            dismissProgress();
            ToastUtil.showToast("保证金冻结失败");
        }
    };
    Button btn_quxiaodingdan;
    /**
     * Fee per 100,000 as passed in the Intent. The details response compares it with the server
     * value and overwrites it when the two differ.
     */
    private double lakhFee;

    /**
     * Returning true makes the base class deliver events to onEventComing.
     */
    @Override
    protected boolean bindEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before baseShow, which calls isShowing on it.
        loadingDialog = new LoadingDialog(this);
        orderID = getIntent().getStringExtra("draftId");
        isHistory = getIntent().getIntExtra("isHistory", 0);
        orderType = getIntent().getStringExtra("orderPeople");
        type = getIntent().getIntExtra("type", 0);
        OrderStatus = getIntent().getStringExtra("OrderStatus");
        // The default is 0.00. With type 101 and no extra, any non-zero fee from the server
        // therefore shows the price-change dialog on the first load.
        lakhFee = getIntent().getDoubleExtra("lakhFee", 0.00);
        getIntent().getIntExtra("openMargin", 0);
        // The loader stays up until doFinally of the details request in getOrderXiangXi hides it.
        baseShow();
        // Runs in parallel with the details load. If both lists come back empty, the screen
        // closes.
        GetZhiFuQuDao();
        // Created only so that FuKuan can send this WebView's user agent as a header.
        x5WebView = new X5WebView(this);
        LogUtil.loge("ShenDu", orderID);
        // The views must be bound before getOrderXiangXi, because its callbacks write into them.
        initView();
        getOrderXiangXi();
        map_quxiaoyuanyin = new HashMap<>();
        reasonBuyer = new HashMap<>();
        // Built after the requests are started. Their results are posted to the main thread and so
        // run after onCreate returns, by which time the picker exists.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The list is chosen by comparing the selected label's value with the key 6 label.
                // Option index options1 then points into that list.
                if ("智票合利宝".equals(((Pair) mlablesView.getSelectLabelDatas().get(0)).getValue())) {
                    zhifufangshi.setText(zpBankList.get(options1).getBankBranch());
                } else {
                    zhifufangshi.setText(zfBankList.get(options1).getBankBranch());
                }
                // The only record of the chosen account. Kaishijiedan and QueRenJieDanBingZhiFu
                // index the lists with it.
                zhifubeishutpos = options1;
            }
        }).setSelectOptions(0).build();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Either event finishes this screen, so a payment or cancellation started from here closes
        // the detail view when it succeeds.
        if ("pay_success".equals(eventCenter.getEventMsg()) || "cancel_success".equals(eventCenter.getEventMsg())) {
            finish();
        }
    }

    /**
     * The guard keeps repeated calls from showing the dialog twice.
     */
    public void baseShow() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call from several completion paths, because it dismisses only a showing dialog.
     */
    public void baseHide() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.piao_dingdanxiangxi;
    }

    /**
     * Binds every view and registers clicks. The action rows start hidden, and getOrderXiangXi
     * reveals them per status.
     */
    private void initView() {

        jindushu = findViewById(R.id.jindushu);
        shifujine = findViewById(R.id.shifujine);
        shifuOrdaozhang = findViewById(R.id.shifuOrdaozhang);
        pingtaifuwufei = findViewById(R.id.pingtaifuwufei);
        qianpiaoohang = findViewById(R.id.qianpiaoohang);
        piaohao = findViewById(R.id.piaohao);
        tvOrderId = findViewById(R.id.tv_order_id);
        piaomianjine = findViewById(R.id.piaomianjine);
        daoqiri = findViewById(R.id.daoqiri);
        lastDays = findViewById(R.id.lastDays);
        chengduiren = findViewById(R.id.chengduiren);
        xiaci = findViewById(R.id.xiaci);
        beishu = findViewById(R.id.beishu);
        meiriwankoukuan = findViewById(R.id.meiriwankoukuan);
        piao_zhengmian = findViewById(R.id.piao_zhengmian);
        ll_jindu_downxinxi = findViewById(R.id.ll_jindu_downxinxi);
        ll_xinxiandtu = findViewById(R.id.ll_xinxiandtu);
        beishu_beibeishuqiyi = findViewById(R.id.beishu_beibeishuqiyi);
        beishu_beibeishuqiyi.setOnClickListener(this);
        beishu_beibeishuyinhangzhanghu = findViewById(R.id.beishu_beibeishuyinhangzhanghu);
        beishu_beibeishuyinhangzhanghu.setOnClickListener(this);
        beishu_beibeishuyinhang = findViewById(R.id.beishu_beibeishuyinhang);
        beishu_beibeishuyinhang.setOnClickListener(this);
        beishu_beibeishuyinhanglianhao = findViewById(R.id.beishu_beibeishuyinhanglianhao);
        beishu_beibeishuyinhanglianhao.setOnClickListener(this);
        beishu_daozhangjine = findViewById(R.id.beishu_daozhangjine);
        beishu_piaohao = findViewById(R.id.beishu_piaohao);
        beishu_fuzhi_btn = findViewById(R.id.beishu_fuzhi_btn);
        beishu_fuzhi_btn.setOnClickListener(this);
        //背书string
        ll_beishu = findViewById(R.id.ll_beishu);
        ll_beishu.setOnClickListener(this);
        beishu_quxiaodingdan_btn = findViewById(R.id.beishu_quxiaodingdan_btn);
        beishu_quxiaodingdan_btn.setOnClickListener(this);
        beishu_yulanhetong_btn = findViewById(R.id.beishu_yulanhetong_btn);
        beishu_yulanhetong_btn.setOnClickListener(this);
        beishu_wangchengbeishu_btn = findViewById(R.id.beishu_wangchengbeishu_btn);
        beishu_wangchengbeishu_btn.setOnClickListener(this);
        ll_beishu_btn = findViewById(R.id.ll_beishu_btn);
        ll_beishu_btn.setOnClickListener(this);
        //接单string
        mlablesView = findViewById(R.id.mlablesView);
        mlablesView.setOnClickListener(this);
        zhifufangshi = findViewById(R.id.zhifufangshi);
        zhifufangshi.setOnClickListener(this);
        jiedan_pingtaifuwufei = findViewById(R.id.jiedan_pingtaifuwufei);
        jiedan_baozhengjin = findViewById(R.id.jiedan_baozhengjin);
        jiedan_baozhengjinzong = findViewById(R.id.jiedan_baozhengjinzong);
        jiedan_dongjiejine = findViewById(R.id.jiedan_dongjiejine);
        jiedan_baozhengjin_tv = findViewById(R.id.jiedan_baozhengjin_tv);
        jiedan_baozhengjinzong_tv = findViewById(R.id.jiedan_baozhengjinzong_tv);
        jiedan_baozhengjinzong_ll = findViewById(R.id.jiedan_baozhengjinzong_ll);
        //复制图标
        findViewById(R.id.iv_order_copy).setOnClickListener(this);
        jiedan_shifujine = findViewById(R.id.jiedan_shifujine);
        ll_jiedan = findViewById(R.id.ll_jiedan);
        kaishijiedan = findViewById(R.id.kaishijiedan);
        kaishijiedan.setOnClickListener(this);
        quxiaofang = findViewById(R.id.quxiaofang);
        quxiaofang.setOnClickListener(this);
        ll_quxiaofang = findViewById(R.id.ll_quxiaofang);
        ll_quxiaofang.setOnClickListener(this);
        quxiaoyuanyin = findViewById(R.id.quxiaoyuanyin);
        quxiaoyuanyin.setOnClickListener(this);
        ll_quxiaoyuanyin = findViewById(R.id.ll_quxiaoyuanyin);
        ll_quxiaoyuanyin.setOnClickListener(this);
        ll_pingtaifuwufei = findViewById(R.id.ll_pingtaifuwufei);
        top_divider = findViewById(R.id.top_divider);
        ll_qianpiaohang = findViewById(R.id.ll_qianpiaohang);
        // Default state before any response arrives. Only rows that a status branch turns on
        // become visible.
        ll_beishu.setVisibility(View.GONE);
        ll_beishu_btn.setVisibility(View.GONE);
        ll_jiedan.setVisibility(View.GONE);
        kaishijiedan.setVisibility(View.GONE);
        ll_quxiaofang.setVisibility(View.GONE);
        ll_quxiaoyuanyin.setVisibility(View.GONE);
        ll_yuedu = findViewById(R.id.ll_yuedu);
        checkBox = findViewById(R.id.checkBox);
        zichanshourangsshenqingshu = findViewById(R.id.zichanzhuanrangshenqingshu);
        zichanzhuanranghetong = findViewById(R.id.zichanzhuanranghetong);
        zichanshourangsshenqingshu.setOnClickListener(this);
        zichanzhuanranghetong.setOnClickListener(this);
        ll_baozhengjin = findViewById(R.id.ll_baozhengjin);
        tv_baozhengjin = findViewById(R.id.tv_baozhengjin);
        btn_querenjiedanbingquzhifu = findViewById(R.id.btn_querendingdan);
        btn_quxiaodingdan = findViewById(R.id.btn_quxiaodingdan);
        btn_querenjiedanbingquzhifu.setOnClickListener(this);
        btn_quxiaodingdan.setOnClickListener(this);
        draft_jindutiao = findViewById(R.id.draft_jindutiao);
    }

    /**
     * Channel labels built in setPayTypeLabel. Callers take get(0) of the selected data, so they
     * treat the selection as a single choice.
     */
    LabelsView mlablesView;

    /**
     * 支付渠道
     */
    private void GetZhiFuQuDao() {
        // Fetches the company's channels, with the corp id from preferences under the "corpld"
        // key. Only the bank lists are kept; the response's other data is not used here.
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
                            zfBankList = zhiFuQuDao_info.getZfBankList();
                            zpBankList = zhiFuQuDao_info.getZpBankList();
                            // With no account in either channel, nothing on this screen can pay.
                            // The user is told and the activity finishes.
                            if (zfBankList.size() == 0 && zpBankList.size() == 0) {
                                ToastUtil.showToast("“当前用户暂未开通支付渠道，请先前往电脑端开通！”");
                                finish();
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
     * Puts item n at the start of the view and stacks from the end. Exceptions are swallowed, so a
     * bad position leaves the list where it was.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        try {
            manager.scrollToPositionWithOffset(n, 0);
            manager.setStackFromEnd(true);
        } catch (Exception e) {

        }
    }


    /**
     * 订单详情and进度信息
     */
    @SuppressLint("SetTextI18n")
    final void getOrderXiangXi() {

        // Progress-step request. It runs in parallel with the details request below, so neither
        // depends on the other finishing.
        RxHttp.get(BaseUrl.DingDanJinDuUrl).add("draftId", orderID).asClass(My_OrderXiangQingJinDu_Info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (info.getCode() == 0) {
                        // A new manager and adapter are made on every load, so a reload replaces
                        // the step list instead of appending to it.
                        CenterLayoutManager layoutManager = new CenterLayoutManager(My_Order_XiangXiActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        draftJinDuAdapter = new DraftJinDuAdapter(My_Order_XiangXiActivity.this, info.getUseTime());
                        draft_jindutiao.setLayoutManager(layoutManager);
                        draft_jindutiao.setAdapter(draftJinDuAdapter);
                        int index = 0;

                        // Counts the steps whose time is not blank, which gives the number of
                        // steps reached so far.
                        for (int i = 0; i < info.getUseTime().size(); i++) {
                            if (!TextUtils.isEmpty(info.getUseTime().get(i).getTime().trim()))
                                index++;
                        }
                        // The last reached step is scrolled into view. With no reached step this
                        // passes -1, and the catch in MoveToPosition absorbs any failure.
                        MoveToPosition(layoutManager, index - 1);
                        // Below 7 reached steps the counter shows the next step. For example, 3 of
                        // 8 steps reached shows "4/8", while 7 of 8 shows "7/8".
                        if (index < 7) {
                            jindushu.setText(index + 1 + "/" + info.getUseTime().size());
                        } else {
                            jindushu.setText(index + "/" + info.getUseTime().size());
                        }
                    } else {
                        ToastUtil.showToast(info.getMsg());
                    }
                }, throwable -> ToastUtil.showToast("网络连接失败"));

        // The details path is the role followed by the draft id, and the history flag is sent as a
        // query value.
        RxHttp.get(BaseUrl.orderXiangQing + orderType + "/" + orderID).add("history", isHistory)
                .asClass(My_Order_XiangQing_Info.class).
                observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {
                    // Runs after success or error, so the loader from onCreate is always dismissed
                    // once this request ends.
                    baseHide();
                })
                .subscribe(new Consumer<My_Order_XiangQing_Info>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(My_Order_XiangQing_Info info) {

                        //价格有变动时提示
                        orderBean = info.getData();
                        // With type 101, a server fee that differs from the known one shows a
                        // notice and replaces the field. For example, 1200 from the Intent and
                        // 1250 from the server shows the dialog, and a later reload that again
                        // returns 1250 shows none.
                        if (type == 101 && lakhFee != info.getData().getLakhFee()) {
                            lakhFee = info.getData().getLakhFee();
                            mDialogUtils.wrapHeight(mContext, R.layout.dialog_oneenter);
                            TextView textView = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
                            Button button = mDialogUtils.getView().findViewById(R.id.dialog_enter);
                            textView.setText("当前订单价格有更新，请确认金额无误后再接单！");
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDialogUtils.closeDialog();
                                }
                            });
                        }
                        myOrderXiangQingInfo = info;
                        // A non-zero code skips all rendering, but the divider check at the end
                        // still runs.
                        if (info.getCode() == 0) {
                            //保证金金额单位
                            String marginUnit = "米";
                            if (orderType.equals("buyer")) {
                                shifuOrdaozhang.setText("实付金额");
                                // Buyer branch: each draftStatus sets its own visible panels and
                                // button labels.
                                switch (info.getData().getDraftStatus()) {
                                    case 20:
                                        // With firmly set to 1, the buyer gets the take-and-pay
                                        // panel. The button label set here is what onClick matches
                                        // to start the margin or confirm flow.
                                        if (myOrderXiangQingInfo.getData().getFirmly() == 1) {
                                            btn_querenjiedanbingquzhifu.setText("确认接单并去支付");
                                            kaishijiedan.setVisibility(View.GONE);
                                            ll_yuedu.setVisibility(View.GONE);
                                            ll_pingtaifuwufei.setVisibility(View.VISIBLE);
                                            ll_qianpiaohang.setVisibility(View.GONE);
                                            ll_jiedan.setVisibility(View.VISIBLE);
                                            ll_beishu_btn.setVisibility(View.GONE);
                                            ll_jindu_downxinxi.setVisibility(View.GONE);
                                            btn_querenjiedanbingquzhifu.setVisibility(View.VISIBLE);
                                            btn_quxiaodingdan.setVisibility(View.VISIBLE);
                                            // Margin orders query the balance of the kind given by
                                            // marginType, and the panel shows the margin needed
                                            // for this draft amount.
                                            if (info.getData().getOpenMargin() == 1) {
                                                if (info.getData().getMarginType() == 1) {
                                                    queryMargin();//查询额度余额
                                                } else {
                                                    getMarginBalance();//查询保证金余额
                                                    marginUnit = "元";
                                                }
                                                jiedan_baozhengjin.setVisibility(View.VISIBLE);
                                                jiedan_baozhengjinzong.setVisibility(View.VISIBLE);
                                                jiedan_baozhengjin_tv.setVisibility(View.VISIBLE);
                                                jiedan_baozhengjinzong_tv.setVisibility(View.VISIBLE);
                                                jiedan_baozhengjinzong_ll.setVisibility(View.VISIBLE);
                                                // calculateMargin returns a string. It is parsed and
                                                // reformatted with df so that trailing zeros are
                                                // dropped before the unit is appended.
                                                jiedan_baozhengjin.setText(df.format(Double.parseDouble(CalculateUtil.calculateMargin(info.getData().getDraftAmt()))) + marginUnit);
                                            } else {
                                                jiedan_baozhengjin.setVisibility(View.GONE);
                                                jiedan_baozhengjinzong.setVisibility(View.GONE);
                                                jiedan_baozhengjin_tv.setVisibility(View.GONE);
                                                jiedan_baozhengjinzong_tv.setVisibility(View.GONE);
                                                jiedan_baozhengjinzong_ll.setVisibility(View.GONE);
                                            }
                                            jiedan_dongjiejine.setVisibility(View.GONE);
                                            // Loads the channel labels and default account for the
                                            // take-order panel.
                                            setPayTypeLabel(info);
                                        } else {
                                            // The task is built from the server's remaining wait,
                                            // an 8-minute span (480000 ms) and this handler, then
                                            // posted to start it.
                                            long waitTime = info.getData().getWaitTime();
                                            Handler handler = new Handler();
                                            BaseTimerTask task = new BaseTimerTask(waitTime, 1000 * 60 * 8, handler) {
                                                @SuppressLint("SetTextI18n")
                                                @Override
                                                protected void onSchedule(long time, String ms) {
                                                    // When the 8 minutes are up the cancel button shows.
                                                    if (time == 0) {
                                                        kaishijiedan.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            };
                                            handler.post(task);

                                            // The label routes kaishijiedan to the cancel dialog
                                            // in onClick.
                                            kaishijiedan.setText("取消订单");
                                            ll_beishu_btn.setVisibility(View.GONE);
                                            ll_jiedan.setVisibility(View.GONE);
                                            ll_pingtaifuwufei.setVisibility(View.VISIBLE);
                                            ll_qianpiaohang.setVisibility(View.VISIBLE);
                                            ll_quxiaoyuanyin.setVisibility(View.VISIBLE);
                                        }
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        break;
                                    // The label 付款 makes the endorsement button call FuKuan with
                                    // this draft id.
                                    case 30:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.VISIBLE);
                                        beishu_quxiaodingdan_btn.setVisibility(View.VISIBLE);
                                        beishu_wangchengbeishu_btn.setText("付款");
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.VISIBLE);
                                        ll_qianpiaohang.setVisibility(View.VISIBLE);
                                        break;
                                    // The task here uses a 20-minute span, and its onSchedule
                                    // changes no view.
                                    case 31:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.VISIBLE);
                                        ll_qianpiaohang.setVisibility(View.VISIBLE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        long waitTime = info.getData().getWaitTime();
                                        Handler handler = new Handler();
                                        BaseTimerTask task = new BaseTimerTask(waitTime, 1000 * 60 * 20, handler) {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            protected void onSchedule(long time, String ms) {
                                            }
                                        };
                                        handler.post(task);
                                        btn_quxiaodingdan.setVisibility(View.VISIBLE);
                                        btn_querenjiedanbingquzhifu.setVisibility(View.VISIBLE);
                                        // This label makes the confirm button open the contract
                                        // preview.
                                        btn_querenjiedanbingquzhifu.setText("合同预览");
                                        break;
                                    case 32:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        btn_quxiaodingdan.setVisibility(View.VISIBLE);
                                        btn_querenjiedanbingquzhifu.setVisibility(View.VISIBLE);
                                        btn_querenjiedanbingquzhifu.setText("合同预览");
                                        ll_jiedan.setVisibility(View.GONE);
                                        beishu_wangchengbeishu_btn.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.VISIBLE);
                                        ll_qianpiaohang.setVisibility(View.VISIBLE);
                                        break;
                                    // Cancelled orders show the cancelling side and the reason. An
                                    // empty value from the server shows 其他.
                                    case 51:
                                    case 52:
                                        //撤销订单
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.VISIBLE);
                                        ll_qianpiaohang.setVisibility(View.VISIBLE);
                                        ll_quxiaofang.setVisibility(View.VISIBLE);
                                        ll_quxiaoyuanyin.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(info.getData().getCancelRrderCauses())) {
                                            quxiaofang.setText(info.getData().getCancelRrderCauses());
                                        } else {
                                            quxiaofang.setText("其他");
                                        }

                                        if (!TextUtils.isEmpty(info.getData().getOrderCancelReason())) {
                                            quxiaoyuanyin.setText(info.getData().getOrderCancelReason());
                                        } else {
                                            quxiaoyuanyin.setText("其他");
                                        }
                                        break;
                                    // Pending cancellation: the confirm label appears only when
                                    // the other party started it. Here the initiator is compared
                                    // with this screen's role string.
                                    case 53:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.VISIBLE);
                                        ll_qianpiaohang.setVisibility(View.VISIBLE);
                                        ll_quxiaoyuanyin.setVisibility(View.VISIBLE);
                                        ll_quxiaofang.setVisibility(View.VISIBLE);
                                        if (!info.getData().getOrderCancelInitiator().equals(orderType)) {
                                            kaishijiedan.setText("确认取消");
                                            kaishijiedan.setVisibility(View.VISIBLE);
                                        }
                                        if (!TextUtils.isEmpty(info.getData().getCancelRrderCauses())) {
                                            quxiaofang.setText(info.getData().getCancelRrderCauses());
                                        } else {
                                            quxiaofang.setText("其他");
                                        }
                                        if (!TextUtils.isEmpty(info.getData().getOrderCancelReason())) {
                                            quxiaoyuanyin.setText(info.getData().getOrderCancelReason());
                                        } else {
                                            quxiaoyuanyin.setText("其他");
                                        }
                                        break;
                                    default:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        break;
                                }

                            } else {
                                // Seller branch: the fee and issuing-bank rows start visible, and
                                // each status hides or shows them.
                                shifuOrdaozhang.setText("到账金额");
                                ll_pingtaifuwufei.setVisibility(View.VISIBLE);
                                ll_qianpiaohang.setVisibility(View.VISIBLE);
                                switch (info.getData().getDraftStatus()) {
                                    // A listed order only offers taking it off the listing, so the
                                    // fee and bank rows are hidden.
                                    case 0:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        kaishijiedan.setText("下架");
                                        ll_jiedan.setVisibility(View.GONE);
                                        top_divider.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.VISIBLE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        break;
                                    // With type 101 the seller layout shows the take-order panel
                                    // and agreement. Otherwise it shows the delist label.
                                    case 9:
                                    case 10:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_jindu_downxinxi.setVisibility(View.VISIBLE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        top_divider.setVisibility(View.GONE);
                                        ll_yuedu.setVisibility(View.VISIBLE);
                                        if (type == 101) {
                                            ll_jindu_downxinxi.setVisibility(View.GONE);
                                            ll_jiedan.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_jiedan.setVisibility(View.GONE);
                                            kaishijiedan.setText("下架");
                                            ll_yuedu.setVisibility(View.GONE);
                                        }
                                        kaishijiedan.setVisibility(View.VISIBLE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        jiedan_dongjiejine.setVisibility(View.GONE);
                                        jiedan_baozhengjin.setVisibility(View.GONE);
                                        jiedan_baozhengjinzong.setVisibility(View.GONE);
                                        jiedan_baozhengjin_tv.setVisibility(View.GONE);
                                        jiedan_baozhengjinzong_tv.setVisibility(View.GONE);
                                        jiedan_baozhengjinzong_ll.setVisibility(View.GONE);
                                        // The margin rows are hidden first and then shown only for
                                        // margin orders, with the unit chosen the same way as in
                                        // the buyer branch.
                                        if (info.getData().getOpenMargin() == 1) {
                                            if (info.getData().getMarginType() == 1) {
                                                queryMargin();//查询额度余额
                                            } else {
                                                getMarginBalance();//查询保证金余额
                                                marginUnit = "元";
                                            }

                                            jiedan_baozhengjin.setVisibility(View.VISIBLE);
                                            jiedan_baozhengjinzong.setVisibility(View.VISIBLE);
                                            jiedan_baozhengjin_tv.setVisibility(View.VISIBLE);
                                            jiedan_baozhengjinzong_tv.setVisibility(View.VISIBLE);
                                            jiedan_baozhengjinzong_ll.setVisibility(View.VISIBLE);
                                            jiedan_baozhengjin.setText(CalculateUtil.calculateMargin(info.getData().getDraftAmt()) + marginUnit);
                                        }
                                        jiedan_dongjiejine.setVisibility(View.GONE);
                                        setPayTypeLabel(info);
                                        break;
                                    // With firmly set to 1, the wait task and cancel label are
                                    // used. Otherwise the seller gets the confirm-order button,
                                    // whose label onClick routes to Querendingdan.
                                    case 20:
                                        if (myOrderXiangQingInfo.getData().getFirmly() == 1) {
                                            btn_querenjiedanbingquzhifu.setVisibility(View.GONE);
                                            btn_quxiaodingdan.setVisibility(View.GONE);
                                            long waitTime = info.getData().getWaitTime();
                                            Handler handler = new Handler();
                                            BaseTimerTask task = new BaseTimerTask(waitTime, 1000 * 60 * 8, handler) {
                                                @SuppressLint("SetTextI18n")
                                                @Override
                                                protected void onSchedule(long time, String ms) {
                                                    // When the 8 minutes are up the cancel button shows.
                                                    if (time == 0) {
                                                        kaishijiedan.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            };
                                            handler.post(task);
                                            kaishijiedan.setText("取消订单");
                                        } else {
                                            kaishijiedan.setVisibility(View.GONE);
                                            btn_querenjiedanbingquzhifu.setVisibility(View.VISIBLE);
                                            btn_quxiaodingdan.setVisibility(View.VISIBLE);
                                            btn_querenjiedanbingquzhifu.setText("确认订单");
                                        }
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        top_divider.setVisibility(View.GONE);
                                        break;
                                    // Contract preview and cancel are the only actions shown for
                                    // this seller status.
                                    case 30:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        beishu_wangchengbeishu_btn.setVisibility(View.GONE);
                                        beishu_quxiaodingdan_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        btn_querenjiedanbingquzhifu.setVisibility(View.VISIBLE);
                                        btn_querenjiedanbingquzhifu.setText("合同预览");
                                        btn_quxiaodingdan.setVisibility(View.VISIBLE);
                                        break;
                                    // Fills the endorsee details and the amount credited for the
                                    // endorsement step. beishu_piaohao reads orderBean, which was
                                    // set at the top of this callback.
                                    case 31:
                                        ll_beishu.setVisibility(View.VISIBLE);
                                        ll_beishu_btn.setVisibility(View.VISIBLE);
                                        beishu_quxiaodingdan_btn.setVisibility(View.VISIBLE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        beishu_beibeishuqiyi.setText(info.getData().getEndorsee().getName());
                                        beishu_beibeishuyinhang.setText(info.getData().getEndorsee().getDepositBank());
                                        beishu_beibeishuyinhangzhanghu.setText(info.getData().getEndorsee().getAccount());
                                        beishu_beibeishuyinhanglianhao.setText(info.getData().getEndorsee().getCnapsCode());
                                        // The amount is divided by 1000000 and shown with 万. For
                                        // example, 12345600 becomes "12.3456万".
                                        beishu_daozhangjine.setText(df.format(Double.parseDouble(FormatUtils.div(info.getData().getSumAmt(), "1000000"))) + "万");
                                        beishu_piaohao.setText(orderBean.getDraftNo());
                                        break;
                                    case 32:
                                        ll_beishu.setVisibility(View.VISIBLE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        beishu_wangchengbeishu_btn.setVisibility(View.GONE);
                                        beishu_quxiaodingdan_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        btn_querenjiedanbingquzhifu.setText("合同预览");
                                        btn_querenjiedanbingquzhifu.setVisibility(View.VISIBLE);
                                        long waitTime = info.getData().getWaitTime();
                                        Handler handler = new Handler();
                                        BaseTimerTask task = new BaseTimerTask(waitTime, 1000 * 60 * 20, handler) {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            protected void onSchedule(long time, String ms) {
                                            }
                                        };
                                        handler.post(task);
                                        beishu_beibeishuqiyi.setText(info.getData().getEndorsee().getName());
                                        beishu_beibeishuyinhang.setText(info.getData().getEndorsee().getDepositBank());
                                        beishu_beibeishuyinhangzhanghu.setText(info.getData().getEndorsee().getAccount());
                                        beishu_beibeishuyinhanglianhao.setText(info.getData().getEndorsee().getCnapsCode());
                                        beishu_daozhangjine.setText(df.format(Double.parseDouble(FormatUtils.div(info.getData().getSumAmt(), "1000000"))) + "万");
                                        beishu_piaohao.setText(orderBean.getDraftNo());
                                        break;
                                    case 33:
                                    case 40:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        top_divider.setVisibility(View.GONE);
                                        break;
                                    // Ended orders show the cancellation info. Outside history
                                    // they also offer republishing, which onClick matches by the
                                    // 重新发布 label.
                                    case 50:
                                    case 51:
                                    case 52:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        if (isHistory == 1) {
                                            kaishijiedan.setVisibility(View.GONE);
                                        } else {
                                            //重新发布
                                            kaishijiedan.setVisibility(View.VISIBLE);
                                            kaishijiedan.setText("重新发布");
                                        }
                                        ll_quxiaofang.setVisibility(View.VISIBLE);
                                        ll_quxiaoyuanyin.setVisibility(View.VISIBLE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(info.getData().getCancelRrderCauses())) {
                                            quxiaofang.setText(info.getData().getCancelRrderCauses());
                                        } else {
                                            quxiaofang.setText("其他");
                                        }

                                        if (!TextUtils.isEmpty(info.getData().getOrderCancelReason())) {
                                            quxiaoyuanyin.setText(info.getData().getOrderCancelReason());
                                        } else {
                                            quxiaoyuanyin.setText("其他");
                                        }
                                        break;
                                    case 53:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        beishu_quxiaodingdan_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        // As in the buyer branch, only the side that did not start
                                        // the cancellation is given the confirm button.
                                        if (!info.getData().getOrderCancelInitiator().equals(orderType)) {
                                            kaishijiedan.setText("确认取消");
                                            kaishijiedan.setVisibility(View.VISIBLE);
                                        }
                                        ll_quxiaofang.setVisibility(View.VISIBLE);

                                        ll_quxiaoyuanyin.setVisibility(View.VISIBLE);
                                        ll_pingtaifuwufei.setVisibility(View.GONE);
                                        ll_qianpiaohang.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(info.getData().getCancelRrderCauses())) {
                                            quxiaofang.setText(info.getData().getCancelRrderCauses());
                                        } else {
                                            quxiaofang.setText("其他");
                                        }
                                        if (!TextUtils.isEmpty(info.getData().getOrderCancelReason())) {
                                            quxiaoyuanyin.setText(info.getData().getOrderCancelReason());
                                        } else {
                                            quxiaoyuanyin.setText("其他");
                                        }
                                        break;
                                    default:
                                        ll_beishu.setVisibility(View.GONE);
                                        ll_beishu_btn.setVisibility(View.GONE);
                                        ll_jiedan.setVisibility(View.GONE);
                                        kaishijiedan.setVisibility(View.GONE);
                                        ll_quxiaofang.setVisibility(View.GONE);
                                        ll_quxiaoyuanyin.setVisibility(View.GONE);
                                        break;
                                }
                            }

                            // For draftType 2, the fee comes from a separate request and setAmt
                            // renders the amounts. The other draft types compute them locally
                            // below.
                            if (info.getData().getDraftType() == 2) {
                                //商票
                                RxHttp.postJson(BaseUrl.ShangPiaoFuWuFeiUrl)
                                        .add("draftId", orderID)
                                        .add("feeType", orderType)
                                        .asClass(ShangPiaoFuWuFei_Info.class)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(disposable -> {
                                        })
                                        .doFinally(() -> {
                                        })
                                        .subscribe(shangPiaoInfo -> {
                                            if (shangPiaoInfo.getCode() == 0) {
                                                // On a non-zero code the fee is rendered as "0", so
                                                // the amount rows are still filled.
                                                setAmt(info, shangPiaoInfo.getData().getFee());
                                            } else {
                                                setAmt(info, "0");
                                            }
                                        }, throwable -> ToastUtil.showToast("网络连接失败"));
                            } else {
                                String sumAmt;
                                // With type 101 the platform fee is added to sumAmt as a string
                                // sum before the amount is shown in 万.
                                if (type == 101) {
                                    // 订单的 sumAmt+平台费
                                    sumAmt = FormatUtils.add(info.getData().getSumAmt()
                                            , String.valueOf(info.getData().getOrderFee().getPlatformFee()));
                                } else {
                                    sumAmt = info.getData().getSumAmt();
                                }
                                if (orderType.equals("buyer")) {
                                    shifujine.setText(SpanUtil.wanSpan(df.format(Double.parseDouble(FormatUtils.div(sumAmt, "1000000")))));
                                    jiedan_shifujine.setText(df.format(Double.parseDouble(FormatUtils.div(sumAmt, "1000000"))) + "万");
                                    // A null orderFee is shown as a 0 fee, here and in the
                                    // seller branch below.
                                    if (info.getData().getOrderFee() == null) {
                                        jiedan_pingtaifuwufei.setText("0" + "元");
                                        pingtaifuwufei.setText("0" + "元");
                                    } else {
                                        // The platform fee is divided by 100 and shown in 元. For
                                        // example, 150 becomes "1.5元".
                                        jiedan_pingtaifuwufei.setText(df.format(info.getData().getOrderFee().getPlatformFee() / 100.00) + "元");
                                        pingtaifuwufei.setText(df.format(info.getData().getOrderFee().getPlatformFee() / 100.00) + "元");
                                    }
                                } else {
                                    // The seller sees the receivable amount rather than sumAmt, in
                                    // 万 like the buyer amount.
                                    jiedan_shifujine.setText(df.format(Double.parseDouble(FormatUtils.div(info.getData()
                                            .getSellerReceivableAmt(), "1000000"))) + "万");
                                    jiedan_pingtaifuwufei.setText(info.getData().getOrderFee() == null ? "0" + "元" : df.format(info.getData().getOrderFee().getPlatformFee() / 100.00) + "元");
                                    if (info.getData().getDraftStatus() < 20) {
                                        // Both status branches write the same receivable amount,
                                        // so shifujine shows it whatever the status.
                                        shifujine.setText(SpanUtil.wanSpan(df.format(Double.parseDouble(FormatUtils.div(info.getData()
                                                .getSellerReceivableAmt(), "1000000")))));
                                    } else if (info.getData().getDraftStatus() >= 20) {
                                        shifujine.setText(SpanUtil.wanSpan(df.format(Double.parseDouble(FormatUtils.div(info.getData()
                                                .getSellerReceivableAmt(), "1000000")))));
                                    }
                                    if (info.getData().getOrderFee() == null) {
                                        pingtaifuwufei.setText("0" + "元");
                                    } else {
                                        pingtaifuwufei.setText(df.format(info.getData().getOrderFee().getPlatformFee() / 100.00) + "元");
                                    }
                                }
                            }

                            // The margin description row follows openMargin for both roles. It
                            // also counts toward the divider check below.
                            if (info.getData().getOpenMargin() == 1) {
                                ll_baozhengjin.setVisibility(View.VISIBLE);
                                tv_baozhengjin.setText(info.getData().getOpenMarginDesc());
                            } else {
                                ll_baozhengjin.setVisibility(View.GONE);
                            }
                            qianpiaoohang.setText(info.getData().getBuyerAccountBank());
                            tvOrderId.setText(info.getData().getOrderNO());
                            piaohao.setText(info.getData().getDraftNo());


                            piaomianjine.setText((df.format(Double.parseDouble(FormatUtils.div(info.getData()
                                    .getDraftAmt(), "1000000")))) + "万");

                            daoqiri.setText(info.getData().getExpiryDate());
                            // discountDays is shown as the number of days left.
                            lastDays.setText("剩" + info.getData().getDiscountDays() + "天");
                            chengduiren.setText(info.getData().getAcceptance());
                            xiaci.setText(info.getData().getFlaw());
                            // An empty endorsement count is shown as a fixed message instead of a
                            // count.
                            if (TextUtils.isEmpty(info.getData().getEndorseCount())) {
                                beishu.setText("持票方未提供");
                            } else {
                                beishu.setText(info.getData().getEndorseCount() + "手");
                            }
                            // lakhFee / 100 gives the fee per 100,000, and annualInterest / 10000
                            // goes through doubleFormat with 4. For example, 1250 and 35000 show
                            // "12.5元" and "3.5%".
                            meiriwankoukuan.setText("每十万扣息" + df.format(info.getData().getLakhFee() / 100.00) + "元/年息" +
                                    df.format(Double.parseDouble(CalculateUtil.doubleFormat(String.valueOf(info.getData().getAnnualInterest() / 10000.00), 4))) + "%");

                            // For channels 9 and 1119 the draft image is generated on the server.
                            // All other channels show the front image from the details.
                            if (info.getData().getChannel() == 9 || info.getData().getChannel() == 1119) {
                                String repeatedDate = "";
                                String draftNo = info.getData().getDraftNo();
                                if (draftNo != null) {
                                    // A draft number of at least 21 characters gives characters 13
                                    // through 20 as the eight-digit date. Shorter numbers leave
                                    // the date string empty.
                                    if (draftNo.length() > 20) {
                                        repeatedDate = draftNo.substring(13, 21);
                                    }
                                }
                                // The draft amount is divided by 100 before it is converted for
                                // the amount-in-words field.
                                String draftAmtInWords = MoneyConvertUtil.convert(MoneyUtil.convertFormat(FormatUtils.div(info.getData()
                                        .getDraftAmt(), "100")));
                                RxHttp.postJson(BaseUrl.GENERATE_PIC)
                                        .add("orderId", info.getData().getId()) //订单id
                                        .add("platform", "2")
                                        .add("draftAmtchi", draftAmtInWords)  //票面金额大写
                                        .add("draftDate", DateUtil.stringToString(repeatedDate, DateStyle.YYYYMMDD, DateStyle.YYYY_MM_DD)) //出票日期
                                        .asClass(GeneratePicBean.class)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(bean -> {
                                            if (bean.getCode() == 0) {
                                                // Only a zero code replaces the image. Failures are
                                                // just printed, so piao_zhengmian keeps whatever it
                                                // showed before.
                                                showImage(bean.getDraftPic());
                                            }
                                        }, Throwable::printStackTrace);
                            } else {
                                showImage(info.getData().getFrontImg());
                            }
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }

                        // The divider is hidden only when all five rows above it are gone. Any
                        // visible row shows it.
                        if (ll_pingtaifuwufei.getVisibility() == View.GONE &&
                                ll_quxiaofang.getVisibility() == View.GONE && ll_quxiaoyuanyin.getVisibility() == View.GONE
                                && ll_qianpiaohang.getVisibility() == View.GONE && ll_baozhengjin.getVisibility() == View.GONE) {
                            top_divider.setVisibility(View.GONE);
                        } else {
                            top_divider.setVisibility(View.VISIBLE);
                        }

                    }
                }, e -> runOnUiThread(() -> {
                }));

    }

    /**
     * Renders the amounts once the fee string is known. The fee uses the same scale as the
     * platform fee, so it is divided by 100 and shown in 元.
     */
    private void setAmt(My_Order_XiangQing_Info info, String fee) {
        if (type == 101) {
            // 订单的 sumAmt+平台费
            String sumAmt = FormatUtils.add(info.getData().getSumAmt(), fee);
            shifujine.setText(SpanUtil.wanSpan(df.format(Double.parseDouble(FormatUtils.div(sumAmt, "1000000")))));
            jiedan_shifujine.setText(df.format(Double.parseDouble(FormatUtils.div(sumAmt, "1000000"))) + "万");
            jiedan_pingtaifuwufei.setText(df.format(Double.parseDouble(fee) / 100.00) + "元");
            pingtaifuwufei.setText(df.format(Double.parseDouble(fee) / 100.00) + "元");
        } else {
            String sumAmt = info.getData().getSumAmt();
            if (orderType.equals("buyer")) {
                shifujine.setText(SpanUtil.wanSpan(df.format(Double.parseDouble(FormatUtils.div(sumAmt, "1000000")))));
                // DecimalFormat formats the BigDecimal directly. Only this line skips the step
                // through double.
                jiedan_shifujine.setText(df.format(new BigDecimal(FormatUtils.div(sumAmt, "1000000"))) + "万");
                jiedan_pingtaifuwufei.setText(df.format(Double.parseDouble(fee) / 100.00) + "元");
                pingtaifuwufei.setText(df.format(Double.parseDouble(fee) / 100.00) + "元");

            } else {
                jiedan_shifujine.setText(df.format(Double.parseDouble(FormatUtils.div(info.getData()
                        .getSellerReceivableAmt(), "1000000"))) + "万");
                if (info.getData().getDraftStatus() < 20) {
                    shifujine.setText(SpanUtil.wanSpan(df.format(Double.parseDouble(FormatUtils.div(info.getData()
                            .getSellerReceivableAmt(), "1000000")))));
                } else if (info.getData().getDraftStatus() >= 20) {
                    shifujine.setText(SpanUtil.wanSpan(df.format(Double.parseDouble(FormatUtils.div(info.getData()
                            .getSellerReceivableAmt(), "1000000")))));
                }
                jiedan_pingtaifuwufei.setText(df.format(Double.parseDouble(fee) / 100.00) + "元");
                pingtaifuwufei.setText(df.format(Double.parseDouble(fee) / 100.00) + "元");
            }

        }
    }

    /**
     * Index into zfBankList or zpBankList for the chosen account. It is set by the picker and
     * setBank, and setBank leaves -1 when the list is empty.
     */
    private int zhifubeishutpos;

    /**
     * 确认接单并支付
     */
    private void QueRenJieDanBingZhiFu() {

        // Maps the three label values to the payType codes 4, 5 and 6 sent to the server. These
        // match the keys setPayTypeLabel gives the labels.
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("智付亿联", 4);
        map.put("智付合利宝", 5);
        map.put("智票合利宝", 6);

        List<Pair<Integer, String>> selectLabelDatas = mlablesView.getSelectLabelDatas();
        //判断一下支付渠道
        if (selectLabelDatas == null || selectLabelDatas.size() == 0) {
            ToastUtil.showToast("请选择支付渠道");
            return;
        }

        //判断一下背书账户
        if (TextUtils.isEmpty(zhifufangshi.getText().toString())) {
            ToastUtil.showToast("请选择背书账户");
            return;
        }

        st_lableSelect = selectLabelDatas.get(0).getValue();
        String id;
        String bankBranch;
        // Labels that match the contains check use zfBankList and the rest use zpBankList. The
        // position must therefore belong to the list of the selected channel.
        if (st_lableSelect.contains("智付")) {
            id = zfBankList.get(zhifubeishutpos).getId();
            bankBranch = zfBankList.get(zhifubeishutpos).getBankBranch();
            String corpName = zfBankList.get(zhifubeishutpos).getCorpName();
        } else {//智票渠道
            id = zpBankList.get(zhifubeishutpos).getId();
            bankBranch = zpBankList.get(zhifubeishutpos).getBankBranch();
            String corpName = zfBankList.get(zhifubeishutpos).getCorpName();
        }
        // Confirms taking the order with the chosen channel, account and current fee. buyerMath
        // comes from the clientManager preference.
        RxHttp.postJson(BaseUrl.DingXiangDanUrl)
                .add("draftId", myOrderXiangQingInfo.getData().getId())
                .add("payType", map.get(st_lableSelect))
                .add("accountId", id)
                .add("lakhFee", Double.valueOf(myOrderXiangQingInfo.getData().getLakhFee()))
                .add("bankBranch", bankBranch)
                .add("buyerMath", Preferences.getValue("clientManager", ""))
                .asClass(Rx_Error_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Rx_Error_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Rx_Error_Info info) {
                        // The server message is shown whatever the code. On success, payment
                        // follows at once.
                        ToastUtil.showToast(info.getMsg());
                        if (info.getCode() == 0) {
                            // Success goes straight to FuKuan, which opens the payment page for
                            // this draft.
                            FuKuan(myOrderXiangQingInfo.getData().getId());
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Token expiry is found by matching the error text. The user is marked as
                        // logged out and sent to the login screen with type 1.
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
     * 点击接单按钮
     */
    private void Kaishijiedan() {
        // The loading dialog is hidden in onComplete and in onError. st_lableSelect and
        // zhifubeishutpos must already have been set by the click handler and the picker.
        baseShow();
        String id;
        String bankBranch;
        // The account is picked the same way as in QueRenJieDanBingZhiFu, so zhifubeishutpos must
        // index the list of the selected channel.
        if (st_lableSelect.contains("智付")) {
            id = zfBankList.get(zhifubeishutpos).getId();
            bankBranch = zfBankList.get(zhifubeishutpos).getBankBranch();
        } else {//智票渠道
            id = zpBankList.get(zhifubeishutpos).getId();
            bankBranch = zpBankList.get(zhifubeishutpos).getBankBranch();
        }
        // Here payType is the selected label's own key rather than the value from the map in
        // QueRenJieDanBingZhiFu.
        Pair<Integer, String> integerStringPair = (Pair<Integer, String>) mlablesView.getSelectLabelDatas().get(0);
        RxHttp.postJson(BaseUrl.JieDanUrl)
                .add("draftId", myOrderXiangQingInfo.getData().getId())
                .add("payType", integerStringPair.getKey())
                .add("accountId", id)
                .add("lakhFee", Double.valueOf(myOrderXiangQingInfo.getData().getLakhFee()))
                .add("bankBranch", bankBranch)
                .add("buyerAreaName", Preferences.getValue("areaName", null))
                .asClass(Rx_Error_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Rx_Error_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Rx_Error_Info info) {
                        // Success tells the user, with a margin message when openMargin is 1,
                        // returns RESULT_OK and opens the buyer order list before this screen
                        // finishes.
                        if (info.getCode() == 0) {
                            if (myOrderXiangQingInfo.getData().getOpenMargin() == 1) {
                                ToastUtil.showToast("进入接单中，正在扣除保证金");
                            } else {
                                ToastUtil.showToast(info.getMsg());
                            }
                            setResult(RESULT_OK);
                            // Posts a refresh_hall string event, and the started list opens with
                            // order type -1 and label 0.
                            EventBusUtil.postString("refresh_hall");
                            Intent intent1 = new Intent(mContext, My_OrderActivity.class);
                            intent1.putExtra("orderType", -1);
                            intent1.putExtra("orderPeople", "buyer"); // 买
                            intent1.putExtra("selectLable", 0);
                            startActivity(intent1);
                            finish();
                        } else if ("当前订单的价格有更新，请确认金额无误后再接单！".equals(info.getMsg())) {
                            getOrderXiangXi();
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors hide the loader here, since onComplete does not run after
                        // onError.
                        baseHide();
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
                        baseHide();
                    }
                });

    }

    /**
     * 合同预览
     */
    private void HeTongYuLang() {
        // Requests contract type 2 for this draft. There is no observeOn, so the callbacks switch
        // to the UI thread themselves.
        RxHttp.get(BaseUrl.HeTongHuoQuUrl)
                .add("draftId", orderID)
                .add("contractType", "2")
                .asClass(JDFuKuan_info.class)
                .subscribe(jd_fuKuan_info -> {
                            runOnUiThread(() -> {
                                if (jd_fuKuan_info.getCode() == 0) {
                                    runOnUiThread(() -> {
                                        Intent intent1 = new Intent(My_Order_XiangXiActivity.this, XmlShowActivity.class);
                                        // The response data is passed to XmlShowActivity as its
                                        // web address.
                                        intent1.putExtra("weburl", jd_fuKuan_info.getData());
                                        intent1.putExtra("type", "合同详情");
                                        startActivity(intent1);
                                    });
                                } else {
                                    ToastUtil.showToast(jd_fuKuan_info.getMsg());
                                }
                            });
                        }
                        , e -> runOnUiThread(() -> {
                            ToastUtil.showToast("网络连接失败");
                        }));

    }

    /**
     * Created in onCreate. baseShow and baseHide guard its show and dismiss.
     */
    private LoadingDialog loadingDialog;

    /**
     * 卖方订单下架
     */
    private void XiaJia() {
        // The confirm dialog sends the delist request only from its enter button. Cancel only
        // closes the dialog.
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);

        TextView textView = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
        Button dialog_cancel = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
        Button dialog_enter = mDialogUtils.getView().findViewById(R.id.dialog_enter);
        textView.setText("请确认是否下架订单？");
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });
        dialog_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single draft id is sent under the plural draftIds key.
                RxHttp.postJson(BaseUrl.XiaJiaUrl)
                        .add("draftIds", orderID)
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Rx_Error_Info info) {
                                // Success closes the dialog and returns RESULT_OK. On failure the
                                // dialog stays open with the message.
                                if (info.getCode() == 0) {
                                    mDialogUtils.closeDialog();
                                    ToastUtil.showToast(info.getMsg());
                                    setResult(RESULT_OK);
                                    finish();
                                } else {

                                    ToastUtil.showToast(info.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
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
        });
    }


    /**
     * 确认订单
     */
    private void Querendingdan() {
        // Same dialog pattern as XiaJia, but this confirms the order using the id from the loaded
        // details.
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);

        TextView textView = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
        Button dialog_cancel = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
        Button dialog_enter = mDialogUtils.getView().findViewById(R.id.dialog_enter);
        textView.setText("请确认是否确认订单？");
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });
        dialog_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxHttp.postJson(BaseUrl.QuerendingdanUrl)
                        .add("draftId", myOrderXiangQingInfo.getData().getId())
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Rx_Error_Info info) {
                                if (info.getCode() == 0) {
                                    ToastUtil.showToast(info.getMsg());
                                    mDialogUtils.closeDialog();
                                    setResult(RESULT_OK);
                                    finish();
                                } else {

                                    ToastUtil.showToast(info.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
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
        });
    }


    /**
     * 取消订单弹窗
     */
    private void Quxiaodingdantanchuang() {
        // Passes the role and the order data to the cancel dialog. When a cancel_success event
        // later arrives, onEventComing finishes this screen.
        CancelDialog cancelDialog = new CancelDialog(mContext);
        cancelDialog.showDialog(orderType, myOrderXiangQingInfo.getData(), mpd);
    }

    @Override
    public void onClick(View view) {

        // Dispatches first on view id. Shared buttons then dispatch on their label, so renaming a
        // label in getOrderXiangXi also needs the matching string here.
        switch (view.getId()) {


            case R.id.btn_querendingdan:
                if (((TextView) view).getText().toString().equals("确认接单并去支付")) {
                    // Only an order with openMargin 1, marginType 0 and firmly 1 goes through the
                    // deposit check and freeze poll first. All others confirm right away.
                    if (orderBean != null &&
                            orderBean.getOpenMargin() == 1 &&
                            orderBean.getMarginType() == 0 &&
                            orderBean.getFirmly() == 1) {
                        BaoZhengJin();
                    } else {
                        QueRenJieDanBingZhiFu();
                    }
                } else if (((TextView) view).getText().toString().equals("确认订单")) {
                    Querendingdan();
                } else if (((TextView) view).getText().toString().equals("合同预览")) {
                    HeTongYuLang();
                }
                break;
            case R.id.btn_quxiaodingdan:
                Quxiaodingdantanchuang();
                break;
            case R.id.kaishijiedan:
                Button kaishijiedan = (Button) view;
                // Before taking the order: a channel must be chosen, an account shown and the
                // agreement box ticked. st_lableSelect is stored because Kaishijiedan reads it.
                if (kaishijiedan.getText().toString().equals("开始接单")) {

                    List<Pair<Integer, String>> selectLabelDatas = mlablesView.getSelectLabelDatas();
                    //判断支付渠道
                    if (selectLabelDatas == null || selectLabelDatas.size() == 0) {
                        ToastUtil.showToast("请选择支付渠道");
                        return;
                    }
                    st_lableSelect = selectLabelDatas.get(0).getValue();

                    //判断背书账户
                    if (zhifufangshi.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast("请选择背书账户");
                        return;
                    }
                    if (!checkBox.isChecked()) {
                        ToastUtil.showToast("请勾选已阅读《资产受让申请书》《资产转让合同》");
                        return;
                    }
                    Kaishijiedan();
                } else if (kaishijiedan.getText().toString().equals("下架")) {
                    XiaJia();
                } else if (kaishijiedan.getText().toString().equals("合同预览")) {
                    HeTongYuLang();
                } else if (kaishijiedan.getText().toString().equals("确认取消")) {
                    Quxiaodingdantanchuang();
                } else if (kaishijiedan.getText().toString().equals("取消订单")) {
                    Quxiaodingdantanchuang();
                } else if (kaishijiedan.getText().toString().equals("重新发布")) {
                    // Republishing hands the order id to RepublishActivity and finishes this
                    // screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", myOrderXiangQingInfo.getData().getId());
                    goActivityFinish(RepublishActivity.class, bundle);
                }
                break;
            case R.id.beishu_quxiaodingdan_btn:
                TextView beishu_quxiaodingdan_btn = (TextView) view;
                // 取消订单 opens the cancel dialog. 完成背书 opens the endorsement screen with the order
                // data.
                if (beishu_quxiaodingdan_btn.getText().equals("取消订单")) {

                    Quxiaodingdantanchuang();
                } else if (beishu_quxiaodingdan_btn.getText().toString().equals("完成背书")) {
                    //完成背书
                    Intent intent2 = new Intent(this, BeiShuActivity.class);
                    intent2.putExtra("beishu", myOrderXiangQingInfo.getData());
                    intent2.putExtra("type", "订单详情");
                    startActivity(intent2);
                }
                break;
            case R.id.beishu_wangchengbeishu_btn:
                TextView beishu_wangchengbeishu_btn = (TextView) view;
                // Any of five labels can route this button; the status branches decide which label
                // it shows.
                if (beishu_wangchengbeishu_btn.getText().equals("付款")) {

                    FuKuan(orderID);
                } else if (beishu_wangchengbeishu_btn.getText().equals("下架")) {

                    XiaJia();
                } else if (beishu_wangchengbeishu_btn.getText().equals("确认订单")) {

                    Querendingdan();
                } else if (beishu_wangchengbeishu_btn.getText().equals("确认取消")) {

                    Quxiaodingdantanchuang();
                } else if (beishu_wangchengbeishu_btn.getText().equals("完成背书")) {
                    //完成背书
                    Intent intent2 = new Intent(this, BeiShuActivity.class);
                    intent2.putExtra("beishu", myOrderXiangQingInfo.getData());
                    intent2.putExtra("type", "订单详情");
                    startActivity(intent2);
                }
                break;
            case R.id.beishu_yulanhetong_btn:
                //合同预览
                HeTongYuLang();
                break;
            case R.id.beishu_fuzhi_btn:
                // 复制
                String ep_mingcheng = beishu_beibeishuqiyi.getText().toString().trim();
                String yinhangzhanghu = beishu_beibeishuyinhangzhanghu.getText().toString().trim();
                String yinhangmingcheng = beishu_beibeishuyinhang.getText().toString().trim();
                String yinhanglianhao = beishu_beibeishuyinhanglianhao.getText().toString().trim();
                String piaohao = orderBean.getDraftNo();
                String copyText = "企业名称：" + ep_mingcheng + "\n银行账户：" + yinhangzhanghu + "\n银行名称：" + yinhangmingcheng + "\n银行行号：" + yinhanglianhao + "\n票号：" + piaohao;
                CViewUtil.copyStr(mContext, copyText);
                break;
            case R.id.zhifufangshi:
                // The picker opens only after a channel is selected, because its items are set
                // when a label is selected.
                if (!mlablesView.getSelectLabelDatas().isEmpty()) {
                    pickerView.show(view);
                } else {
                    ToastUtil.showToast("请选择支付渠道");
                }
                break;
            case R.id.zichanzhuanrangshenqingshu:
                // The two agreement links open the same screen with aboutType 4 or 5.
                Intent intent2 = new Intent(this, AboutWeNextActivity.class);
                intent2.putExtra("aboutType", 4);
                startActivity(intent2);
                break;
            case R.id.zichanzhuanranghetong:
                Intent intent3 = new Intent(this, AboutWeNextActivity.class);
                intent3.putExtra("aboutType", 5);
                startActivity(intent3);
                break;
            case R.id.iv_order_copy:
                //复制订单号
                CViewUtil.copyStr(mContext, myOrderXiangQingInfo.getData().getOrderNO());
                break;
        }

    }

    /**
     * Account picker. Its items are replaced on each channel selection, and setBank moves its
     * selected option.
     */
    OptionsPickerView<String> pickerView;

    /**
     * 点击接单的时候进行验证保证金
     */
    private void BaoZhengJinDongJie() {
        // Asks whether the margin for this order is frozen. The handle is stored so the countdown
        // can tell when this poll has ended.
        disposable = RxHttp.postJson(BaseUrl.baozhengjindongjieUrl)
                .add("billId", myOrderXiangQingInfo.getData().getId())
                .asClass(BaoZhengJinDongJie_Info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(info -> {
                    if (info.getCode() == 0) {
                        // Status 1 stops polling and continues to the take-and-pay request. Any
                        // other status leaves the timer running, so the next tick polls again.
                        if (info.getData().getOrderStatus() == 1) { //确认冻结
                            countDownTimer.cancel();
                            dismissProgress();
                            QueRenJieDanBingZhiFu();
                        }
                    } else {
                        countDownTimer.cancel();
                        dismissProgress();
                        ToastUtil.showToast(info.getMsg());
                    }
                }, throwable -> {
                    // A failed request hides the progress but does not cancel the timer. The next
                    // tick can poll again, and onFinish still reports failure at the end.
                    dismissProgress();
                    ToastUtil.showToast("网络请求失败");
                });
    }

    /**
     * 验证保证金
     */
    private void BaoZhengJin() {
        // df drops any zero fraction, so a fee of 1200.0 becomes "1200" for both the integer parse
        // and the path.
        int fee = Integer.parseInt((df.format(myOrderXiangQingInfo.getData().getLakhFee())));
        RxHttp.get(BaseUrl.BaoZhenJinUrl + orderID + "/" + fee)
                .asClass(Rx_Error_Info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Progress shows when the request starts. The freeze poll or an error path
                    // dismisses it.
                    showProgress();
                })
                .doFinally(() -> {
                })
                .subscribe(info -> {
                    if (info.getCode() == 0) {
                        // A zero code starts the freeze polling. Its first tick polls right away.
                        countDownTimer.start();
                    } else if (info.getCode() == 400) {
                        dismissProgress();
                        // A price update reloads the details and shows the notice. The user must
                        // press the button again so the new fee is checked.
                        if (info.getMsg().equals("当前订单的价格有更新，请确认金额无误后再接单！")) {
                            // reload, as Kaishijiedan does, so the new price shows and is the one sent next
                            getOrderXiangXi();
                            mDialogUtils.customDialog(this, R.layout.dialog_oneenter, R.style.showDialog, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.AnimCenter);
                            TextView textView = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
                            Button button = mDialogUtils.getView().findViewById(R.id.dialog_enter);
                            textView.setText("当前订单价格有更新，请确认金额无误后再接单！");

                            button.setOnClickListener(view -> {
                                mDialogUtils.closeDialog();
                            });
                        } else {
                            ToastUtil.showToast(info.getMsg());
                            mDialogUtils.closeDialog();
                        }

                    } else {
                        mDialogUtils.closeDialog();
                        ToastUtil.showToast(info.getMsg());
                    }
                }, throwable -> {
                    dismissProgress();
                    ToastUtil.showToast("网络请求失败");
                });
    }

    /**
     * Default account per channel from GET_BANK_SET. While it is null, setDefaultBank clears the
     * account instead.
     */
    private List<BankSetBean> setList;

    /**
     * Refetches the channels, builds the labels with selection limits and applies the default
     * account. The selection listener is registered right away, before the responses arrive.
     */
    private void setPayTypeLabel(My_Order_XiangQing_Info info) {

        List<Pair<Integer, String>> options = new ArrayList<>();

        RxHttp.postJson(BaseUrl.ZhiFuqudaoUrl)
                .add("corpld", Preferences.getValue("corpId", "{}"))
                .asClass(ZhiFuQuDao_Info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .doFinally(() -> {

                })
                .subscribe(zhiFuInfo -> {
                    if (zhiFuInfo.getCode() == 0) {
                        zfBankList = zhiFuInfo.getZfBankList();
                        zpBankList = zhiFuInfo.getZpBankList();
                        //不可选的支付渠道
                        List<Integer> filterList = new ArrayList<>();
                        // Allowed channels are found by digit containment in the order's payType.
                        // For example, payType 45 allows keys 4 and 5, and 4 alone adds 5 to
                        // filterList.
                        String payType = String.valueOf(info.getData().getPayType());
                        options.add(new Pair<>(4, "智付亿联"));
                        options.add(new Pair<>(5, "智付合利宝"));
                        options.add(new Pair<>(6, "智票合利宝"));
                        for (Pair<Integer, String> option : options) {
                            if (!payType.contains(String.valueOf(option.getKey()))) {
                                filterList.add(option.getKey());
                            }
                        }
                        // Key 6 is added to filterList on every load, whatever payType says.
                        filterList.add(6);
                        sp = 0;
                        // Each label shows the value of its pair.
                        mlablesView.setLabels(options, (label, position, d) -> d.getValue());
                        mlablesView.setOnSelectChangeIntercept(new LabelsView.OnSelectChangeIntercept() {
                            @Override
                            public boolean onIntercept(TextView label, Object data, boolean oldSelect, boolean newSelect, int position) {
                                // The interceptor reports true for any key in filterList, and
                                // LabelsView uses that result to decide whether the selection
                                // change is intercepted.
                                return filterList.contains(((Pair<Integer, String>) data).getKey());
                            }
                        });


                        // Runs only after the channel lists are stored, so setDefaultBank searches
                        // up-to-date lists.
                        RxHttp.get(BaseUrl.GET_BANK_SET)
                                .asBaseParserList(BankSetBean.class)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bankSetBeans -> {
                                    if (bankSetBeans != null) {
                                        setList = bankSetBeans;
                                        setDefaultBank();
                                    }
                                }, throwable -> ToastUtil.showToast("网络连接失败"));
                    } else {
                        ToastUtil.showToast(zhiFuInfo.getMsg());
                    }
                }, throwable -> ToastUtil.showToast("网络连接失败"));


        mlablesView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    Pair<Integer, String> pair = (Pair<Integer, String>) data;
                    List<String> bankNames = new ArrayList<>();
                    // Key 6 fills the picker from zpBankList and every other key from zfBankList,
                    // which matches the list that setBank and the take-order requests index.
                    if (pair.getKey() == 6) {
                        for (int i = 0; i < zpBankList.size(); i++) {
                            bankNames.add(zpBankList.get(i).getBankBranch());
                        }
                    } else {
                        for (int i = 0; i < zfBankList.size(); i++) {
                            bankNames.add(zfBankList.get(i).getBankBranch());
                        }
                    }
                    pickerView.setPicker(bankNames);
                    // Each new selection also resets the shown account to that channel's default.
                    setDefaultBank();
                }
            }
        });
    }

    /**
     * Shows the default account for the selected channel. Without setList it clears the text and
     * stores 0, and with no selection it changes nothing.
     */
    private void setDefaultBank() {
        if (setList == null) {
            zhifufangshi.setText("");
            zhifubeishutpos = 0;
            return;
        }
        if (mlablesView.getSelectLabelDatas().size() > 0) {
            Pair<Integer, String> pair = (Pair<Integer, String>) mlablesView.getSelectLabelDatas().get(0);
            for (BankSetBean bean : setList) {
                // Keys are compared as strings, so setList entries must hold the payType code as
                // text, such as "6".
                if (bean.getPayType().equals(pair.getKey().toString())) {
                    if (bean.getPayType().equals("6")) {
                        setBank(zpBankList, bean.getDefaultBankId());
                    } else {
                        setBank(zfBankList, bean.getDefaultBankId());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Selects defaultBankId in bankList. An empty list stores -1 and clears the text, and an id
     * that is not found falls back to the first account.
     */
    private void setBank(List bankList, String defaultBankId) {
        if (bankList.size() == 0) {
            zhifufangshi.setText("");
            zhifubeishutpos = -1;
            return;
        }
        for (int i = 0; i < bankList.size(); i++) {
            // The raw list is cast element by element, so entries of both bank lists must be
            // BankBean instances.
            ZhiFuQuDao_Info.BankBean bank = (ZhiFuQuDao_Info.BankBean) bankList.get(i);
            if (bank.getId().equals(defaultBankId)) {
                // The picker option, the stored position and the shown text are set together, so
                // the picker opens on the account already shown.
                pickerView.setSelectOptions(i);
                zhifubeishutpos = i;
                zhifufangshi.setText(bank.getBankBranch());
                return;
            }
        }
        ZhiFuQuDao_Info.BankBean bank = (ZhiFuQuDao_Info.BankBean) bankList.get(0);
        zhifubeishutpos = 0;
        zhifufangshi.setText(bank.getBankBranch());
    }

    int sp = 0;

    /**
     * 付款
     */
    private void FuKuan(String draftId) {
        // Requests the payment page for the draft, sending the WebView's user agent as a header.
        RxHttp.postJson(BaseUrl.payUrl)
                .addHeader("User-Agent", x5WebView.getSettings().getUserAgentString())
                .add("draftId", draftId)
                .asClass(JDFuKuan_info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<JDFuKuan_info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JDFuKuan_info info) {
                        if (info.getCode() == 0) {
                            Intent intent2 = new Intent(My_Order_XiangXiActivity.this, XmlShowActivity.class);
                            // The first "open" in the returned address is replaced with "m" before
                            // XmlShowActivity loads it.
                            intent2.putExtra("weburl", info.getData().replaceFirst("open", "m"));
                            intent2.putExtra("type", "付款");
                            startActivity(intent2);
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * 展示图片,使用glide
     *
     * @param url 图片地址
     */
    private void showImage(String url) {
        // The default draft image shows while loading and on failure.
        Glide.with(piao_zhengmian)
                .load(url)
                .placeholder(R.mipmap.piao_default)
                .error(R.mipmap.piao_default)
                .into(piao_zhengmian);
        // Each call replaces the click listener, so the photo dialog always opens the latest
        // address.
        piao_zhengmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrder_PhotoDialog photoDialog = new MyOrder_PhotoDialog(My_Order_XiangXiActivity.this);
                photoDialog.show();
                photoDialog.initImageView(url);
            }
        });
    }


    private TextView tv_baozhengjin;

    /**
     * Loads the balance for marginType 1 and shows activeAmt with the same unit suffix the margin
     * row uses.
     */
    private void queryMargin() {
        RxHttp.get(BaseUrl.GET_MARGIN).asBaseParser(MarginBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    jiedan_baozhengjinzong_tv.setText("可用余额");
                    jiedan_baozhengjinzong.setText(data.getActiveAmt() + "米");
                }, throwable -> ToastUtil.showToast("网络连接失败"));
    }

    /**
     * 获取保证金余额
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
                    public void onNext(BaoZhengJin_Info info) {
                        if (info.getCode() == 0) {
                            jiedan_baozhengjinzong_tv.setText("保证金余额");
                            // availableCent is divided by 100 and shown in 元. For example, 123456
                            // becomes 1234.56元 after doubleFormat.
                            jiedan_baozhengjinzong.setText(CalculateUtil.doubleFormat(info.getData().getAvailableCent().doubleValue() / 100.00) + "元");
                        } else if (info.getCode() == 400) {
                            ToastUtil.showToast(info.getMsg());
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same token-expiry handling as the other requests: the error text is
                        // matched, the user is logged out and the login screen opens.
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

}
