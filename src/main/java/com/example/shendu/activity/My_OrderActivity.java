/*
 * Shows the user's orders for one role, a seller or the other side, as a paged list under two tabs
 * (current and history) and a row of status labels. A tab or label choice, a search,
 * pull-to-refresh, a returning result or certain events reset paging and selection and call
 * getDatas. getDatas posts the filters and page number to a role-specific endpoint, asks for 15
 * rows a page and appends them. Row buttons and the batch bar dispatch on their captions, mostly
 * to confirmation dialogs built in one shared dialog helper, which post one action and reload page
 * 1 without filters on success. Most requests send a token-timeout error to the login screen.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.labels.LabelsView;
import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.adapter.My_OrderListAdapter;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.BaseBean;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.infos.CalculationResultBean;
import com.example.shendu.infos.JDFuKuan_info;
import com.example.shendu.infos.JDMobileBean;
import com.example.shendu.infos.My_OrderList_Info;
import com.example.shendu.infos.PublishInfoBean;
import com.example.shendu.infos.Rx_Error_Info;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.LogUtil;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.SendVcTimerUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.views.DialogUtils;
import com.example.shendu.widget.CalculationRateDialog;
import com.example.shendu.widget.TargetView;
import com.example.shendu.widget.dialog.CancelDialog;
import com.google.android.material.tabs.TabLayout;
import com.ycbjie.webviewlib.view.X5WebView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.inter.OnErrorListener;
import org.yczbj.ycrefreshviewlib.inter.OnItemChildClickListener;
import org.yczbj.ycrefreshviewlib.inter.OnItemClickListener;
import org.yczbj.ycrefreshviewlib.inter.OnLoadMoreListener;
import org.yczbj.ycrefreshviewlib.inter.OnNoMoreListener;
import org.yczbj.ycrefreshviewlib.view.YCRefreshView;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements three listener interfaces so the back, search and batch buttons, pull-to-refresh and
 * the select-all checkbox all call back into this activity; initView registers it for each of
 * them.
 */
public class My_OrderActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CompoundButton.OnCheckedChangeListener {

    private TextView mMyOrderBack;
    private TabLayout mTablayout;
    private LabelsView mMlablesView;
    private YCRefreshView mDingdanRecyclerView;
    private CheckBox mCheckBoxAll;
    private TextView mAllDel;
    private TextView mAllXiajia;
    private View mBottomBtnLl;
    /**
     * Current label captions, rebuilt by setLabeView whenever the tab changes; their positions are
     * what the label listener switches on.
     */
    private List<String> labes;

    /**
     * One adapter for the whole activity: it keeps rows across pages and holds the per-position
     * checkbox map read by getItemsSelectIds, and it is cleared before every page-1 reload.
     */
    private My_OrderListAdapter recyclerArrayAdapter = new My_OrderListAdapter(this);
    private String[] mTabTiles;
    /**
     * Also appended to the list and delete endpoint paths, and compared with "seller" to choose
     * tab captions, label lists, label mapping and the batch bar; it must be set before initView
     * runs, since set_Tablayout and setLabeView call equals on it.
     */
    private String orderPeople;  //票方为seller，否则为资方
    /**
     * Next page number to request, starting at 1; getDatas sends it and increments it only after a
     * response with code 0, and every reset path sets it back to 1 before clearing the adapter.
     * Example: after pages 1 and 2 load it is 3, so the next load-more asks for page 3.
     */
    private int current = 1;
    /**
     * Status code sent as draftStatus, where -1 means all statuses; it comes from the intent and
     * is then overwritten by the label listener's position mapping, and setBottomBtnIsShow reads
     * it to choose the batch buttons.
     */
    private int draftStatusType = -1;
    /**
     * Sent as history with every list request, switched by the tab listener, and used by
     * setLabeView to pick the label set.
     */
    private int isHistory = -1;//是不是历史 -1代表不是历史，1代表是历史
    /**
     * Filled only by getItemsSelectIds; the action callbacks check its size to decide whether the
     * select-all box and checkbox map need resetting before a reload.
     */
    private List<Integer> itemsSelect = new ArrayList<>();//勾选集合
    /**
     * Shared by every confirmation, the verification-code dialog and the search dialog; each
     * method inflates its layout into it and then finds views through getView, so those lookups
     * must follow the wrapHeight or customDialog call that set that layout.
     */
    private DialogUtils mDialogUtils = new DialogUtils();
    private DialogUtils mDialogUtils2 = new DialogUtils();
    /**
     * Label index to preselect; onCreate converts the incoming selectLable code into an index for
     * this role, and the tab listener resets it to 0.
     */
    private int topSelectLables = 0;
    /**
     * Receives the last date picked in either search date picker through setExpireDate.
     */
    private PublishInfoBean publishInfoBean = new PublishInfoBean();
    /**
     * Captions for the payment-type picker in display order; each caption is also a key in map.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Maps each payment caption to the payType number sent by getDatas, e.g. "智付合利宝" to 5; an
     * empty picker choice bypasses it and sends -1.
     */
    private Map<String, Integer> map = new HashMap<>();
    private OptionsPickerView pickerView;
    private TimePickerView startDatePicker;
    private TimePickerView endDatePicker;
    /**
     * Last list response, overwritten by every getDatas result whatever its code.
     */
    private My_OrderList_Info my_orderList_info;
    Map<String, Integer> map_quxiaoyuanyin;
    Map<String, Integer> reasonBuyer;
    /**
     * Request code shared by the detail and sign-off screens; onActivityResult reloads page 1 only
     * when a result with this code returns RESULT_OK. 0x1010 is 4112.
     */
    private int MYORDERXIANGXI_REQUEST_CODE = 0x1010;
    /**
     * Built in onCreate; FuKuan reads its user-agent string and sends it as the User-Agent header
     * of the payment request.
     */
    private X5WebView x5WebView;

    /**
     * Pattern with no grouping separator and at most eleven fraction digits, none of them forced,
     * so 12.50 formats as "12.5" and 3.0 as "3".
     */
    private DecimalFormat df = new DecimalFormat("###################.###########");

    //开始时间
    private String st_startTime = "";
    //结束时间
    private String st_endTime = "";
    //承兑人
    private String st_chengduiren = "";
    //票号
    private String st_piaohao = "";
    //支付方式
    private int int_zhifufangshi = -1;

