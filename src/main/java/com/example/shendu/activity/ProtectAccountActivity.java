/*
 * Shows the user's deposit account in a recycler list. onCreate attaches a ProtectAdapter with a
 * header decoration, then GetBaoBaoZhengJin fetches BaoZhengJin_Info on the io scheduler and
 * handles the result on the main thread. Code 0 adds the data or shows the empty state; code 400
 * adds a DataBean flagged fake; any other code toasts the message. An error whose text contains
 * "token超时失效" clears the login state and opens LoginActivity; any other error toasts "网络连接失败".
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.adapter.ProtectAdapter;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.BaoZhengJin_Info;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.recycler.MyRecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import rxhttp.wrapper.param.RxHttp;

public class ProtectAccountActivity extends BaseActivity {
    private ProtectAdapter mAdapter;
    /**
     * Package-visible so ProtectAccountActivity_ViewBinding can assign it from R.id.recycler.
     */
    @BindView(R.id.recycler)
    MyRecyclerView recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protect_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before the request starts, because onNext writes into mAdapter.
        mAdapter = new ProtectAdapter();
        recycler.setAdapter(mAdapter);
        recycler.addHeaderDecoration();
        GetBaoBaoZhengJin();
    }

    private void GetBaoBaoZhengJin() {
        RxHttp.get(BaseUrl.huoquBaozhengjinUrl).asClass(BaoZhengJin_Info.class)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<BaoZhengJin_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaoZhengJin_Info info) {
                        if (info.getCode() == 0) {
                            if (info.getData()!=null){
                                // Only code 0 with non-null data fills the list; code 0 with null
                                // data shows the adapter's empty state instead.
                                mAdapter.addData(info.getData());
                            }else {
                                mAdapter.showEmpty();
                            }
                        }else if (info.getCode() == 400) {
                                // Code 400 is not shown as an error: a blank DataBean with fake
                                // set to true is added so the adapter has a row to render.
                                BaoZhengJin_Info.DataBean dataBean = new BaoZhengJin_Info.DataBean();
                                dataBean.setFake(true);
                                mAdapter.addData(dataBean);
                            }
                        else {
                                ToastUtil.showToast(info.getMsg());
                            }
                        }


                    @Override
                    public void onError(Throwable e) {
                        // Token expiry is recognised only by this text in the error's toString().
                        if (e.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            // setIsLogout(0) is called before LoginActivity starts, and the intent
                            // carries type 1; this activity itself is not finished.
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(ProtectAccountActivity.this, LoginActivity.class);
                            intent.putExtra("type", 1);

                            startActivity(intent);
                        } else ToastUtil.showToast("网络连接失败");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
