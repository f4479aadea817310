// Stand-in for AgentWeb's WebViewClient (com.just.agentweb), which no registry here serves: the platform
// WebViewClient, whose default keeps pages loading inside the view.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
