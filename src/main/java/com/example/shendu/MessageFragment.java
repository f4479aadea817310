/*
 * Shows a paged list of messages of one type, which is passed in through arguments at creation.
 * initView wires pull-to-refresh and load-more to requestMessageInfo; initData then reads the type
 * and asks for page 1. A first page replaces the list, while later pages are appended and tell the
 * adapter whether more remain. Type 4 uses the history URL and sends no type or status filter.
 */
package com.example.shendu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.MessageInfoEntity;
import com.example.shendu.infos.MessageInfoEntityW;
import com.example.shendu.utils.ObjectUtils;
import com.example.shendu.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class MessageFragment extends Fragment {
    private SwipeRefreshLayout swView;
    private MessageAdapter messageAdapter;
    /**
     * The page the server last reported; load-more asks for the one after it.
     */
    private int currentPage = 1;
    /**
     * Stays -1 when no arguments were given, and then every request stops with a toast.
     */
    private int messageType = -1;

    /**
     * Creates the fragment with the type in its arguments, so the type is read again if the
     * fragment is re-created.
     */
    public static MessageFragment getInstance(int type) {
        MessageFragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // initView must run first: the request's callbacks use swView and messageAdapter.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            messageType = bundle.getInt("type");
        }
        // A re-created view has a new, empty adapter, so it starts again from page 1.
        requestMessageInfo(1);
    }

    private void requestMessageInfo(int page) {
        if (messageType == -1) {
            ToastUtil.showToast("数据异常,请联系管理员！");
            return;
        }
        String url = BaseUrl.Notice_MESSAGE_UEL;
        if (messageType == 4) {
            url = BaseUrl.HISTORY_MESSAGE_UEL;
        }
        // Ten items are requested per page.
        RxHttpJsonParam rxHttpJsonParam = RxHttp.postJson(url).add("page", page).add("limit", 10);
        if (messageType != 4) {
            rxHttpJsonParam.add("type", messageType);
            rxHttpJsonParam.add("status", 1);
        }
        // A response that is unsuccessful or has no page fails as an error does: a toast, and a
        // load-more footer that offers to retry.
        rxHttpJsonParam
                .asClass(MessageInfoEntityW.class)
                .filter(w -> w.isSuccess() && w.getPage() != null)
                .switchIfEmpty(Observable.error(new IllegalStateException("no page")))
                .map(MessageInfoEntityW::getPage)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{
                    // doFinally runs after success or error, so the refresh spinner never stays
                    // on.
                    if (swView.isRefreshing()) {
                        swView.setRefreshing(false);
                    }
                })
                .subscribe(data -> {
                    List<MessageInfoEntity.ListBean> list = data.getList();
                    // Taken from the response rather than from the page asked for.
                    currentPage = data.getCurrPage();
                    // Page 1, whether from pull-to-refresh or the first load, replaces every row.
                    if (currentPage == 1) {
                        messageAdapter.setNewData(list);
                    } else {
                        if (!ObjectUtils.isEmpty(list)) {
                            messageAdapter.addData(list);
                        }
                        // For example, currPage 3 of totalPage 3 ends load-more, while 2 of 3
                        // leaves it open for page 3.
                        if (currentPage >= data.getTotalPage()) {
                            messageAdapter.loadMoreEnd();
                        } else {
                            messageAdapter.loadMoreComplete();
                        }
                    }
                }, e -> {
                    ToastUtil.showToast("数据异常,请联系管理员!");
                    // This is called even when page 1 failed.
                    messageAdapter.loadMoreFail();
                });
    }

    private void initView(View view) {
        swView = view.findViewById(R.id.swipe_refreshLayout_fragment_message);
        // A refresh asks for page 1, whose result replaces the list.
        swView.setOnRefreshListener(() -> requestMessageInfo(1));
        messageAdapter = new MessageAdapter(R.layout.item_message_fragment);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_fragment_message);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After page 2 arrives, currentPage is 2 and the next scroll to the end asks for
                // page 3.
                requestMessageInfo(currentPage + 1);
            }
        }, recyclerView);

    }
}
