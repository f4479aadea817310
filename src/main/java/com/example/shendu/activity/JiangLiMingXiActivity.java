/*
 * Shows the user's reward balance and reward records, and starts a withdrawal. getAwardDetail
 * loads everything in one request and enables the withdraw button only when the available amount
 * is above zero. It shows the available and total amounts divided by 100 and builds a fresh
 * AwardAdapter for the records. The withdraw button passes the shown available amount to
 * WithDrawActivity, and when that screen reports success the balance is zeroed and the data
 * reloaded.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shendu.R;
import com.example.shendu.adapter.AwardAdapter;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.AwardDetailBean;
import com.example.shendu.infos.ErrorInfo;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.LoadingDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class JiangLiMingXiActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back, tixianjilu, ketixianjine, all_shouyi;
    private Button tixian_btn;
    private RecyclerView jiangli_recycleView;
    /**
     * Created in initView before the first getAwardDetail call, which shows it on every load.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.jianglimingxi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        loadingDialog=new LoadingDialog(this);
        tv_back = findViewById(R.id.tv_back);
        tixianjilu = findViewById(R.id.tixianjilu);
        ketixianjine = findViewById(R.id.ketixianjine);
        all_shouyi = findViewById(R.id.all_shouyi);
        tixian_btn = findViewById(R.id.tixian_btn);
        jiangli_recycleView=findViewById(R.id.jiangli_recycleView);
        tv_back.setOnClickListener(this);
        tixianjilu.setOnClickListener(this);
        tixian_btn.setOnClickListener(this);
        getAwardDetail();
    }


    private void getAwardDetail() {
        loadingDialog.show();

        // Asks for page 1 with a size of 1000000, so the records come back in one response and
        // load-more is switched off below. Work runs on the io scheduler and results arrive on the
        // main thread, so onNext can update views directly.
        RxHttp.postJson(BaseUrl.JiangLiMingXiUrl)
                .add("current", 1)
                .add("size", 1000000)
                .asClass(AwardDetailBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AwardDetailBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AwardDetailBean awardDetailBean) {
                        if(awardDetailBean.getCode()==0) {
                            awardDetailBean.getData().getTotalAmt();
                            // A zero or negative available amount disables withdrawal. Otherwise
                            // the button is enabled again explicitly, because an earlier load or
                            // onActivityResult may have disabled it.
                            if (awardDetailBean.getData().getAvailable()<=0) {
                                tixian_btn.setEnabled(false);
                            } else {
                                tixian_btn.setEnabled(true);
                            }
                            CalculateUtil.doubleFormat(awardDetailBean.getData().getAvailable());
                            // Both amounts are divided by 100 with CalculateUtil.div before
                            // display, so an available amount of 12345 is shown as 123.45.
                            ketixianjine.setText(CalculateUtil.div(String.valueOf(awardDetailBean.getData().getAvailable()), "100"));
                            all_shouyi.setText(CalculateUtil.div(String.valueOf(awardDetailBean.getData().getTotalAmt()), "100"));

                            List<AwardDetailBean.DataBean.PageListBean.RecordsBean> records = awardDetailBean.getData().getPageList().getRecords();
                            // A new adapter is built on every load, so the list is replaced rather
                            // than appended to.
                            AwardAdapter adapter = new AwardAdapter(records);
                            jiangli_recycleView.setLayoutManager(new LinearLayoutManager(JiangLiMingXiActivity.this));
                            adapter.setEnableLoadMore(false);
                            jiangli_recycleView.setAdapter(adapter);
                        }else {
                            // A non-zero code shows the server message, and onComplete still
                            // dismisses the dialog.
                            ToastUtil.showToast(awardDetailBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The dialog is dismissed in both onError and onComplete, since only one
                        // of the two runs.
                        loadingDialog.dismiss();
                        new ErrorInfo(e).show("网络异常");

                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tixianjilu:
                startActivity(new Intent(this, TiXianJiLuActivity.class));
                break;
            case R.id.tixian_btn:
                Intent intent = new Intent(this, WithDrawActivity.class);
                // The amount text already on screen, after the division by 100, is passed to the
                // withdrawal screen, and request code 10 routes its result back to
                // onActivityResult.
                intent.putExtra("amount", ketixianjine.getText().toString());
                startActivityForResult(intent, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, or a withdrawState that is missing or false, leaves the screen as
        // it is. On success the balance is zeroed and the button disabled straight away, then
        // getAwardDetail reloads the real values.
        if (requestCode == 10 && data != null) {
            if (data.getBooleanExtra("withdrawState", false)) {
                ketixianjine.setText("0.00");
                tixian_btn.setEnabled(false);
                getAwardDetail();
            }

        }
    }
}
