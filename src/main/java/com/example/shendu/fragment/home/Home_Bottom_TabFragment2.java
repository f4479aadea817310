/*
 * Shows a fixed, non-scrolling list of BsTicketBean rows fetched from BS_PRICE_DATA through
 * HomeBottomAdapter2. onCreateView sets the screen density conversion, builds the list and
 * triggers the first load with initDataShang. A home refresh event repeats the same request and
 * replaces the rows on success.
 */
package com.example.shendu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shendu.R;
import com.example.shendu.adapter.HomeBottomAdapter2;
import com.example.shendu.base.BaseFragment;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.base.BsTicketBean;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.constant.EventConstant;
import com.example.shendu.widget.recycler.TopBottomLinearDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import me.jessyan.autosize.AutoSize;

import rxhttp.wrapper.param.RxHttp;

public class Home_Bottom_TabFragment2 extends BaseFragment {

    public static Home_Bottom_TabFragment2 newInstance() {
        return new Home_Bottom_TabFragment2();
    }

    /**
     * Stores title in the arguments under the key given by type, so the key varies with the
     * caller.
     */
    public static Home_Bottom_TabFragment2 newInstance(String type, String title) {
        Home_Bottom_TabFragment2 fragment = new Home_Bottom_TabFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(type, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private HomeBottomAdapter2 mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation so the layout is measured against a 375-unit design width; the
        // true flag bases the conversion on width.
        AutoSize.autoConvertDensity(getActivity(), 375f, true);//配置适配比例
        View inflate = inflater.inflate(R.layout.home_bottom_fragment2, null);
        RecyclerView home_recyclerView = inflate.findViewById(R.id.home_recyclerView);
        //设置分隔线
        home_recyclerView.addItemDecoration(new TopBottomLinearDecoration(DividerItemDecoration.VERTICAL));

        mAdapter = new HomeBottomAdapter2();
        // Vertical scrolling is disabled in the layout manager, so the list does not scroll by
        // itself.
        home_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        home_recyclerView.setAdapter(mAdapter);
        initDataShang();

        return inflate;

    }
    //处理 事件
    @Override
    protected void onEventComing(EventCenter center) {
        super.onEventComing(center);
        if (EventConstant.REFRESH_HOME.equals(center.getEventMsg())) {
            initDataShang();
        }
    }

    //拿到 商兑名单 的数据
    private void initDataShang() {
        showProgress();
        // Sends a JSON body with a single "1" field holding an empty string. A non-null list
        // replaces the adapter data. Progress is dismissed on success and on error, and the old
        // rows stay on error.
        RxHttp.postJson(BaseUrl.BS_PRICE_DATA)
                .add("1", "")
                .asBaseParserList(BsTicketBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> {
                    if (dataBean != null) {
                        mAdapter.setNewData(dataBean);
                    }
                    dismissProgress();
                }, throwable -> {
                    dismissProgress();
                    throwable.printStackTrace();
                });
    }

    /**
     * Always true; onEventComing reloads on the refresh event.
     */
    @Override
    protected boolean bindEventBus() {
        return true;
    }
}
