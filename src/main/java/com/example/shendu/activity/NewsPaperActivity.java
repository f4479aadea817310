/*
 * Shows one morning-paper article in a web view and lists the next articles as tappable rows. The
 * "position" extra becomes current, which is sent as "start" in a JSON post for up to LIMIT
 * published items. addMore loads item 0's body through getInfo into the web view and adds a
 * NewsPaperView row for each other item. Tapping a row opens a new NewsPaperActivity whose
 * position is current plus that row's index. The progress dialog opened in onCreate is closed when
 * the web page finishes or when any request fails.
 */
package com.example.shendu.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.GongGao_Info;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.NewsPaperView;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.WebViewClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class NewsPaperActivity extends BaseActivity {
    /**
     * Sent as "limit" and also the cap on how many returned items addMore uses, even if the server
     * returns more.
     */
    private static final int LIMIT = 4;
    private AgentWebView webView;
    private LinearLayout container;
    /**
     * Start offset taken from the "position" extra; it is sent as "start" and is the base of each
     * row's click position.
     */
    private int current;
    private TextView tvPaper;

    @Override
    protected void getBundle(Bundle extras) {
        super.getBundle(extras);
        // Bundle.getInt returns 0 when "position" is missing, so a plain launch requests from
        // start 0.
        current = extras.getInt("position");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newspaper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress();
        webView = findViewById(R.id.webView);
        //启用 javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        container = findViewById(R.id.container);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the normal point where progress ends, after getInfo's content has
                // loaded; the error paths close it themselves.
                dismissProgress();
            }
        });
        tvPaper = findViewById(R.id.tv_paper);
        RxHttp.postJson(BaseUrl.NEWS_PAPER)
                .add("limit", LIMIT)
                .add("isPublish", "1")
                .add("needContent", "no")
                .add("start", current)
                .asClass(GongGao_Info.class)
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(info -> {

                    if (info.getCode() == 0) {
                        // getList() may be null or empty; addMore handles both cases by leaving
                        // the screen.
                        addMore(info.getData().getList());
                    } else {
                        dismissProgress();
                        ToastUtil.showToast(info.getMsg());
                    }
                }, e -> {
                    Log.e("SheDu", "失败回调");
                    dismissProgress();
                    ToastUtil.showToast("网络连接失败");
                });
    }

    private void addMore(List<GongGao_Info.DataBean.ListBean> list) {

        // Cleared first so a repeated call does not stack rows from an earlier response.
        container.removeAllViews();
        if (list == null || list.size() == 0) {
            dismissProgress();
            ToastUtil.showToast("未发布早报");
            // The one-second delay lets the "未发布早报" toast show before the activity finishes with
            // nothing to display.
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
            return;
        }

        // size is min(list.size(), LIMIT): 6 items give 4, and 2 items give 2.
        int size = 0;
        if (list.size() >= LIMIT) {
            size = LIMIT;
        } else {
            size = list.size();
        }
        // With a single item there are no rows to list, so the row header and container are hidden
        // and only the web view remains.
        if (size == 1) {
            tvPaper.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }
        for (int i = 0; i < size; i++) {

            GongGao_Info.DataBean.ListBean listBean = list.get(i);
            // Item 0 is not listed as a row; its id drives getInfo, so the body shown in the web
            // view is always the first returned item.
            if (i==0){
                getInfo(listBean.getId());
                continue;
            }
            NewsPaperView view = new NewsPaperView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CViewUtil.dp2px(mContext, 33));
            container.addView(view, lp);
            view.setTitle(listBean.getTitle());
            // The last row has no divider below it; with size 4 that is the row for i = 3.
            if (i == size - 1) {
                view.hideDivider();
            }

            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    // With current 0, tapping the row for i = 2 starts a new screen that posts
                    // start 2, and the item it gets back first is shown in its web view.
                    bundle.putInt("position", current + finalI);
                    goActivity(NewsPaperActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Fetches one article by id appended to ARTICLE_INFO. It wraps the article's HTML with a style
     * block that zeroes border, margin and padding, plus a trailing transparent 1px paragraph, and
     * loads the result as text/html in UTF-8 with a null base URL.
     */
    private void getInfo(String id) {
        RxHttp.get(BaseUrl.ARTICLE_INFO + id)
                .asBaseParser(GongGao_Info.DataBean.ListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gongGao_info -> {


                    String content = gongGao_info.getContent();
                    String resetStyle = "<style>*,body,html,div,p,img{border:0;margin:0;padding:0;}</style>";
                     content =resetStyle+ content + "<p style=\"font-size:1px;color:transparent\">.</p>";
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

                }, e -> {
                    Log.e("SheDu", "失败回调");
                    dismissProgress();
                    ToastUtil.showToast("网络连接失败");
                });
    }
}
