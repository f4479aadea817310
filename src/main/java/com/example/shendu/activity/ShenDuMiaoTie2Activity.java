/*
 * Second step of a draft price enquiry: shows the draft details passed in as intent extras and
 * requests quotes for them. onCreate reads the extras, builds the views, then sends the first
 * request at once. startXunJia posts a JSON body to MiaoTieUrl and, on a zero code, adds the
 * returned rows to the list. A loading dialog is shown while the request runs. The retry button
 * clears the list and sends the request again.
 */
package com.example.shendu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.shendu.R;
import com.example.shendu.adapter.ShenDuMiaoTie2Adapter;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.MiaoTie2_Info;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.yczbj.ycrefreshviewlib.item.RecycleViewItemLine;
import org.yczbj.ycrefreshviewlib.view.YCRefreshView;

import rxhttp.wrapper.param.RxHttp;

public class ShenDuMiaoTie2Activity extends BaseActivity implements View.OnClickListener{
    private YCRefreshView shendumiaotie_recyclerView;
    /**
     * Created with this as context during field initialisation, before onCreate; the face amount
     * is handed to it later, in initView.
     */
    private ShenDuMiaoTie2Adapter recyclerArrayAdapter = new ShenDuMiaoTie2Adapter(this);
    private TextView shendumiaotie_again_xunjia_btn,miaotie_back,miaotie_chengduiren,miaotie_daoqiri,miaotie_piaomianjine,miaotie_piaohao;
    private LoadingDialog loadingDialog;
    /**
     * All five are filled from intent extras and may be null if the caller omitted one;
     * ShenDuMiaoTieActivity, for example, puts cnapsCode only after a successful photo upload.
     */
    private String st_chengduiren,st_daoqiriqi,st_piaomianjine,st_piaohao,st_cnapsCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        st_chengduiren = getIntent().getStringExtra("chengduiren");
        st_daoqiriqi = getIntent().getStringExtra("daoqiriqi");
        st_piaomianjine = getIntent().getStringExtra("piaomianjine");
        st_piaohao = getIntent().getStringExtra("piaohao");
        st_cnapsCode = getIntent().getStringExtra("cnapsCode");
        // initView must run first: startXunJia calls baseShow, which dereferences loadingDialog,
        // and that dialog is only created at the end of initView.
        initView();
        startXunJia();
    }

    private void initView() {
        miaotie_back = findViewById(R.id.miaotie_back);
        miaotie_chengduiren = findViewById(R.id.miaotie_chengduiren);
        miaotie_daoqiri = findViewById(R.id.miaotie_daoqiri);
        miaotie_piaomianjine = findViewById(R.id.miaotie_piaomianjine);
        miaotie_piaohao = findViewById(R.id.miaotie_piaohao);
        shendumiaotie_recyclerView = findViewById(R.id.shendumiaotie_recyclerView);
        shendumiaotie_again_xunjia_btn = findViewById(R.id.shendumiaotie_again_xunjia_btn);
        shendumiaotie_again_xunjia_btn.setOnClickListener(this);
        miaotie_back.setOnClickListener(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        int color = getResources().getColor(R.color.color_switch_off_text);
        int type = LinearLayoutManager.HORIZONTAL;
        RecycleViewItemLine line = new RecycleViewItemLine(this, type, 1, color);
        shendumiaotie_recyclerView.addItemDecoration(line);
        shendumiaotie_recyclerView.setLayoutManager(layoutManager);
        shendumiaotie_recyclerView.setAdapter(recyclerArrayAdapter);

        recyclerArrayAdapter.setPiaoMianJinE(st_piaomianjine);
        miaotie_chengduiren.setText(st_chengduiren);
        miaotie_daoqiri.setText(st_daoqiriqi);
        // The extra holds the bare number, and the label adds the 万 (ten thousand) unit.
        miaotie_piaomianjine.setText(st_piaomianjine+"万");
        miaotie_piaohao.setText(st_piaohao);


        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.miaotie_back:
                finish();
                break;
            case R.id.shendumiaotie_again_xunjia_btn:
                // Clearing first stops a retry from appending a second copy of the results to the
                // rows already shown.
                recyclerArrayAdapter.clear();
                startXunJia();
                break;
            default:
                break;
        }
    }

    public void baseShow() {
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void baseHide() {
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    private void startXunJia() {
        // Scales the amount string by one million before parsing, e.g. "12.5" becomes 12500000; a
        // product that is not numeric makes parseDouble throw before the request is built.
        double draftAmount = Double.parseDouble(FormatUtils.mul(st_piaomianjine,"1000000"));

        RxHttp.postJson(BaseUrl.MiaoTieUrl)
                .add("acceptorBankCnasp",st_cnapsCode)
                .add("draftNo",st_piaohao)
                .add("draftAmount",draftAmount)
                .add("maturityDate",st_daoqiriqi)
                .asClass(MiaoTie2_Info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> { baseShow(); })
                .doFinally(()->{ baseHide(); })
                .subscribe(info -> {
                    // A non-zero code leaves the list as it is with no message; only transport or
                    // parse errors reach the toast below.
                    if (info.getCode()==0) {
                        recyclerArrayAdapter.addAll(info.getData());
                        shendumiaotie_recyclerView.showRecycler();
                    }
                }, throwable -> ToastUtil.showToast("网络异常"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shendumiaotiejixuxunjia;
    }
}
