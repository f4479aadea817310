/*
 * Shows the details of one bill order passed in through the intent and lets the user confirm that
 * the bill was signed for in online banking, which releases the frozen order payment. initView
 * fills the read-only fields from the order and from the stored mobile number, and builds a risk
 * notice with the amount in red. Clicks go through onClick. One button requests an SMS code for
 * the order and starts a countdown on success. Another checks the endorsing company name and the
 * code, then posts the sign-and-release request, which on success returns RESULT_OK to the caller
 * and closes the screen.
 */
package com.example.shendu.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shendu.R;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.GetYanZhengMa_info;
import com.example.shendu.infos.My_OrderList_Info;
import com.example.shendu.infos.Rx_Error_Info;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.SendVcTimerUtil;
import com.example.shendu.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

/**
 * 签收解付界面
 */
public class QianShouJieFuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Countdown tied to the get-code button, built in initView with a 60,000 ms total and a 1,000
     * ms step, and started only after the server accepts a code request.
     */
    SendVcTimerUtil msendVcTimerUtil;
    private TextView fanhui;
    private TextView biaoti;
    private TextView qiyemingcheng, chengduiren, shoujihao, piaohao, piaomianjine, piaodaoqiri, tv_fuzhi_btn;
    private EditText beishuqiyemincheng, yanzhengma;
    private TextView qianshoujiefu_btn;
    private TextView huoquyanzhengma,tv_fengxiantixing;
    /**
     * Order being acted on, read from the intent; its id keys both the code request and the
     * release request.
     */
    private My_OrderList_Info.DataBean.ListBean my_orderList_info;
    /**
     * Kept as fields but only used inside the copy branch of onClick.
     */
    private ClipboardManager cm;
    private ClipData mClipData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qianshoubingjiedongtiaokuan);
        initView();
    }

    private void initView() {
        fanhui = findViewById(R.id.fanhui);
        biaoti = findViewById(R.id.biaoti);
        qiyemingcheng = findViewById(R.id.qiyemingcheng);
        beishuqiyemincheng = findViewById(R.id.beishuqiyemincheng);
        shoujihao = findViewById(R.id.shoujihao);
        huoquyanzhengma = findViewById(R.id.huoquyanzhengma);
        yanzhengma = findViewById(R.id.yanzhengma);
        piaohao = findViewById(R.id.piaohao);
        chengduiren = findViewById(R.id.chengduiren);
        piaomianjine = findViewById(R.id.piaomianjine);
        piaodaoqiri = findViewById(R.id.piaodaoqiri);
        qianshoujiefu_btn = findViewById(R.id.qianshoujiefu_btn);
        tv_fuzhi_btn = findViewById(R.id.tv_fuzhi);

        // The launching intent must carry a serializable ListBean under "OrderList"; every setText
        // below and both requests dereference it without a null check.
        my_orderList_info = (My_OrderList_Info.DataBean.ListBean) getIntent().getSerializableExtra("OrderList");

        fanhui.setOnClickListener(this);
        qianshoujiefu_btn.setOnClickListener(this);
        huoquyanzhengma.setOnClickListener(this);
        tv_fuzhi_btn.setOnClickListener(this);
        //赋值
        qiyemingcheng.setText(my_orderList_info.getSellerCorp());
        piaohao.setText(my_orderList_info.getDraftNO());
        // The phone number comes from stored preferences, not from the order, and is an empty
        // string when none is saved.
        shoujihao.setText(Preferences.getValue("mobile", ""));
        chengduiren.setText(my_orderList_info.getAcceptance());
        // The face amount is shown in units of ten thousand (万), as converted by divMillion.
        piaomianjine.setText(CalculateUtil.divMillion(my_orderList_info.getDraftAmt()) + "万");
        piaodaoqiri.setText(my_orderList_info.getExpiryDate());
        msendVcTimerUtil = new SendVcTimerUtil(huoquyanzhengma, 60 * 1000, 1000);

        tv_fengxiantixing = findViewById(R.id.tv_fengxiantixing);
        // The total amount is divided by 1,000,000 and suffixed with 万元, and is kept in a variable
        // so the search below finds exactly this text.
        String sum=FormatUtils.div(my_orderList_info.getSumAmt(),"1000000")+"万元";
        String txt="1.在平台签收解付前，请确认网银内签收的票据背书户与平台持票方账户一致，网银内签收的票据票面要素与平台订单的票据票面要素一致！若不一致，请勿签收，否则签收后，因票据不兑付引起的法律风险请自行承担！\n" +
                "2.在平台签收后，"+sum+"冻结订单款立即解付！如果您未签收电票请勿操作，否则带来的资金风险请自行承担！";
        // indexOf finds the first occurrence of the amount string, which sits in the second
        // clause; for a five-character sum the red span then runs from index to index+5.
        int index=txt.indexOf(sum);
        SpannableStringBuilder stringBuilder=new SpannableStringBuilder(txt);
        // SPAN_EXCLUSIVE_INCLUSIVE would colour text inserted at the span's end but not at its
        // start.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED),index,index+sum.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_fengxiantixing.setText(stringBuilder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.huoquyanzhengma:
                getYanzhengma();
                break;
            case R.id.qianshoujiefu_btn:
                submit();
                break;
            case R.id.tv_fuzhi: // 此处复制的是企业名称咯
                //获取ClipboardManager实例
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个ClipData用来存放要复制的内容
                mClipData = ClipData.newPlainText("Label", qiyemingcheng.getText());
                // Replaces whatever the clipboard held with the company name shown at the top of
                // the screen.
                cm.setPrimaryClip(mClipData);
                //弹出toast提示复制成功
                ToastUtil.showToast("复制成功");
                break;
        }
    }

    //校验数据是否正确请求
    private void submit() {
        // validate
        String beishuQiyeMingcheng = beishuqiyemincheng.getText().toString().trim();
        // Both checks use trimmed text, so input of only spaces is rejected; the first empty field
        // stops validation with its own toast.
        if (TextUtils.isEmpty(beishuQiyeMingcheng)) {
            Toast.makeText(this, "请输入网银里已签收票据的背书企业名称", Toast.LENGTH_SHORT).show();
            return;
        }

        String YanzhengMa = yanzhengma.getText().toString().trim();
        if (TextUtils.isEmpty(YanzhengMa)) {
            Toast.makeText(this, "请输入收到的短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when both fields are non-empty.
        quedingqianshoujiefu();
    }

    private void quedingqianshoujiefu() {
        // Posts the draft id, endorsing company name and SMS code as JSON; observeOn makes the
        // response arrive on the main thread.
        RxHttp.postJson(BaseUrl.qianshoujiefu)
                .add("draftId", my_orderList_info.getId())
                .add("reciteEnterpriseName", beishuqiyemincheng.getText().toString())
                .add("verifyCode", yanzhengma.getText().toString())
                .asClass(Rx_Error_Info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rx_error_info -> {
                    // Code 0 means success: the caller receives RESULT_OK and this screen
                    // finishes. The server message is toasted in every case, success or not.
                    if (rx_error_info.getCode() == 0){
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtil.showToast(rx_error_info.getMsg());
                }, throwable -> ToastUtil.showToast("网络连接失败"));

    }

    /**
     * Requests an SMS code for this order. No observeOn is applied, so the success callback moves
     * to the UI thread with runOnUiThread before it starts the timer or shows a toast.
     */
    private void getYanzhengma() {
        RxHttp.postJson(BaseUrl.QianshoujiefuCodUrl)
                .add("draftId", my_orderList_info.getId())
                .asClass(GetYanZhengMa_info.class)
                .subscribe(getYanZhengMa_info -> {
                    Log.e("SheDu", "成功回调\n" + getYanZhengMa_info.getMsg() + getYanZhengMa_info.getCode());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only code 0 starts the countdown; any other code leaves the button
                            // usable and shows the server message.
                            if (getYanZhengMa_info.getCode() == 0) {
                                msendVcTimerUtil.start();
                            }else {
                                ToastUtil.showToast(getYanZhengMa_info.getMsg());
                            }
                        }
                    });

                }, throwable -> ToastUtil.showToast("网络连接失败"));
    }

}
