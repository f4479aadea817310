/*
 * Shows a market summary: a date, two member counts and six HomeMarketItemView blocks, all filled
 * from one HomeMarketBean fetched by GET from HOME_MARKET_DATA. onCreateView keeps the inflated
 * root so the response callback can look up the views, then shows progress and starts initData. A
 * home refresh event calls initData again.
 */
package com.example.shendu.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.shendu.R;
import com.example.shendu.base.BaseFragment;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.constant.EventConstant;
import com.example.shendu.bean.HomeMarketBean;
import com.example.shendu.widget.HomeMarketItemView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;

public class Home_Bottom_TabFragment3 extends BaseFragment {

    public static Home_Bottom_TabFragment3 newInstance() {
        return new Home_Bottom_TabFragment3();
    }

    /**
     * Set in onCreateView before any request starts; every field is found through it when a
     * response arrives.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.home_bottom_fragment3, null);
        // Progress is shown here rather than in initData, so a refresh event reloads without
        // showing it, while initData still dismisses it on either outcome.
        showProgress();
        initData();
        return rootView;
    }
    //处理 事件
    @Override
    protected void onEventComing(EventCenter center) {
        super.onEventComing(center);
        if (EventConstant.REFRESH_HOME.equals(center.getEventMsg())) {
            initData();
        }
    }

    private void initData() {
        RxHttp.get(BaseUrl.HOME_MARKET_DATA)
                .asBaseParser(HomeMarketBean.class)
                .observeOn(AndroidSchedulers.mainThread())//返回主线程
                .subscribe(dataBean -> {
                    TextView tvDate = rootView.findViewById(R.id.textView37);
                    TextView tvEcds = rootView.findViewById(R.id.tv_ecds);
                    TextView tvMember = rootView.findViewById(R.id.tv_member);
                    tvDate.setText(dataBean.getStsDate());
                    // String.valueOf turns the member counts into text; an int passed straight to
                    // setText would be taken as a resource id.
                    tvEcds.setText(String.valueOf(dataBean.getEcdsMemNum()));//金融服务组织会员(家)
                    tvMember.setText(String.valueOf(dataBean.getTrxMemNum()));//商业核心企业会员(家)
                    //承兑
                    HomeMarketItemView hmiv1 = rootView.findViewById(R.id.hmiv1);
                    // The first three blocks take the daily figures for acceptance, discount and
                    // trade, each as a count label with its value and an amount label in units of
                    // 100 million yuan.
                    hmiv1.setData("承兑张数/张", dataBean.getDayAcceptNum(), "承兑金额/亿元", dataBean.getDayAcceptAmount());
                    //贴现
                    HomeMarketItemView hmiv2 = rootView.findViewById(R.id.hmiv2);
                    hmiv2.setData("贴现张数/张", dataBean.getDayDiscountNum(), "贴现金额/亿元", dataBean.getDayDiscountAmount());
                    //交易
                    HomeMarketItemView hmiv3 = rootView.findViewById(R.id.hmiv3);
                    hmiv3.setData("交易笔数/笔", dataBean.getDayTradeNum(), "交易金额/亿元", dataBean.getDayTradeAmount());
                    // hideLine is called on the last block of each group of three, hmiv3 here and
                    // hmiv6 below.
                    hmiv3.hideLine();

                    HomeMarketItemView hmiv4 = rootView.findViewById(R.id.hmiv4);
                    // The next three blocks repeat the same labels with the yearly figures.
                    hmiv4.setData("承兑张数/张", dataBean.getYearAcceptNum(), "承兑金额/亿元", dataBean.getYearAcceptAmount());
                    HomeMarketItemView hmiv5 = rootView.findViewById(R.id.hmiv5);
                    hmiv5.setData("贴现张数/张", dataBean.getYearDiscountNum(), "贴现金额/亿元", dataBean.getYearDiscountAmount());

                    HomeMarketItemView hmiv6 = rootView.findViewById(R.id.hmiv6);
                    hmiv6.setData("交易笔数/笔", dataBean.getYearTradeNum(), "交易金额/亿元", dataBean.getYearTradeAmount());
                    hmiv6.hideLine();
                    // Progress is dismissed only after all views are filled; on error it is
                    // dismissed and the views keep their previous text.
                    dismissProgress();
                }, throwable -> {
                    dismissProgress();
                    throwable.printStackTrace();
                });
    }

    @Override
    protected boolean bindEventBus() {
        return true;
    }
}
