/*
 * Shows the company's payment bank accounts in a list and lets the user copy one account's details
 * to the clipboard. onCreate runs initView before initData, because initData shows the loading
 * dialog and fills the adapter, and initView creates both. The request posts the stored corpId and
 * keeps a response only if it succeeded and carries non-empty data. It then switches to the main
 * thread to fill the list, and the dialog closes when the stream ends either way. An error whose
 * text contains the server's token-expiry message opens the login screen instead of the generic
 * network toast.
 */
package com.example.shendu.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.ShenDuApplication;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.BankInfoEntity;
import com.example.shendu.utils.ObjectUtils;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class BankInfoActivity extends BaseActivity {


    /**
     * Created in initView; each server result replaces its whole item list.
     */
    private BankAccountAdapter bankAccountAdapter;
    /**
     * Created in initView, so showLoading and dismissLoading must not run before it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede initData, which uses the dialog and adapter built here.
        initView();

        initData();
    }

    private void dismissLoading() {
        // The guard lets doFinally call this safely whether or not the dialog is still showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showLoading() {
        // Skips show when already visible, so repeated loads don't stack dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void initData() {
        showLoading();
        // Sends the stored corpId under the key corpld, falling back to "{}" when none is stored.
        // A failed or empty response is dropped by filter, so onNext never runs and the list keeps
        // its previous contents; the stream still completes and doFinally closes the dialog.
        RxHttp.postJson(BaseUrl.PAY_BANK_LIST)
                .add("corpld", Preferences.getValue("corpId","{}"))
                .asClass(BankInfoEntity.class)
                .filter(bankInfoEntity -> bankInfoEntity.isSuccess() && ObjectUtils.isNotEmpty(bankInfoEntity.getData()))
                .map(bankInfoEntity -> bankInfoEntity.getData())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> dismissLoading())
                .safeSubscribe(new Observer<List<BankInfoEntity.BankDateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BankInfoEntity.BankDateBean> bankDateBeans) {
                        // setNewData replaces the items rather than appending.
                        bankAccountAdapter.setNewData(bankDateBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Matches on the Throwable's string form, so only errors whose toString
                        // includes that exact text take the login path; every other error,
                        // including a lost connection, gets the network toast.
                        if(e.toString().contains("token超时失效")){
                            ToastUtil.showToast("token超时失效");
                            // Marks the app as logged out with 0 before opening login; the "type"
                            // extra of 1 is passed on to LoginActivity.
                            ShenDuApplication.setIsLogout(0);
                            Intent intent = new Intent(BankInfoActivity.this, LoginActivity.class);
                            intent.putExtra("type",1);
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
     * 复制内容到剪贴板
     */
    public void copyContentToClipboard(String content, Context context){
        // Looks up the system clipboard from the given context; the clip label is not shown to the
        // user.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtil.showToast("复制成功");
    }

    private void initView() {
        progressDialog = new ProgressDialog(BankInfoActivity.this);
        progressDialog.setTitle("加载中....");
        progressDialog.setCanceledOnTouchOutside(false); //点击对话框之外不消失



        RecyclerView recyclerView_activity_bank_account = findViewById(R.id.recyclerView_activity_bank_account);
        bankAccountAdapter = new BankAccountAdapter(R.layout.item_bank_account);
        // Load-more is off, so the list only ever holds the single result from initData.
        bankAccountAdapter.setEnableLoadMore(false);
        recyclerView_activity_bank_account.setAdapter(bankAccountAdapter);
        bankAccountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the copy view in each row is handled; other child clicks fall through.
                switch (view.getId()) {
                    case R.id.tv_item_bank_copy:
                        BankInfoEntity.BankDateBean bankDateBean = bankAccountAdapter.getItem(position);
                        // Skips the copy when the adapter has no item at that position.
                        if (ObjectUtils.isNotEmpty(bankDateBean)) {
                            // Joins the account name, opening bank, bank number and account number
                            // into four labelled lines.
                            String content = "户名:" + bankDateBean.getCorpName() + "\n开户行:" + bankDateBean.getBankBranch() + "\n行号:" + bankDateBean.getCnapsCode() + "\n账号:" + bankDateBean.getAcctNo();
                            copyContentToClipboard(content,BankInfoActivity.this);
                        }
                        break;
                }
            }
        });


        recyclerView_activity_bank_account.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }
}
