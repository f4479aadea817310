/*
 * Shows one web page in an X5WebView, chosen by the int extra "aboutType". Types 0 to 3 call
 * getAboutWe, which fetches JSON and renders its content field as HTML. Types 4 and 5 load fixed
 * URLs straight into the web view. Type 6 loads the URL from the "amountWebUrl" extra and sends
 * the web view's own user agent as a header. The title view is set to match each case, and the
 * back view finishes the screen.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.AboutWe_Info;
import com.example.shendu.utils.LogUtil;
import com.example.shendu.utils.ToastUtil;
import com.ycbjie.webviewlib.view.X5WebView;

import java.util.HashMap;

import rxhttp.wrapper.param.RxHttp;

public class AboutWeNextActivity extends BaseActivity implements View.OnClickListener {

    private TextView mAboutweNextBack;
    private TextView mAboutweNextTitle;
    X5WebView mAboutweNextWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入BindView控件
        ButterKnife.bind(this);
        // initView must run before the switch, because every case writes to the title view or the
        // web view it looks up.
        initView();
        //接收aboutweActivity跳转信息并且做出相应的网络请求
        Intent intent = getIntent();
        // A missing extra defaults to 0 and shows the platform intro. Values outside 0 to 6 match
        // no case, which leaves the title and the page unset.
        int aboutType = intent.getIntExtra("aboutType", 0);
        switch (aboutType) {
            case 0:
                //关于我们的请求地址
                getAboutWe(BaseUrl.PingTaiJieShaoUrl); //平台介绍
                mAboutweNextTitle.setText("平台介绍");
                break;
            case 1:
                getAboutWe(BaseUrl.YeWUHeGuiUrl); // 业务合规
                mAboutweNextTitle.setText("业务合规");
                break;
            case 2:
                getAboutWe(BaseUrl.LianXiWoMenUrl); //联系我们
                mAboutweNextTitle.setText("联系我们");
                break;
            case 3:
                getAboutWe(BaseUrl.JiaRuWoMenUrl); //加入我们
                mAboutweNextTitle.setText("加入我们");
                break;
            case 4:
                mAboutweNextTitle.setText("资产受让申请书");
                mAboutweNextWebView.loadUrl(BaseUrl.transferAssets);
                break;
            case 5:
                mAboutweNextTitle.setText("资产转让合同");
                mAboutweNextWebView.loadUrl(BaseUrl.transferContract);
                break;
            case 6:
                // The user agent is read from this web view's settings and sent again as an
                // explicit header with the URL.
                String userAgent = mAboutweNextWebView.getSettings().getUserAgentString();
                mAboutweNextTitle.setText("系统账户");
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("User-Agent", userAgent);
                Log.d("User-Agent==", "onCreate: " + userAgent + "\n\r===url===" + getIntent().getStringExtra("amountWebUrl"));
                // AmountBankInfoActivity.openBankSystem puts this URL into the intent together
                // with aboutType 6.
                mAboutweNextWebView.loadUrl(getIntent().getStringExtra("amountWebUrl"), extraHeaders);
                break;
        }
    }

    private void initView() {
        mAboutweNextBack = findViewById(R.id.aboutweNext_back);
        mAboutweNextTitle = findViewById(R.id.aboutwe_next_Title);
        mAboutweNextWebView = findViewById(R.id.aboutwe_next_webView);
        mAboutweNextBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.aboutweNext_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aboutwe_next;
    }

    /*
     * 关于我们
     * */
    private void getAboutWe(String url) {
        // Makes a GET request and parses the body into AboutWe_Info, whose data content is taken
        // to be an HTML fragment.
        RxHttp.get(url)
                .asClass(AboutWe_Info.class)
                .subscribe(info -> {
                    LogUtil.loge("ShenDu", "获取到的数据：" + info.getData().getContent());
                    // The subscribe callback has no observeOn, so the web view update is posted to
                    // the UI thread here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null base URL and "text/html" with utf-8 render the fetched string
                            // as a page. The error lambda shows the same toast for any failure,
                            // including a parse error.
                            mAboutweNextWebView.loadDataWithBaseURL(null, info.getData().getContent(), "text/html", "utf-8", null);
                        }
                    });
                }, throwable -> ToastUtil.showToast("网络连接失败"));
    }
}