    /**
     * Reads role, status and label code from the intent, translates the label code to an index,
     * fills the payment lookup, builds the views and selects the starting label, fetches the first
     * page itself only for label 0, and fetches jd_mobile once if it is not stored yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any request so that FuKuan can read its user agent.
        x5WebView = new X5WebView(this);
        orderPeople = getIntent().getStringExtra("orderPeople");
        // orderType defaults to -1 (all statuses) when absent; it is replaced by -1 below whenever
        // the label index resolves to 0.
        draftStatusType = getIntent().getIntExtra("orderType", -1);
        topSelectLables = getIntent().getIntExtra("selectLable", 0);
        // Incoming selectLable codes in the 2xx range become indexes into the label list
        // setLabeView builds for this role; a code with no case is kept as it came and used as the
        // index directly. For a seller, 207 or 208 becomes 9, which the label listener later turns
        // into draftStatus 8.
        if ("seller".equals(orderPeople)) {
            switch (topSelectLables) {
                case 201:
                    topSelectLables = 3;
                    break;
                case 202:
                    topSelectLables = 4;
                    break;
                case 203:
                    topSelectLables = 5;
                    break;
                case 204:
                    topSelectLables = 6;
                    break;
                case 209:
                    topSelectLables = 8;
                    break;
                case 207:
                case 208:
                    topSelectLables = 9;
                    break;
                default:
            }
        } else {
            // The non-seller label list is shorter, so the same codes map to smaller indexes: 201
            // to 1, 204 to 4, and 207 or 208 to 7.
            switch (topSelectLables) {
                case 201:
                    topSelectLables = 1;
                    break;
                case 202:
                    topSelectLables = 2;
                    break;
                case 203:
                    topSelectLables = 3;
                    break;
                case 204:
                    topSelectLables = 4;
                    break;
                case 207:
                case 208:
                    topSelectLables = 7;
                    break;
                default:
            }
        }

        // Payment captions and their payType codes for the search dialog: list keeps the display
        // order, map gives the code sent to the server.
        map.put("智付", 4);
        map.put("智付合利宝", 5);
        map.put("智票合利宝", 6);
        list.add("智付");
        list.add("智付合利宝");
        list.add("智票合利宝");


        map_quxiaoyuanyin = new HashMap<>();
        reasonBuyer = new HashMap<>();
        // initView must run before setSelects, because it finds mMlablesView and gives it its
        // labels through setLabeView.
        initView();
        mMlablesView.setSelects(topSelectLables);
        // Only index 0 is fetched directly here, with status -1 and no filters; for any other
        // preselected index this method issues no fetch itself.
        if (topSelectLables == 0) {
            draftStatusType = -1;
            getDatas(isHistory, -1, "", "", "", "", -1);
        }

        // jd_mobile is requested from the server only while the stored preference is empty; once a
        // code-0 response with data stores it, later creations skip the request.
        String jd_mobile = Preferences.getValue("jd_mobile", "");
        if (TextUtils.isEmpty(jd_mobile)) {
            RxHttp.postJson(BaseUrl.JD_MOBILE)
                    .asClass(JDMobileBean.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new Observer<JDMobileBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JDMobileBean jdMobileBean) {
                            // Both the code check and the null check must pass before the value is
                            // saved; otherwise nothing is stored and the next onCreate asks again.
                            if (jdMobileBean.getCode() == 0) {
                                if (jdMobileBean.getData() != null) {
                                    Preferences.setValue("jd_mobile", jdMobileBean.getData().getJdMobile());
                                }
                            }
                        }

                        // Failures are ignored, leaving the preference empty so the request is
                        // repeated on the next creation.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Any of the three messages reloads page 1 through onRefresh, which keeps the status but
        // drops search filters and checkbox selections; other messages are ignored.
        String msg = eventCenter.getEventMsg();
        if (msg.equals("cancel_success") || msg.equals("republish_success")
                || "pay_success".equals(msg)) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.piao_dingdan;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer of the same adapter instance that getDatas calls setStartTime on after
        // each successful page.
        recyclerArrayAdapter.cancelTimer();
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }

    /**
     * Only assigns the three fields: it rebuilds no tabs or labels and fetches nothing, so a
     * caller needs a separate reload for the values to take effect. selectLable is stored as
     * given, without the 2xx translation onCreate applies.
     */
    public void setNoticeDatas(String orderPeople, int orderType, int selectLable) {
        this.orderPeople = orderPeople;
        draftStatusType = orderType;
        topSelectLables = selectLable;
    }

    /**
     * -1 while the current-orders tab is active and 1 on the history tab, as set by the tab
     * listener.
     */
    public int getIsHistory() {
        return isHistory;
    }

    /**
     * Returns the role string taken from the intent or from setNoticeDatas.
     */
    public String getPeopleType() {
        return orderPeople;
    }

