/*
 * Shows the endorsement prompt for one order and lets the seller copy the endorsee's account
 * details or confirm that the endorsement is done. The order arrives as the Serializable extra
 * "beishu". Its class depends on the "type" extra: an order-detail bean when type is "订单详情",
 * otherwise an order-list item. onCreate picks the bean, initView binds the views and builds the
 * status label map, and initData then fills the fields from whichever bean was set. Confirming
 * posts the order id and, on any parsed response, returns to the seller's order list.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.My_OrderList_Info;
import com.example.shendu.infos.My_Order_XiangQing_Info;
import com.example.shendu.infos.Rx_Error_Info;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * @description 背书提示
 */
public class BeiShuActivity extends BaseActivity implements View.OnClickListener {

    private TextView piaohao;
    private TextView piaomianjine;
    private TextView chengduiren;
    private TextView dingdanzhuangtai;
    private TextView hejidakuang;
    private TextView beishubiaoqian;
    private TextView huming;
    private TextView kaihuhang;
    private TextView xinghao;
    private TextView zhanghu;
    private TextView draftNo;
    private TextView woyibeishuwancheng_btn;
    private TextView fuzhibeishuzhanghu_btn;
    /**
     * Set only when Type is not the detail value; otherwise it stays null.
     */
    private My_OrderList_Info.DataBean.ListBean listBean;
    /**
     * Set only when Type is the detail value. Every read of either bean must branch on Type in the
     * same way.
     */
    private My_Order_XiangQing_Info.DataBean myOrderXiangQingInfo;
    /**
     * Maps numeric draft status codes to display labels; some codes share a label, as 10 and 20 or
     * 51 and 52. A code that is not in the map gives null, which leaves the status text empty.
     */
    private Map<Integer, String> map;
    /**
     * Raw "type" extra; only the exact detail string selects the detail bean, and any other value,
     * including null, selects the list item.
     */
    private String Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Type = getIntent().getStringExtra("type");
        if ("订单详情".equals(Type)) {
            myOrderXiangQingInfo = (My_Order_XiangQing_Info.DataBean) getIntent().getSerializableExtra("beishu");
        } else {
            listBean = (My_OrderList_Info.DataBean.ListBean) getIntent().getSerializableExtra("beishu");
        }
        initView();
    }

    private void initView() {
        piaohao = findViewById(R.id.piaohao);
        piaomianjine = findViewById(R.id.piaomianjine);
        chengduiren = findViewById(R.id.chengduiren);
        dingdanzhuangtai = findViewById(R.id.dingdanzhuangtai);
        hejidakuang = findViewById(R.id.hejidakuang);
        beishubiaoqian = findViewById(R.id.beishubiaoqian);
        huming = findViewById(R.id.huming);
        kaihuhang = findViewById(R.id.kaihuhang);
        xinghao = findViewById(R.id.xinghao);
        zhanghu = findViewById(R.id.zhanghu);
        TextView back_tip = findViewById(R.id.back_tip);
        // Names the company stored under corpName, or nothing if none is stored.
        back_tip.setText("请确认是从【"+ Preferences.getValue("corpName","")+"】账户背出。" +
                "请核对背出票号与平台显示票号一致，若不一致，请勿背书，否则，背书后相关法律风险请自行承担");
        draftNo = findViewById(R.id.draftNo);
        woyibeishuwancheng_btn = findViewById(R.id.woyibeishuwancheng_btn);
        fuzhibeishuzhanghu_btn = findViewById(R.id.fuzhibeishuzhanghu_btn);

        woyibeishuwancheng_btn.setOnClickListener(this);
        fuzhibeishuzhanghu_btn.setOnClickListener(this);

        // Must be filled before initData, which looks up the status label here.
        map = new HashMap<>();
        map.put(0, "待审核");
        map.put(10, "待接单");
        map.put(20, "待接单");
        map.put(8, "待确认");
        map.put(30, "待支付");
        map.put(31, "待背书");
        map.put(32, "待签收");
        map.put(33, "校验中");
        map.put(40, "订单完成");
        map.put(51, "订单失败");
        map.put(52, "订单失败");
        map.put(53, "订单取消");
        map.put(50, "订单下架");

        initData();
    }

    private void initData() {
        if ("订单详情".equals(Type)) {
            piaohao.setText(myOrderXiangQingInfo.getDraftNo());
            // Divides the raw amount by 1000000 and appends 万, so a raw 25000000 becomes 25 before
            // FormatUtils formats it.
            piaomianjine.setText(FormatUtils.div(myOrderXiangQingInfo.getDraftAmt(), "1000000") + "万");
            chengduiren.setText(myOrderXiangQingInfo.getAcceptance());
            // Integer.valueOf requires the status to be numeric text; the parsed code is then
            // looked up in the map.
            dingdanzhuangtai.setText(map.get(Integer.valueOf(myOrderXiangQingInfo.getDraftStatus())));
            hejidakuang.setText(FormatUtils.div(myOrderXiangQingInfo.getSumAmt(), "1000000") + "万");
            // In detail mode all four account fields come from the endorsee, which must therefore
            // be present.
            huming.setText(myOrderXiangQingInfo.getEndorsee().getName());
            kaihuhang.setText(myOrderXiangQingInfo.getEndorsee().getDepositBank());
            xinghao.setText(myOrderXiangQingInfo.getEndorsee().getCnapsCode());
            zhanghu.setText(myOrderXiangQingInfo.getEndorsee().getAccount());
        } else {
            piaohao.setText(listBean.getDraftNO());
            piaomianjine.setText(CalculateUtil.divMillion(listBean.getDraftAmt())+"万");
            chengduiren.setText(listBean.getAcceptance());
            dingdanzhuangtai.setText(map.get(Integer.valueOf(listBean.getDraftStatus())));
            hejidakuang.setText(FormatUtils.div(listBean.getSumAmt(), "1000000") + "万");
            // The list item supplies only the buyer company as the account name; the bank name is
            // cleared here.
            huming.setText(listBean.getBuyerCorp());
            kaihuhang.setText("");
        }

        // Repeats the bill number from the chosen bean; the copy button reads it from this view.
        draftNo.setText("订单详情".equals(Type) ? myOrderXiangQingInfo.getDraftNo() : listBean.getDraftNO());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_beishutishi;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuzhibeishuzhanghu_btn:
                // Reads the trimmed text of the displayed views rather than the beans, so the copy
                // matches exactly what initData put on screen, in five labelled lines.
                String copy_beishu = "企业名称：" + huming.getText().toString().trim()
                        + "\n" + "银行账户：" + zhanghu.getText().toString().trim()
                        + "\n" + "银行名称：" + kaihuhang.getText().toString().trim()
                        + "\n" + "银行行号：" + xinghao.getText().toString().trim()
                        + "\n" + "票号：" + draftNo.getText().toString().trim();
                CViewUtil.copyStr(mContext,copy_beishu);
                break;
            case R.id.woyibeishuwancheng_btn:
                // Posts the id of whichever bean Type selected. Any parsed response, success or
                // not, shows the server message and leaves this screen; only a request error stays
                // here with the network toast.
                RxHttp.postJson(BaseUrl.BeiShuTiShiUrl)
                        .add("draftId", "订单详情".equals(Type) ? myOrderXiangQingInfo.getId() : listBean.getId())
                        .asClass(Rx_Error_Info.class)
                        .subscribe(info -> {
                            // The result is not observed on the main thread, so the toast and
                            // navigation are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(info.getMsg());
                                    Intent intent_beishu = new Intent(BeiShuActivity.this, My_OrderActivity.class);
                                    intent_beishu.putExtra("orderPeople", "seller");
                                    // CLEAR_TOP returns to an existing My_OrderActivity in the
                                    // task, dropping the screens above it, and the "seller" extra
                                    // selects the seller's orders; finish also closes this screen.
                                    intent_beishu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent_beishu);
                                    finish();
                                }
                            });
                        }, throwable -> ToastUtil.showToast("网络连接失败"));
                break;
        }
    }
}
