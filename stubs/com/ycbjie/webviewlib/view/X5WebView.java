// Stand-in for YCWebView's X5WebView (com.ycbjie.webviewlib), which no registry here serves: the Tencent
// TBS WebView (served) with scripts and page storage on, links kept inside the view, usable from layouts.
package com.ycbjie.webviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.client.JsX5WebViewClient;

public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        setUp(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new JsX5WebViewClient(this, context));
        setWebChromeClient(new X5WebChromeClient(this, context));
    }
}