    /**
     * Binds the views and wires the listeners, then calls initDatas, set_Tablayout and setLabeView
     * in that order; the last two need orderPeople and isHistory, which are set before onCreate
     * calls this.
     */
    private void initView() {
        mMyOrderBack = findViewById(R.id.myOrder_back);
        mTablayout = findViewById(R.id.tablayout);
        mMlablesView = findViewById(R.id.mlablesView);
        mDingdanRecyclerView = findViewById(R.id.dingdan_recyclerView);
        mCheckBoxAll = findViewById(R.id.checkBox_all);
        mAllDel = findViewById(R.id.all_del);
        mAllXiajia = findViewById(R.id.all_xiajia);
        mBottomBtnLl = findViewById(R.id.bottom_btn_ll);
        mMyOrderBack.setOnClickListener(this);
        findViewById(R.id.sousuo).setOnClickListener(this);
        mCheckBoxAll.setOnCheckedChangeListener(this);
        mAllDel.setOnClickListener(this);
        mAllXiajia.setOnClickListener(this);
        //刷新监听
        mDingdanRecyclerView.setRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //为RecyclerView设置布局管理器
        mDingdanRecyclerView.setLayoutManager(layoutManager);
        //为RecyclerView设置适配器
        mDingdanRecyclerView.setAdapter(recyclerArrayAdapter);
        // Attaches the row-click, load-more, no-more and error handlers to the adapter before any
        // data arrives.
        initDatas();
        set_Tablayout();
        setLabeView();

        // Row buttons are told apart first by view id and then by their current caption, which the
        // adapter sets per order state; a caption changed in the adapter without the matching
        // string here makes that button do nothing.
        recyclerArrayAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // The cast expects every clickable child to be a TextView; Button qualifies, since
                // it extends TextView.
                TextView textView = (TextView) view;
                switch (view.getId()) {
                    // Opens the detail screen for a result; OrderStatus is added here but not by
                    // the row click in initDatas, which passes DraftType instead.
                    case R.id.chakanxiangqing:
                        Intent intent = new Intent(My_OrderActivity.this, My_Order_XiangXiActivity.class);
                        intent.putExtra("draftId", recyclerArrayAdapter.getAllData().get(position).getId());
                        intent.putExtra("isHistory", isHistory);
                        intent.putExtra("orderPeople", orderPeople);
                        intent.putExtra("OrderStatus", recyclerArrayAdapter.getAllData().get(position).getOrderStatus());
                        startActivityForResult(intent, MYORDERXIANGXI_REQUEST_CODE);

                        break;
                    // The same view serves two actions: the caption "删除" deletes, any other
                    // caption delists that one order id.
                    case R.id.xiajia_btn:
                        if (textView.getText().toString().equals("删除")) {
                            DelectOrder(recyclerArrayAdapter.getAllData().get(position).getId());
                        } else {
                            String ids = recyclerArrayAdapter.getAllData().get(position).getId();
                            XiaJia(ids, position);
                        }
                        break;
                    // The caption selects the action: reprice through handleData, republish by
                    // opening RepublishActivity with the id, targeted push through TargetView, or
                    // "立即上架" through sellNow.
                    case R.id.gaijia_btn:
                        My_OrderList_Info.DataBean.ListBean data = recyclerArrayAdapter.getAllData().get(position);
                        if (textView.getText().toString().equals("改价")) {
                            handleData(data, textView.getText().toString());
                        } else if (textView.getText().toString().equals("重新发布")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", recyclerArrayAdapter.getAllData().get(position).getId());
                            goActivity(RepublishActivity.class, bundle);
                        } else if (textView.getText().equals("定向推送")) {
                            new TargetView(mContext, new TargetView.OnTargetClick() {
                                @Override
                                public void onClick(String phone) {
                                    // A null phone from TargetView sends nothing. On a code-0
                                    // reply the list reloads; the server message is shown either
                                    // way and the progress indicator is dismissed on both success
                                    // and error.
                                    if (phone != null) {
                                        showProgress();
                                        RxHttp.postJson(BaseUrl.CHANGE_TARGET)
                                                .add("buyerMobile", phone)
                                                .add("draftId", data.getId())
                                                .asClass(BaseBean.class)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(baseBean -> {
                                                    if (baseBean.getCode() == 0) {
                                                        My_OrderActivity.this.onRefresh();
                                                    }
                                                    ToastUtil.showToast(baseBean.getMsg());
                                                    dismissProgress();
                                                }, throwable -> {
                                                    dismissProgress();
                                                    throwable.printStackTrace();
                                                });
                                    }
                                }
                            }).show(My_OrderActivity.this);
                        } else if ("立即上架".equals(textView.getText().toString())) {
                            sellNow(data.getId());
                        }
                        break;
                    // Status button covering most workflow steps; each caption maps to one action,
                    // and a caption not listed does nothing.
                    case R.id.order_status_btn:
                        if (textView.getText().equals("催单")) {
                            CuiDan(recyclerArrayAdapter.getAllData().get(position).getId());
                        } else if (textView.getText().equals("付款")) {
                            FuKuan(recyclerArrayAdapter.getAllData().get(position).getId());
                        } else if (textView.getText().equals("签收解付")) {
                            Intent intent1 = new Intent(My_OrderActivity.this, QianShouJieFuActivity.class);
                            // Passes the whole row object as an extra instead of only its id.
                            intent1.putExtra("OrderList", recyclerArrayAdapter.getAllData().get(position));
                            startActivityForResult(intent1, MYORDERXIANGXI_REQUEST_CODE);
                        } else if (textView.getText().equals("确定放款")) {
                            QueRenFangKuanDialogShow(position);
                        } else if (textView.getText().equals("确认订单")) {
                            // Orders whose firmly value is 1 are confirmed from the detail screen;
                            // any other value is confirmed in place through Querendingdan.
                            if (recyclerArrayAdapter.getAllData().get(position).getFirmly() == 1) {
                                Intent intent2 = new Intent(My_OrderActivity.this, My_Order_XiangXiActivity.class);
                                intent2.putExtra("draftId", recyclerArrayAdapter.getAllData().get(position).getId());
                                intent2.putExtra("isHistory", isHistory);
                                intent2.putExtra("orderPeople", orderPeople);
                                startActivityForResult(intent2, MYORDERXIANGXI_REQUEST_CODE);
                            } else {
                                Querendingdan(recyclerArrayAdapter.getAllData().get(position).getId());
                            }
                        } else if (textView.getText().equals("完成背书")) {
                            Intent intent3 = new Intent(My_OrderActivity.this, My_Order_XiangXiActivity.class);
                            intent3.putExtra("draftId", recyclerArrayAdapter.getAllData().get(position).getId());
                            intent3.putExtra("isHistory", isHistory);
                            intent3.putExtra("orderPeople", orderPeople);
                            startActivityForResult(intent3, MYORDERXIANGXI_REQUEST_CODE);
                        } else if (textView.getText().equals("确认取消")) {
                            // "确认取消" here and the separate order_quxiaodingdan button open the
                            // same cancel dialog.
                            Quxiaodingdantanchuang(position);
                        } else if (textView.getText().equals("重新发布")) {
                            ChongXinFaBu(recyclerArrayAdapter.getAllData().get(position).getId(), position);
                        } else if (textView.getText().equals("删除")) {
                            DelectOrder(recyclerArrayAdapter.getAllData().get(position).getId());
                        } else if (textView.getText().toString().equals("下架")) {
                            String ids = recyclerArrayAdapter.getAllData().get(position).getId();
                            XiaJia(ids, position);
                        } else if (textView.getText().toString().equals("改价")) {
                            handleData(recyclerArrayAdapter.getAllData().get(position), textView.getText().toString());
                        }
                        break;
                    case R.id.order_quxiaodingdan:
                        Quxiaodingdantanchuang(position);
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Builds the verification dialog used for the "确定放款" action: shows the stored mobile and the
     * row's number, acceptor, amount and due date, lets the user request a text-message code, and
     * passes the entered code to QueRenFangKuan. The row is re-read from the adapter at pos on
     * each click, so it must still be at that index when the buttons are pressed.
     */
    private void QueRenFangKuanDialogShow(final int pos) {
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_teshufangkuan);
        TextView shoujihaoTv = mDialogUtils.getView().findViewById(R.id.phoneNumber);
        final TextView yanzhengTv = mDialogUtils.getView().findViewById(R.id.get_yanzhengma);
        final EditText yanzhengEt = mDialogUtils.getView().findViewById(R.id.et_yanzhengma);
        TextView paiohaoTv = mDialogUtils.getView().findViewById(R.id.dialog_piaohao);
        TextView chenduirenTv = mDialogUtils.getView().findViewById(R.id.dialog_chenduiren);
        TextView paiomianjineTv = mDialogUtils.getView().findViewById(R.id.dialog_piaomianjine);
        TextView daoqiriTv = mDialogUtils.getView().findViewById(R.id.dialog_daoqiri);
        Button fangkuanBtn = mDialogUtils.getView().findViewById(R.id.bt_enter);
        ImageView gbImg = mDialogUtils.getView().findViewById(R.id.iv_dialog_close);
        gbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });

