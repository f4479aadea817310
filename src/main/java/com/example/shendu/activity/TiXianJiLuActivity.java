/*
 * Shows the user's withdrawal records in a pull-to-refresh list. On creation the views are looked
 * up, the spinner is switched on and getWithdrawal posts one request, and each later pull sends
 * the same request again. The response does one of three things: it fills the adapter through
 * setAdapterData, swaps the list for the empty-data label, or shows the server message. A
 * token-timeout error sends the user to the login screen instead. Every request's Disposable is
 * collected in compositeDisposable, which onDestroy disposes so no callback reaches the views
 * after the screen is gone.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.adapter.WithDrawAdapter;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.WithdrawBean;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.MyTitleBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class TiXianJiLuActivity extends BaseActivity{

    private RecyclerView recycleView;
    private SwipeRefreshLayout refreshLayout;
    private TextView tvNoData;

    /**
     * Holds each in-flight request so they can all be cancelled together in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        recycleView = findViewById(R.id.tixian_recycleView);
        refreshLayout = findViewById(R.id.withdraw_srl);
        tvNoData = findViewById(R.id.tv_no_data);
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWithdrawal();
            }
        });
        // The spinner is turned on by hand because the first load is not started by a pull
        // gesture; onNext or onError turns it off again.
        refreshLayout.setRefreshing(true);
        getWithdrawal();

        MyTitleBar titleBar = findViewById(R.id.rl_title);
        titleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
    /**
     * Created on the first non-empty response and reused afterwards, so a refresh only replaces
     * its data.
     */
    private WithDrawAdapter withDrawAdapter;
    private void getWithdrawal() {
        // Asks for page 1 with a limit of 1000000 so the whole history arrives in one response and
        // no later page is ever requested.
        RxHttp.postJson(BaseUrl.TiXianJiLuUrl)
                .add("page",1)
                .add("limit",1000000)
                .asClass(WithdrawBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WithdrawBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WithdrawBean withdrawBean) {
                        // Stops the spinner before any branch, so it ends whether the result is
                        // data, an empty list or a server error code.
                        refreshLayout.setRefreshing(false);
                        if (withdrawBean.getCode() == 0){
                            List<WithdrawBean.WithdrawsBean.RecordsBean> withdraws = withdrawBean.getWithdraws().getRecords();
                            // A null or empty record list counts as no data: the label is shown
                            // and the list hidden, while the adapter keeps whatever it held before
                            // behind it.
                            if (withdraws != null &&  withdraws.size()>0){
                                tvNoData.setVisibility(View.INVISIBLE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                setAdapterData(withdraws);
                            }else{
                                tvNoData.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            ToastUtil.showToast(withdrawBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        // The token-timeout case is recognised only by that text in the
                        // exception's string form; it marks the app logged out and opens
                        // LoginActivity with type 1, while any other error is reported as a
                        // network failure.
                        if (e.toString().contains("token超时失效")){
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(TiXianJiLuActivity.this, LoginActivity.class);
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

    //设置adapter数据
    private void setAdapterData(List<WithdrawBean.WithdrawsBean.RecordsBean> withdraws) {
        // On the first call the layout manager and adapter are attached; both branches then hand
        // the same list to setNewData.
        if (withDrawAdapter == null) {
            withDrawAdapter = new WithDrawAdapter(withdraws);
            recycleView.setLayoutManager(new LinearLayoutManager(this));
            recycleView.setAdapter(withDrawAdapter);
            withDrawAdapter.setNewData(withdraws);
        }else {
            withDrawAdapter.setNewData(withdraws);
        }
        withDrawAdapter.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tixianjilu;
    }
}
