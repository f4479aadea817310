// Stand-in for YCWebView's JsX5WebViewClient (com.ycbjie.webviewlib), which no registry here serves: the
// TBS WebViewClient (served) bound to an X5WebView. Web pages (http, https) load inside the view; any other
// scheme (tel:, a bank or payment app's link, ...) is handed to the app on the device that opens it.
package com.ycbjie.webviewlib.client;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ycbjie.webviewlib.view.X5WebView;

public class JsX5WebViewClient extends WebViewClient {
    protected final X5WebView webView;
    protected final Context context;

    public JsX5WebViewClient(X5WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOutside(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && openOutside(Uri.parse(url));
    }

    /** true when the address is not a web page and was handed to another app (or dropped). */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("JsX5WebViewClient", "no app opens " + uri);
        }
        return true;
    }
}