        shoujihaoTv.setText(Preferences.getValue("mobile", ""));
        // Countdown on the code button, 60000 ms in 1000 ms ticks; it is started only after the
        // server accepts the send request, so a failed send does not start it.
        final SendVcTimerUtil msendVcTimerUtil = new SendVcTimerUtil(yanzhengTv, 60000, 1000);
        yanzhengTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a code for this draft; sendStrategy is always "text".
                RxHttp.postJson(BaseUrl.QuerenfangkaunCodUrl)
                        .add("draftId", recyclerArrayAdapter.getAllData().get(pos).getId())
                        .add("sendStrategy", "text")
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Rx_Error_Info rx_error_info) {
                                if (rx_error_info.getCode() == 0) {
                                    msendVcTimerUtil.start();
                                } else {
                                    ToastUtil.showToast(rx_error_info.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Errors are sorted by their text: one containing "token超时失效"
                                // shows that message, sets the logout flag to 0 and opens
                                // LoginActivity with type 1; anything else is reported as a
                                // network failure. The same branch recurs in the requests below.
                                if (t.toString().contains("token超时失效")) {
                                    ToastUtil.showToast("token超时失效");
                                    ShenDuApplication.setIsLogout(0);
                                    Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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
        paiohaoTv.setText(recyclerArrayAdapter.getAllData().get(pos).getDraftNO());
        chenduirenTv.setText(recyclerArrayAdapter.getAllData().get(pos).getAcceptance());
        // The amount is the draft amount divided by 1000000 with "万" appended; a draftAmt of
        // 25000000 shows a quotient of 25 followed by the suffix.
        paiomianjineTv.setText(FormatUtils.div(recyclerArrayAdapter.getAllData().get(pos).getDraftAmt() + "", "1000000") + "万");
        daoqiriTv.setText(recyclerArrayAdapter.getAllData().get(pos).getExpiryDate());
        fangkuanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank code keeps the dialog open with a prompt; otherwise this
                // dialog is closed and QueRenFangKuan reuses the same helper for its confirmation.
                if (yanzhengEt.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    mDialogUtils.closeDialog();
                    QueRenFangKuan(recyclerArrayAdapter.getAllData().get(pos).getId(), yanzhengEt.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Second step of the same action: a yes/no confirmation, then a post with the draft id and the
     * code typed earlier; on code 0 the message is shown and page 1 reloads without filters.
     */
    private void QueRenFangKuan(final String draftid, final String verCode) {
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);
        TextView msgText = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
        Button mCancelBtn = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
        Button mEnterBtn = mDialogUtils.getView().findViewById(R.id.dialog_enter);
        msgText.setText("请确认是否确认订单？");
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
                RxHttp.postJson(BaseUrl.QueRenFangKuan)
                        .add("draftId", draftid)
                        .add("verifyCode", verCode)
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Rx_Error_Info rx_error_info) {
                                if (rx_error_info.getCode() == 0) {
                                    ToastUtil.showToast(rx_error_info.getMsg());
                                    // Reset before reloading: the page goes back to 1, select-all
                                    // is cleared only when getItemsSelectIds last found checked
                                    // rows, the adapter is emptied, and page 1 is requested. The
                                    // empty values passed overwrite any search filters held in the
                                    // st_ fields.
                                    current = 1;
                                    if (itemsSelect.size() > 0) {
                                        mCheckBoxAll.setChecked(false);
                                        recyclerArrayAdapter.setCheckBoxMapsClear();
                                    }
                                    recyclerArrayAdapter.clear();
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                } else {
                                    ToastUtil.showToast(rx_error_info.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (t.toString().contains("token超时失效")) {
                                    ToastUtil.showToast("token超时失效");
                                    ShenDuApplication.setIsLogout(0);
                                    Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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
     * Chooses the batch bar from role and status: for a seller, 8 gives batch delete, 1 or 2 batch
     * delist, 9 or 10 batch republish plus the separate delete button; for the other role, 7 or 8
     * give batch delete; anything else hides the bar. The caption set here is what onClick matches
     * to pick the action.
     */
    public void setBottomBtnIsShow() {
        if ("seller".equals(orderPeople)) {
            switch (draftStatusType) {
                case 8:
                    mBottomBtnLl.setVisibility(View.VISIBLE);
                    mAllDel.setVisibility(View.GONE);
                    mAllXiajia.setVisibility(View.VISIBLE);
                    mAllXiajia.setBackgroundResource(R.drawable.bg_red_4);
                    mAllXiajia.setText("批量删除");
                    break;
                case 1:
                case 2:
                    mBottomBtnLl.setVisibility(View.VISIBLE);
                    mAllDel.setVisibility(View.GONE);
                    mAllXiajia.setVisibility(View.VISIBLE);
                    mAllXiajia.setBackgroundResource(R.drawable.bg_red_4);
                    mAllXiajia.setText("批量下架");
                    break;
                case 9:
                case 10:
                    mBottomBtnLl.setVisibility(View.VISIBLE);
                    mAllDel.setVisibility(View.VISIBLE);
                    mAllXiajia.setVisibility(View.VISIBLE);
                    mAllXiajia.setBackgroundResource(R.drawable.bg_red_4);
                    mAllXiajia.setText("批量重新发布");
                    break;
                default:
                    mBottomBtnLl.setVisibility(View.GONE);
                    mAllDel.setVisibility(View.GONE);
                    mAllXiajia.setVisibility(View.GONE);
                    break;

            }
        } else {
            switch (draftStatusType) {
                case 8:
                case 7:
                    mBottomBtnLl.setVisibility(View.VISIBLE);
                    mAllDel.setVisibility(View.GONE);
                    mAllXiajia.setVisibility(View.VISIBLE);
                    mAllXiajia.setBackgroundResource(R.drawable.bg_red_4);
                    mAllXiajia.setText("批量删除");
                    break;
                default:
                    mBottomBtnLl.setVisibility(View.GONE);
                    mAllDel.setVisibility(View.GONE);
                    mAllXiajia.setVisibility(View.GONE);
                    break;
            }
        }
        // The history check runs after the role switch and overrides it: on the history tab the
        // bar always shows batch delete, whatever status is chosen.
        if (isHistory == 1) {
            mBottomBtnLl.setVisibility(View.VISIBLE);
            mAllDel.setVisibility(View.GONE);
            mAllXiajia.setVisibility(View.VISIBLE);
            mAllXiajia.setBackgroundResource(R.drawable.bg_red_4);
            mAllXiajia.setText("批量删除");
        }
    }

    /**
     * The status code currently used for requests, after the label mapping.
     */
    public int getDraftStatusType() {
        return draftStatusType;
    }

    /**
     * Single-step order confirmation: a yes/no dialog, then a post with only the draft id; success
     * shows the server message and reloads page 1 without filters.
     */
    private void Querendingdan(final String draftid) {
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);
        TextView msgText = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
        Button mCancelBtn = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
        Button mEnterBtn = mDialogUtils.getView().findViewById(R.id.dialog_enter);
        msgText.setText("请确认是否确认订单？");
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
                RxHttp.postJson(BaseUrl.QuerendingdanUrl)
                        .add("draftId", draftid)
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Rx_Error_Info rx_error_info) {
                                if (rx_error_info.getCode() == 0) {
                                    ToastUtil.showToast(rx_error_info.getMsg());
                                    current = 1;
                                    if (itemsSelect.size() > 0) {
                                        mCheckBoxAll.setChecked(false);
                                        recyclerArrayAdapter.setCheckBoxMapsClear();
                                    }
                                    recyclerArrayAdapter.clear();
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                } else {
                                    ToastUtil.showToast(rx_error_info.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (t.toString().contains("token超时失效")) {
                                    ToastUtil.showToast("token超时失效");
                                    ShenDuApplication.setIsLogout(0);
                                    Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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
     * Republishes one id or a comma-separated list from getItemsSelectIds; the server message is
     * shown whether or not the code is 0, and only code 0 reloads.
     */
    private void ChongXinFaBu(final String draftids, int position) {
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);
        TextView msgText = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
        Button mCancelBtn = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
        Button mEnterBtn = mDialogUtils.getView().findViewById(R.id.dialog_enter);
        msgText.setText("请确认是否重新发布订单？");
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
                RxHttp.postJson(BaseUrl.ChongXinFaBuUrl)
                        .add("draftIds", draftids)
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Rx_Error_Info rx_error_info) {
                                if (rx_error_info.getCode() == 0) {
                                    current = 1;
                                    if (itemsSelect.size() > 0) {
                                        mCheckBoxAll.setChecked(false);
                                        recyclerArrayAdapter.setCheckBoxMapsClear();
                                    }
                                    recyclerArrayAdapter.clear();
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                }
                                ToastUtil.showToast(rx_error_info.getMsg());
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (t.toString().contains("token超时失效")) {
                                    ToastUtil.showToast("token超时失效");
                                    ShenDuApplication.setIsLogout(0);
                                    Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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

    //付款
    private void FuKuan(String id) {
        // The payment request carries the web view's user agent as a header; on code 0 the
        // returned string, after one substitution, opens in XmlShowActivity with type "付款", and
        // any other code only shows the message.
        RxHttp.postJson(BaseUrl.payUrl)
                .addHeader("User-Agent", x5WebView.getSettings().getUserAgentString())
                .add("draftId", id)
                .asClass(JDFuKuan_info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<JDFuKuan_info>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JDFuKuan_info jdFuKuan_info) {
                        if (jdFuKuan_info.getCode() == 0) {
                            Intent intent = new Intent(My_OrderActivity.this, XmlShowActivity.class);
                            // replaceFirst changes only the first "open" to "m"; later matches
                            // stay, and a string without "open" passes through unchanged.
                            intent.putExtra("weburl", jdFuKuan_info.getData().replaceFirst("open", "m"));
                            intent.putExtra("type", "付款");
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(jdFuKuan_info.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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

    //催单
    private void CuiDan(String id) {
        // The reminder is sent as a GET with draftId as a query value; the reply message is shown
        // whatever its code and the list is not reloaded.
        RxHttp.get(BaseUrl.CuiDan)
                .add("draftId", id)
                .asClass(Rx_Error_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<Rx_Error_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Rx_Error_Info rx_error_info) {
                        ToastUtil.showToast(rx_error_info.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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
     * Row clicks open the detail screen, load-more repeats the last filters, the no-more footer
     * does nothing, and the error footer pauses load-more when shown and resumes it on tap.
     */
    private void initDatas() {
        recyclerArrayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(My_OrderActivity.this, My_Order_XiangXiActivity.class);
                intent.putExtra("draftId", recyclerArrayAdapter.getAllData().get(position).getId());
                intent.putExtra("isHistory", isHistory);
                intent.putExtra("orderPeople", orderPeople);
                intent.putExtra("DraftType", recyclerArrayAdapter.getAllData().get(position).getDraftType());
                startActivityForResult(intent, MYORDERXIANGXI_REQUEST_CODE);
            }
        });
        recyclerArrayAdapter.setMore(R.layout.bottom_view_refash_style, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes the stored st_ fields and int_zhifufangshi back in so later pages keep
                // the last search; current already points at the next page.
                getDatas(isHistory, draftStatusType, st_startTime, st_endTime, st_chengduiren, st_piaohao, int_zhifufangshi);
            }
        });
        recyclerArrayAdapter.setNoMore(R.layout.bottom_view_nomore_style, new OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        recyclerArrayAdapter.setError(R.layout.bottom_view_error_style, new OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Pausing here stops automatic load-more until the user taps the error footer.
                recyclerArrayAdapter.pauseMore();
            }

            @Override
            public void onErrorClick() {
                recyclerArrayAdapter.resumeMore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myOrder_back:
                finish();
                break;
            case R.id.all_xiajia:
                // The ids are computed once for the empty check and again for the chosen action;
                // both calls read the same checkbox map.
                String ids_shanchu = getItemsSelectIds();
                if (TextUtils.isEmpty(ids_shanchu)) {
                    ToastUtil.showToast("请先选择订单");
                    return;
                }
                // The action follows the caption setBottomBtnIsShow gave the button; any caption
                // other than the two tested falls through to republish, which covers "批量重新发布".
                if (mAllXiajia.getText().equals("批量下架")) {
                    XiaJia(getItemsSelectIds(), 0);
                } else if (mAllXiajia.getText().equals("批量删除")) {
                    DelectOrder(getItemsSelectIds());
                } else {
                    ChongXinFaBu(getItemsSelectIds(), 0);
                }
                break;
            case R.id.all_del:
                // setBottomBtnIsShow makes this button visible only for seller statuses 9 and 10;
                // it deletes the same checked ids.
                if (TextUtils.isEmpty(getItemsSelectIds())) {
                    ToastUtil.showToast("请先选择订单");
                    return;
                }
                DelectOrder(getItemsSelectIds());
                break;

            case R.id.sousuo:
                // The search dialog, its payment picker and both date pickers are rebuilt each
                // time the search button is pressed; the filters take effect only when the
                // dialog's own search button is tapped.
                mDialogUtils.customDialog(this, R.layout.my_order_sousuo_dialog, R.style.showDialog, Gravity.TOP, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.AnimTop);
                final TextView kaishiTime = mDialogUtils.getView().findViewById(R.id.dialog_faburiqi_start_btn);
                final TextView jieshuTime = mDialogUtils.getView().findViewById(R.id.dialog_faburiqi_end_btn);
                final TextView chengduiren = mDialogUtils.getView().findViewById(R.id.dialog_chengduiren_guanjianzi);
                final TextView piaohao = mDialogUtils.getView().findViewById(R.id.dialog_piaohao6wei);
                final TextView zhifufangshi = mDialogUtils.getView().findViewById(R.id.dialog_zhidufangshi);
                TextView close = mDialogUtils.getView().findViewById(R.id.dialog_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialogUtils.closeDialog();
                    }
                });

                // Writes the caption at options1 into the payment field; the caption, not its
                // code, is kept until search converts it through map.
                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = list.get(options1);
                        zhifufangshi.setText(tx);
                    }
                }).isDialog(true).build();

                pickerView.getDialog().getWindow().setGravity(Gravity.BOTTOM);
                pickerView.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pickerView.setPicker(list);//添加数据

                // Both date pickers show year, month and day only and write the pick into their
                // field with yyyy-MM-dd, so month and day are zero-padded to two digits.
                startDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        long mstime = date.getTime();
                        // Both pickers store their pick through setExpireDate on the same bean, so
                        // it holds whichever date was picked last.
                        publishInfoBean.setExpireDate(date.getTime());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        kaishiTime.setText(sdf.format(mstime));
                    }
                }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                }).isDialog(true).setType(new boolean[]{true, true, true, false, false, false})
                        .addOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i("pvTime", "onCancelClickListener");
                            }
                        })
                        .setItemVisibleCount(5)
                        .setLineSpacingMultiplier(2.0f)
                        .isAlphaGradient(true)
                        .build();
                startDatePicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);


                endDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        long mstime = date.getTime();
                        publishInfoBean.setExpireDate(date.getTime());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        jieshuTime.setText(sdf.format(mstime));
                    }
                }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                }).isDialog(true).setType(new boolean[]{true, true, true, false, false, false})
                        .addOnCancelClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.i("pvTime", "onCancelClickListener");
                            }
                        })
                        .setItemVisibleCount(5)
                        .setLineSpacingMultiplier(2.0f)
                        .isAlphaGradient(true)
                        .build();
                endDatePicker.getDialog().getWindow().setGravity(Gravity.BOTTOM);
                kaishiTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startDatePicker.show(v);
                    }
                });
                jieshuTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        endDatePicker.show(v);
                    }
                });
                zhifufangshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.show();
                    }
                });
                mDialogUtils.getView().findViewById(R.id.dialog_sousuo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Search resets paging and selection, reads the five fields, converts the
                        // payment caption through map (an empty field gives -1) and requests page
                        // 1; getDatas then stores these values for load-more.
                        current = 1;
                        mCheckBoxAll.setChecked(false);
                        recyclerArrayAdapter.setCheckBoxMapsClear();
                        recyclerArrayAdapter.clear();
                        st_startTime = kaishiTime.getText().toString().trim();
                        st_endTime = jieshuTime.getText().toString().trim();
                        st_chengduiren = chengduiren.getText().toString().trim();
                        st_piaohao = piaohao.getText().toString().trim();
                        String int_zhifufangshi_string = zhifufangshi.getText().toString().trim();
                        int_zhifufangshi = -1;
                        if (!int_zhifufangshi_string.isEmpty()) {
                            // Looked up by the displayed caption; the picker only writes captions
                            // taken from list, and each of them is a key in map.
                            int_zhifufangshi = map.get(int_zhifufangshi_string);
                        }
                        getDatas(isHistory, draftStatusType, st_startTime, st_endTime, st_chengduiren, st_piaohao, int_zhifufangshi);
                        mDialogUtils.closeDialog();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh and the events handled in onEventComing reload page 1 with the status kept
     * but search filters dropped, and with all checkboxes cleared whether or not any were checked.
     */
    @Override
    public void onRefresh() {
        current = 1;
        // setChecked(false) reaches onCheckedChanged only when the box was checked, since that
        // listener fires on a change of state.
        mCheckBoxAll.setChecked(false);
        recyclerArrayAdapter.setCheckBoxMapsClear();
        recyclerArrayAdapter.clear();
        getDatas(isHistory, draftStatusType, "", "", "", "", -1);
    }

    /**
     * Rebuilds itemsSelect from the adapter's checkbox map, reading keys 0 to size-1, then joins
     * the ids of those rows with commas, skipping any position beyond the loaded rows. Example:
     * rows with ids a, b, c and positions 0 and 2 checked give "a,c"; nothing checked gives an
     * empty string, which onClick treats as no selection.
     */
    private String getItemsSelectIds() {
        HashMap<Integer, Boolean> checkBoxSelect = recyclerArrayAdapter.getCheckBoxSelect();
        itemsSelect.clear();
        // Keys are read as consecutive positions from 0, so the map is expected to hold one entry
        // for each position.
        for (int i = 0; i < checkBoxSelect.size(); i++) {
            if (checkBoxSelect.get(i)) {
                itemsSelect.add(i);
            }
        }
        String ids = "";
        for (int j = 0; j < itemsSelect.size(); j++) {
            int int_position = itemsSelect.get(j);
            if (int_position < recyclerArrayAdapter.getAllData().size()) {
                My_OrderList_Info.DataBean.ListBean listBean = recyclerArrayAdapter.getAllData().get(int_position);
                if (ids.isEmpty())
                    ids = listBean.getId();
                else
                    ids = ids + "," + listBean.getId();
            }
        }
        LogUtil.loge("ShenDu", ids);
        return ids;
    }

    /**
     * Fetches one page of 15 orders for this role at the page in current, with the given filters,
     * and appends it to the adapter. The filter arguments are first copied into the matching
     * fields, which is how load-more repeats them. The progress indicator is shown only for page 1
     * and dismissed in onComplete or onError.
     */
    private void getDatas(int isHistory, int draftStatusType, String st_startTime, String st_endTime, String st_chengduiren, String st_piaohao, int int_zhifufangshi) {
        if (current == 1)
            showProgress();
        Log.e("ShenDu", "标签" + draftStatusType);
        this.st_startTime = st_startTime;
        this.st_endTime = st_endTime;
        this.st_chengduiren = st_chengduiren;
        this.st_piaohao = st_piaohao;
        this.int_zhifufangshi = int_zhifufangshi;
        // The role string is appended to the list URL path; empty strings and -1 go out as they
        // are for unused filters, and both amount bounds are always empty.
        RxHttp.postJson(BaseUrl.MyOrderUrl + orderPeople)
                .add("startTime", st_startTime)
                .add("endTime", st_endTime)
                .add("acceptor", st_chengduiren)
                .add("current", current)
                .add("draftAmtMax", "")
                .add("draftAmtMin", "")
                .add("draftNo", st_piaohao)
                .add("draftStatus", draftStatusType)
                .add("history", isHistory)
                .add("payType", int_zhifufangshi)
                .add("size", 15)
                .asClass(My_OrderList_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<My_OrderList_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(My_OrderList_Info my_orderList_info) {
                        My_OrderActivity.this.my_orderList_info = my_orderList_info;
                        // Row count before appending, used below to redraw the row that was last
                        // before this page.
                        int tempSize = recyclerArrayAdapter.getCount();
                        // Only code 0 appends rows and advances current; any other code shows the
                        // message and pauses load-more, leaving current unchanged so a retry asks
                        // for the same page.
                        if (my_orderList_info.getCode() == 0) {
                            recyclerArrayAdapter.addAll(my_orderList_info.getData().getList());
                            if (my_orderList_info.getData().getList().size() > 0)
                                recyclerArrayAdapter.setCheckBoxMaps(false);
                            current++;
                            mDingdanRecyclerView.showRecycler();
                            recyclerArrayAdapter.setStartTime();
                        } else {
                            ToastUtil.showToast(my_orderList_info.getMsg());
                            recyclerArrayAdapter.pauseMore();
                        }
                        // When rows existed before this response, the row at the old last index is
                        // redrawn; with 15 rows shown, position 14 is notified after page 2
                        // arrives. A first page, with tempSize 0, skips this.
                        if (tempSize > 0 && recyclerArrayAdapter.getCount() >= tempSize) {
                            recyclerArrayAdapter.notifyItemChanged(tempSize - 1);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Load-more is paused so the list does not request again by itself; the
                        // dismissal below also covers the page-1 progress indicator.
                        recyclerArrayAdapter.pauseMore();
                        if (t.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast("网络连接失败");
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }


    /**
     * Immediate listing for one draft: a yes/no dialog, then a post to a literal path with the id;
     * code 0 reloads page 1 without filters and the server message is shown either way.
     */
    private void sellNow(String id) {
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);
        TextView msgText = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
        Button mCancelBtn = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
        Button mEnterBtn = mDialogUtils.getView().findViewById(R.id.dialog_enter);
        msgText.setText("请确认是否立即上架订单");
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
                RxHttp.postJson("/order/api/v1/timedOrder/singleLoadingOrder")
                        .add("draftId", id)
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Rx_Error_Info rx_error_info) {
                                if (rx_error_info.getCode() == 0) {
                                    current = 1;
                                    if (itemsSelect.size() > 0) {
                                        mCheckBoxAll.setChecked(false);
                                        recyclerArrayAdapter.setCheckBoxMapsClear();
                                    }
                                    recyclerArrayAdapter.clear();
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                }
                                ToastUtil.showToast(rx_error_info.getMsg());
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (t.toString().contains("token超时失效")) {
                                    ToastUtil.showToast("token超时失效");
                                    ShenDuApplication.setIsLogout(0);
                                    Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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
     * Delists one id or a comma-separated batch under the draftIds parameter, with the same reload
     * and message handling as republish.
     */
    private void XiaJia(final String draftIds, int position) {
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);
        TextView msgText = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
        Button mCancelBtn = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
        Button mEnterBtn = mDialogUtils.getView().findViewById(R.id.dialog_enter);
        msgText.setText("请确认是否下架订单？");
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
                RxHttp.postJson(BaseUrl.XiaJiaUrl)
                        .add("draftIds", draftIds)
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Rx_Error_Info rx_error_info) {
                                if (rx_error_info.getCode() == 0) {
                                    current = 1;
                                    if (itemsSelect.size() > 0) {
                                        mCheckBoxAll.setChecked(false);
                                        recyclerArrayAdapter.setCheckBoxMapsClear();
                                    }
                                    recyclerArrayAdapter.clear();
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                }
                                ToastUtil.showToast(rx_error_info.getMsg());
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (t.toString().contains("token超时失效")) {
                                    ToastUtil.showToast("token超时失效");
                                    ShenDuApplication.setIsLogout(0);
                                    Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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

    //取消订单弹窗
    private void Quxiaodingdantanchuang(int position) {
        // Hands the role, the row and the activity's mpd value to CancelDialog; no reload happens
        // in this method.
        My_OrderList_Info.DataBean.ListBean listBean = recyclerArrayAdapter.getAllData().get(position);
        CancelDialog mCancelDialog = new CancelDialog(mContext);
        mCancelDialog.showDialog(orderPeople, listBean, mpd);
    }


    //删除订单
    private void DelectOrder(final String draftIds) {
        // Deletes through a role-specific endpoint, like the list request, sending draftId even
        // for a comma-joined batch; success shows a fixed message instead of the server's, and a
        // failed request also pauses load-more.
        mDialogUtils.wrapHeight(mContext, R.layout.dialog_enter);
        TextView msgText = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
        Button mCancelBtn = mDialogUtils.getView().findViewById(R.id.dialog_cancel);
        Button mEnterBtn = mDialogUtils.getView().findViewById(R.id.dialog_enter);
        msgText.setText("请确认是否删除订单？");
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
            }
        });
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.closeDialog();
                RxHttp.postJson(BaseUrl.delectOrder + orderPeople)
                        .add("draftId", draftIds)
                        .asClass(Rx_Error_Info.class)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new Observer<Rx_Error_Info>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Rx_Error_Info rx_error_info) {
                                if (rx_error_info.getCode() == 0) {
                                    current = 1;
                                    if (itemsSelect.size() > 0) {
                                        mCheckBoxAll.setChecked(false);
                                        recyclerArrayAdapter.setCheckBoxMapsClear();
                                    }
                                    recyclerArrayAdapter.clear();
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                    ToastUtil.showToast("删除完成");
                                } else {
                                    ToastUtil.showToast(rx_error_info.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                recyclerArrayAdapter.pauseMore();
                                if (t.toString().contains("token超时失效")) {
                                    ToastUtil.showToast("token超时失效");
                                    ShenDuApplication.setIsLogout(0);
                                    Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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
     * Builds the label captions for the role and tab, then registers the selection listener that
     * turns a label position into draftStatusType and requests page 1. Positions mean different
     * statuses per role and tab, so a change to a caption list needs the matching switch below to
     * change with it.
     */
    private void setLabeView() {
        if (orderPeople.equals("seller")) {
            if (isHistory == -1) {
                labes = new ArrayList<>();
                labes.add("全部");
                labes.add("待审核");
                labes.add("待接单");
                labes.add("待确认");
                labes.add("待支付");
                labes.add("待背书");
                labes.add("待签收");
                labes.add("校验中");
                labes.add("取消中");
                labes.add("订单完成");
                labes.add("订单失败");
                labes.add("订单下架");
            } else {
                labes = new ArrayList<>();
                labes.add("全部");
                labes.add("已完成");
                labes.add("已取消");
            }

        } else {
            if (isHistory == -1) {
                labes = new ArrayList<>();labes.add("全部");
                labes.add("待确认");
                labes.add("待支付");
                labes.add("待背书");
                labes.add("待签收");
                labes.add("校验中");
                labes.add("取消中");
                labes.add("订单完成");
                labes.add("订单失败");
            } else {
                labes = new ArrayList<>();
                labes.add("全部");
                labes.add("已完成");
                labes.add("已取消");
            }
        }

        mMlablesView.setLabels(labes);

        mMlablesView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Only selections act; a deselection callback changes nothing.
                if (isSelect == true) {
                    mCheckBoxAll.setChecked(false);//讲全选替换成未选中状态
                    // Clearing the adapter and its checkbox map and setting current to 1 makes the
                    // request below start a fresh list.
                    recyclerArrayAdapter.clear();
                    recyclerArrayAdapter.setCheckBoxMapsClear();
                    current = 1;
                    if (orderPeople.equals("seller")) {
                        // Seller mapping: position 0 sends -1, positions 1 to 7 send 1 to 7, 8
                        // sends 11, and 9, 10, 11 send 8, 9, 10. On the history tab only positions
                        // 0 to 2 exist, sending -1, 1 and 2. Example: the seller label "取消中" at
                        // position 8 requests status 11.
                        switch (position) {
                            case 0:
                                draftStatusType = -1;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 1:
                                if (isHistory == -1) {//待审核
                                    draftStatusType = 1;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                } else {//已完成
                                    draftStatusType = 1;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                }
                                break;
                            case 2:
                                if (isHistory == -1) {//待接单
                                    draftStatusType = 2;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                } else {//已取消
                                    draftStatusType = 2;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                }
                                break;
                            case 3:
                                draftStatusType = 3;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 4:
                                draftStatusType = 4;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 5:
                                draftStatusType = 5;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 6:
                                draftStatusType = 6;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 7:
                                draftStatusType = 7;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 8:
                                draftStatusType = 11;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 9:
                                draftStatusType = 8;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 10:
                                draftStatusType = 9;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 11:
                                draftStatusType = 10;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                        }
                    } else {
                        // Other-role mapping: 0 sends -1; on the current tab positions 1 to 5 send
                        // 2 to 6, 6 sends 10, and 7 and 8 send 7 and 8; on the history tab 1 and 2
                        // send 1 and 2. Example: the label "待确认" at position 1 requests status 2.
                        switch (position) {
                            case 0:
                                if (isHistory == -1) {
                                    draftStatusType = -1;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                } else {
                                    draftStatusType = -1;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                }
                                break;
                            case 1:
                                if (isHistory == -1) {//待确认
                                    draftStatusType = 2;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                } else {//已完成
                                    draftStatusType = 1;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                }
                                break;
                            case 2:
                                if (isHistory == -1) {//待支付
                                    draftStatusType = 3;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                } else {//已取消
                                    draftStatusType = 2;
                                    getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                }
                                break;
                            case 3:
                                draftStatusType = 4;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 4:
                                draftStatusType = 5;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 5:
                                draftStatusType = 6;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 6:
                                draftStatusType = 10;

                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 7:
                                draftStatusType = 7;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                            case 8:
                                draftStatusType = 8;
                                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                break;
                        }
                    }
                    // The bottom bar follows the new status; seller position 10 maps to 9, for
                    // instance, and shows batch republish together with the delete button.
                    setBottomBtnIsShow();
                }
            }
        });

    }

    /**
     * Creates two tabs, the first captioned by role, bolds the selected tab's caption through
     * reflection, and on a switch resets status, paging and label selection for the chosen tab.
     */
    private void set_Tablayout() {
        mTabTiles = new String[2];
        if (orderPeople.equals("seller")) {
            mTabTiles[0] = "票方订单";
        } else {
            mTabTiles[0] = "资方订单";
        }
        mTabTiles[1] = "历史订单";

        final TabLayout.Tab tab1 = mTablayout.newTab().setText(mTabTiles[0]);
        final TabLayout.Tab tab2 = mTablayout.newTab().setText(mTabTiles[1]);

        // The caption TextView is fetched by reflection; when it is null no typeface is changed,
        // here or in the listener.
        final TextView tv1 = getFieldTv(tab1.view);
        if (tv1 != null) {
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            tv1.setTypeface(typeface);
        }
        final TextView tv2 = getFieldTv(tab2.view);


        // Both tabs are added before the listener is attached, so adding them does not call
        // onTabSelected.
        mTablayout.addTab(tab1);
        mTablayout.addTab(tab2);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("shendu", "onTabSelected");
                mCheckBoxAll.setChecked(false);//讲全选替换成未选中状态

                // Each branch resets the page, sets status -1 and label 0, rebuilds the label list
                // for the new isHistory value, selects label 0 and empties the adapter; this
                // listener issues no fetch itself.
                int tabPosition = tab.getPosition();
                switch (tabPosition) {
                    case 0:
                        current = 1;
                        draftStatusType = -1;
                        isHistory = -1;
                        topSelectLables = 0;
                        setLabeView();
                        mMlablesView.setSelects(topSelectLables);
                        recyclerArrayAdapter.clear();
                        if (tv1 != null && tv2 != null) {
                            Typeface typeface1 = Typeface.defaultFromStyle(Typeface.BOLD);
                            Typeface typeface2 = Typeface.defaultFromStyle(Typeface.NORMAL);
                            tv1.setTypeface(typeface1);
                            tv2.setTypeface(typeface2);
                        }
                        break;
                    case 1:
                        current = 1;
                        draftStatusType = -1;
                        isHistory = 1;
                        topSelectLables = 0;
                        setLabeView();
                        mMlablesView.setSelects(topSelectLables);
                        recyclerArrayAdapter.clear();
                        if (tv1 != null && tv2 != null) {
                            Typeface typeface1 = Typeface.defaultFromStyle(Typeface.NORMAL);
                            Typeface typeface2 = Typeface.defaultFromStyle(Typeface.BOLD);
                            tv1.setTypeface(typeface1);
                            tv2.setTypeface(typeface2);
                        }
                        break;
                    default:
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("shendu", "onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("shendu", "onTabReselected");
            }
        });

    }

    /**
     * Reads the private textView field of TabLayout.TabView by reflection; if the field is absent
     * or inaccessible the stack trace is printed and null is returned, which both callers check.
     */
    public static TextView getFieldTv(TabLayout.TabView tabView) {
        TextView textView = null;
        try {
            Field field = TabLayout.TabView.class.getDeclaredField("textView");
            field.setAccessible(true);
            textView = (TextView) field.get(tabView);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return textView;
    }


    /**
     * Only an OK result with the shared request code reloads page 1 without filters; any other
     * return keeps the current list and page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == MYORDERXIANGXI_REQUEST_CODE) {
                current = 1;
                mCheckBoxAll.setChecked(false);
                recyclerArrayAdapter.setCheckBoxMapsClear();
                recyclerArrayAdapter.clear();
                getDatas(isHistory, draftStatusType, "", "", "", "", -1);
            }
        }
    }


    /**
     * Unchecking clears the adapter's checkbox map first and then sets every entry to false;
     * checking sets every entry to true; either way the whole list is redrawn. Reset paths that
     * call setChecked(false) also land here when the box was checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked == false)
            recyclerArrayAdapter.setCheckBoxMapsClear();

        recyclerArrayAdapter.setCheckBoxMaps(isChecked);
        recyclerArrayAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only on the "改价" caption: opens CalculationRateDialog seeded with the amount and
     * discount days, checks the computed yearly rate, posts the new quote and reloads page 1 on
     * success.
     */
    private void handleData(My_OrderList_Info.DataBean.ListBean listBean, String dingdanzhuangtai) {
        if (dingdanzhuangtai.equals("改价")) {
            CalculationRateDialog mcalculationRateDialog = new CalculationRateDialog(this);
            mcalculationRateDialog.show();
            mcalculationRateDialog.initDialogData(listBean.getDraftAmt() + "", listBean.getDiscountDays());
            mcalculationRateDialog.setOnChangeClickListener(new CalculationRateDialog.OnChangeClickListener() {
                @Override
                public void onChangeClick(CalculationResultBean resultBean) {
                    // Accepted yearly rates run from 0 inclusive to 36 exclusive: 35.9 goes ahead,
                    // while 36 or -0.5 shows a message and returns with the dialog still open.
                    double annualInterest = Double.parseDouble(resultBean.getYearRate());
                    if (annualInterest >= 36) {
                        ToastUtil.showToast("商票年化率超过36%，无法发布");
                        return;
                    }
                    if (annualInterest < 0) {
                        ToastUtil.showToast("商票年化率为负数，无法发布");
                        return;
                    }
                    // isBargaining is always 0 and upperLimit always empty; annualInterest,
                    // lakhFee and quoteType come from the dialog's result.
                    RxHttp.postJson(BaseUrl.GaiJiaUrl)
                            .add("draftId", listBean.getId())
                            .add("tradeMode", listBean.getTradeMode())
                            .add("annualInterest", resultBean.getAnnualInterest())
                            .add("lakhFee", resultBean.getFees())
                            .add("quoteType", resultBean.getType())
                            .add("isBargaining", 0)
                            .add("upperLimit", "")
                            .asClass(Rx_Error_Info.class)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .safeSubscribe(new Observer<Rx_Error_Info>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Rx_Error_Info rx_error_info) {
                                    ToastUtil.showToast(rx_error_info.getMsg());
                                    if (rx_error_info.getCode() == 0) {
                                        current = 1;
                                        mCheckBoxAll.setChecked(false);
                                        recyclerArrayAdapter.setCheckBoxMapsClear();
                                        recyclerArrayAdapter.clear();
                                        getDatas(isHistory, draftStatusType, "", "", "", "", -1);
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    if (t.toString().contains("token超时失效")) {
                                        ToastUtil.showToast("token超时失效");
                                        ShenDuApplication.setIsLogout(0);
                                        Intent intent = new Intent(My_OrderActivity.this, LoginActivity.class);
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
                    // The dialog is cancelled right after the request is subscribed, without
                    // waiting for the reply; the rate rejections above return before this line and
                    // leave it open.
                    mcalculationRateDialog.cancel();
                }
            });
            // Seeds the fee field with lakhFee divided by 100 as text, so a lakhFee of 250 gives
            // "2.5"; this runs after show and initDialogData.
            mcalculationRateDialog.setFees(listBean.getLakhFee() / 100.0 + "");
        }
    }
}
