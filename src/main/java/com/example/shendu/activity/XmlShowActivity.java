/*
 * Shows content in an X5 web view, picked by the intent's "type" extra, with the "weburl" extra
 * used either as an HTML string or as an address to load. Four fixed types render the string as
 * HTML, while the payment type and any unlisted type load it as a URL. Before those loads,
 * initClient installs a chrome client that copies page titles into the header. It also installs a
 * view client that passes each navigated URL to judgeUrl, which posts a "pay_success" event and
 * closes the screen once the bank close page is reached.
 */
package com.example.shendu.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.utils.event.EventBusUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.client.JsX5WebViewClient;
import com.ycbjie.webviewlib.view.X5WebView;

import java.util.HashMap;

//各种Xml加载的界面界面
public class XmlShowActivity extends BaseActivity {

    /**
     * Set in onCreate and used by the clients that initClient creates, so it must be assigned
     * before initClient runs.
     */
    private X5WebView webView;
    private TextView tvBack;
    private TextView Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.xml_webView);
        tvBack = findViewById(R.id.xml_back);
        Title = findViewById(R.id.xmlTitle);
        //启用js调用
        webView.getSettings().setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如果是false，则当js打开窗口时则不能打开
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode needs API 21, so older devices keep the web view's default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //1: 不允许混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These codes must match the literal case labels 0 to 4 in the second switch, which tests
        // the numbers directly.
        final int isDeail =0;
        int isInContract =1;
        int isPay=2;
        int issMrzMessage=3;
        int isDsyxt=4;
        // Depending on type, this is either page markup to render or an address to load.
        String url = getIntent().getStringExtra("weburl");
        String type = getIntent().getStringExtra("type");


        int flag = 0;
        // A switch on a String throws NullPointerException when the "type" extra is absent.
        switch (type){
            case "公告详情":
                flag = isDeail;
                break;
            case "合同详情":
                flag = isInContract;
                break;
            case "付款":
                flag = isPay;
                break;
            case "注册协议":
                flag = issMrzMessage;
                break;
            case "深度益课堂":
                flag = isDsyxt;
                break;
            // Any other text, for example a custom page title, takes the -1 branch and is loaded
            // as a URL.
            default:
                flag = -1;
                break;

        }
        switch (flag){
            case -1:
                    // The "inxadspace" type loads without a header text, and any other unlisted
                    // type becomes the header text.
                    if (!"inxadspace".equals(type)){
                        Title.setText(type);
                    }
                    loadUrl(url);
                break;
            case 0:
                    Title.setText("公告详情");
                    // With a null base URL, the string itself is rendered as UTF-8 HTML, not
                    // fetched.
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                break;
            case 1:
                    Title.setText("合同详情");
                    webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                break;
            case 2:
                // The payment load sends an explicit User-Agent header equal to the view's own
                // current user agent string.
                String oldUserAgent = webView.getSettings().getUserAgentString();
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("User-Agent", oldUserAgent);
                Title.setText("付款");
                // The clients are installed before loading, so the first redirects already reach
                // judgeUrl.
                initClient();
                webView.loadUrl(url,extraHeaders);
                break;
            case 3:
                Title.setText("注册协议");
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                break;
            case 4:
                Title.setText("深度益课堂");
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            default:
                break;
        }
    }

    /**
     * Both substrings are required, so a URL containing "payment.example" but not "BankClosePage"
     * is ignored, and null or empty URLs are skipped.
     */
    private void judgeUrl(String url) {
        if (!TextUtils.isEmpty(url)){
            if (url.contains("payment.example")&&url.contains("BankClosePage")) {
                EventBusUtil.postString("pay_success");
                finish();
            }
        }
    }

    private void initClient() {
        // Only non-empty titles replace the header, so a blank page title keeps the text set in
        // onCreate.
        X5WebChromeClient webChromeClient = new X5WebChromeClient(webView, mContext) {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (!TextUtils.isEmpty(s)){
                    Title.setText(s);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);

        // In the request-based overload, the URL is checked and then the library's default
        // handling decides the load.
        JsX5WebViewClient webViewClient = new JsX5WebViewClient(webView, mContext) {
             @Override
             public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                 String url = webResourceRequest.getUrl().toString();
                 judgeUrl(url);
                 return super.shouldOverrideUrlLoading(webView, webResourceRequest);
             }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // The outer field is named explicitly because the parameter shadows it; this
                // overload loads the URL itself and returns true.
                XmlShowActivity.this.webView.loadUrl(s);
                judgeUrl(s);
                return true;
            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * The clients are installed first so that navigation from this URL is watched by judgeUrl.
     */
    private void loadUrl(String url) {
        initClient();
        webView.loadUrl(url);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.xmlshow;
    }
}
