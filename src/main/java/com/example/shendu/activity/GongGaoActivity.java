/*
 * Shows a paged list of announcements in a YCRefreshView. GongGaoGetList posts a limit of 15 and
 * the current page number, appends the returned rows to the shared adapter and advances currPage
 * on success. Initial load, load-more and pull-to-refresh all go through it. Pull-to-refresh
 * resets the page to 1 and clears the adapter before reloading. Tapping a row opens
 * XmlShowActivity with that row's content.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.shendu.R;
import com.example.shendu.adapter.GongGaoAdapter;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.GongGao_Info;
import com.example.shendu.utils.ToastUtil;

import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.inter.OnErrorListener;
import org.yczbj.ycrefreshviewlib.inter.OnItemClickListener;
import org.yczbj.ycrefreshviewlib.inter.OnLoadMoreListener;
import org.yczbj.ycrefreshviewlib.inter.OnNoMoreListener;
import org.yczbj.ycrefreshviewlib.view.YCRefreshView;

import rxhttp.wrapper.param.RxHttp;

public class GongGaoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    YCRefreshView gonggao_mYCRecView;
    /**
     * Next page to request: it starts at 1, goes up by one only after a successful response, and
     * onRefresh sets it back to 1.
     */
    int currPage = 1;
    GongGaoAdapter gongGaoAdapter = new GongGaoAdapter(this);
    @Override
    protected int getLayoutId() {
        return R.layout.gonggao_list;
    }


    private List<Map<String, String>> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void GongGaoGetList() {


        // No observeOn is applied to this chain, so the success handler switches to the main
        // thread with runOnUiThread before it touches the adapter and the list view.
        RxHttp.postJson(BaseUrl.GongGaoUrl)
                .add("limit", 15)
                .add("page", currPage)
                .asClass(GongGao_Info.class)

                .subscribe(info ->


                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        // Code 0 means success, and the rows are appended rather
                                        // than replaced, so page 2 follows page 1. Any other code
                                        // shows the server message and pauses load-more, so the
                                        // footer stops requesting.
                                        if (info.getCode() == 0) {
                                            gongGaoAdapter.addAll(info.getData().getList());
                                            currPage++;
                                            gonggao_mYCRecView.showRecycler();
                                        } else {

                                            ToastUtil.showToast(info.getMsg());
                                            gongGaoAdapter.pauseMore();
                                        }

                                    }
                                }),


                        e ->

                        {

                            // A network or parse failure is only logged, and currPage and the
                            // adapter stay as they were.
                            Log.e("SheDu", "失败回调");
                        }


                );

    }

    private void initView() {


        gonggao_mYCRecView = findViewById(R.id.gonggao_mYCRecView);
        gonggao_mYCRecView.setRefreshListener(this);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);

        gonggao_mYCRecView.setLayoutManager(layoutmanager);
        gonggao_mYCRecView.setAdapter(gongGaoAdapter);
        // The first page is requested before the click and footer listeners below are attached.
        GongGaoGetList();
        gongGaoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The bounds check skips any position outside the adapter's current data, for
                // example right after a refresh has cleared it.
                if (gongGaoAdapter.getAllData().size() > position && position >= 0) {

                    Intent intent = new Intent(GongGaoActivity.this, XmlShowActivity.class);
                    intent.putExtra("weburl", gongGaoAdapter.getAllData().get(position).getContent());
                    intent.putExtra("type", "公告详情");
                    startActivity(intent);

                }




            }


        });


        // Reaching the footer requests the next page, using whatever currPage holds at that
        // moment.
        gongGaoAdapter.setMore(R.layout.bottom_view_refash_style, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                GongGaoGetList();
            }
        });



        gongGaoAdapter.setError(R.layout.bottom_view_error_style, new OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing the error footer pauses load-more, and tapping it resumes loading; the
                // no-more footer below likewise pauses it.
                gongGaoAdapter.pauseMore();
            }

            @Override
            public void onErrorClick() {

                gongGaoAdapter.resumeMore();
            }
        });

        gongGaoAdapter.setNoMore(R.layout.bottom_view_nomore_style, new OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {

                gongGaoAdapter.pauseMore();

            }

            @Override
            public void onNoMoreClick() {





            }
        });





    }

    @Override
    public void onRefresh() {


        // The order matters: the page is reset and the old rows are cleared before the request,
        // otherwise page 1 would be appended after the old rows.
        currPage=1;
        gongGaoAdapter.clear();
        GongGaoGetList();

    }
}
