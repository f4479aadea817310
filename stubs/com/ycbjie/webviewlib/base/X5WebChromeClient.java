// Stand-in for YCWebView's X5WebChromeClient (com.ycbjie.webviewlib), which no registry here serves: the
// TBS WebChromeClient (served) bound to an X5WebView.
package com.ycbjie.webviewlib.base;

import android.content.Context;

import com.tencent.smtt.sdk.WebChromeClient;
import com.ycbjie.webviewlib.view.X5WebView;

public class X5WebChromeClient extends WebChromeClient {
    protected final X5WebView webView;
    protected final Context context;

    public X5WebChromeClient(X5WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }
}
