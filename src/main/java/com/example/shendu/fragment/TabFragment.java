/*
 * Home tab screen: onCreateView inflates the layout, binds the views, wires their clicks and then
 * starts network loads for the notice line, the top banner and ad slot, and the live order counts.
 * Each load is observed on the main thread and writes straight into views bound here. The ad load
 * stores its response in a field that the ad click handler later reads, and it also posts the tip
 * view's screen position once per install. Pull-to-refresh and showing the fragment again re-run
 * loads. The real-time load's doFinally is what ends the refresh spinner. The bottom area swaps
 * three child fragments chosen by a TabLayout.
 */
package com.example.shendu.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.example.shendu.LoginActivity;
import com.example.shendu.R;
import com.example.shendu.Tab_BottomNavigationActivity;
import com.example.shendu.activity.GongGaoActivity;
import com.example.shendu.activity.JiSuanQiActivity;
import com.example.shendu.activity.My_OrderActivity;
import com.example.shendu.activity.NewsPaperActivity;
import com.example.shendu.activity.ShenDuMiaoTieActivity;
import com.example.shendu.activity.XmlShowActivity;
import com.example.shendu.base.BaseFragment;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.bean.RealTimeData;
import com.example.shendu.constant.EventConstant;
import com.example.shendu.fragment.home.Home_Bottom_TabFragment;
import com.example.shendu.fragment.home.Home_Bottom_TabFragment2;
import com.example.shendu.fragment.home.Home_Bottom_TabFragment3;
import com.example.shendu.infos.GongGao_Info;
import com.example.shendu.infos.HomeBenefitClass_Info;
import com.example.shendu.infos.Home_TopBanner_info;
import com.example.shendu.infos.ShouYeGuangGaoWeiInfo;
import com.example.shendu.utils.MoneyUtil;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.utils.event.EventBusUtil;
import com.example.shendu.widget.MyBanner;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.indicator.DrawableIndicator;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class TabFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Argument key; onCreateView reads the string stored under it from getArguments().
     */
    public static final String CONTENT = "content";
    private TextView tvNotice;
    private MyBanner mViewPagerHorizontal;
    private List<HomeBenefitClass_Info.DataBean.ListBean> benefitClassList;
    private Fragment[] mFragments;
    private TabLayout tabLayout;
    /**
     * Holds the list from the most recent banner response, whether or not it was passed to the
     * banner.
     */
    private List<Home_TopBanner_info.DataBean> bannerList;
    private ImageView home_second_banner;
    /**
     * Set only from a response with code 0 and a non-empty list, so the ad click handler can read
     * item 0. An empty reply hides the image but leaves the last stored value.
     */
    private ShouYeGuangGaoWeiInfo shouYeGuangGaoWeiInfo;
    private TextView tvRealTip,tvWaitCount,tvWaitAmt,tvIngCount,tvIngAmt;
    /**
     * Its spinner is turned off only in initRealTime's doFinally.
     */
    private SwipeRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText(getArguments().getString(CONTENT));

        View view = inflater.inflate(R.layout.home_page, null);

        refreshLayout=view.findViewById(R.id.swipe_refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        tvNotice=view.findViewById(R.id.home_top_notice_text);
        mViewPagerHorizontal=view.findViewById(R.id.home_top_bannerViewPager);
        tabLayout=view.findViewById(R.id.tablayout);
        TextView fuwudating=view.findViewById(R.id.home_fuwudating);
        TextView fabupiaoju=view.findViewById(R.id.home_fabupiaoju);
        TextView miaotiexunjia=view.findViewById(R.id.home_miaotiexunjia);
        TextView jisuanqi=view.findViewById(R.id.home_jisuanqi);
        View gengduo=view.findViewById(R.id.home_top_more_tvBtn);
        home_second_banner=view.findViewById(R.id.home_second_banner);
        tvRealTip=view.findViewById(R.id.tv_real_tip);
        tvRealTip.setOnClickListener(this);
        tvWaitCount=view.findViewById(R.id.tv_wait_count);
        tvWaitAmt=view.findViewById(R.id.tv_wait_amt);
        tvIngCount=view.findViewById(R.id.tv_ing_count);
        tvIngAmt=view.findViewById(R.id.tv_ing_amt);

        fuwudating.setOnClickListener(this);
        fabupiaoju.setOnClickListener(this);
        miaotiexunjia.setOnClickListener(this);
        jisuanqi.setOnClickListener(this);
        gengduo.setOnClickListener(this);
        home_second_banner.setOnClickListener(this);



        // These calls must follow the findViewById assignments above, because each one uses those
        // fields. The indicator and lifecycle observer are set before initBanner's data can
        // arrive.
        initHorizontalBanner();
        initNotice();
        initBanner();
        initBottomTabs();
        initRealTime();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reapplies the transparent status bar, reloads the notice and live
        // counts, and resumes banner autoplay. The banner images and ad slot are not reloaded
        // here. Hiding only stops autoplay.
        if (!hidden) {
            UltimateBarX.with(this).transparent().light(false).applyStatusBar();
            initNotice();
            initRealTime();
            mViewPagerHorizontal.start();
        }else {
            mViewPagerHorizontal.stop();
        }
    }

    //公告信息
    private void initNotice() {
        // Asks for page 1 with a limit of 1, so only the newest notice is shown. Code 0 is
        // success; any other code shows the server message as a toast. A network error is only
        // logged, and the previous text and click target stay.
        RxHttp.postJson(BaseUrl.GongGaoUrl)
                .add("limit",1)
                .add("page",1)
                .asClass(GongGao_Info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gongGao_info -> {
                    if(gongGao_info.getCode()==0){
                        List<GongGao_Info.DataBean.ListBean> datas = gongGao_info.getData().getList();
                        if(datas!=null&&datas.size()>0){
                            GongGao_Info.DataBean.ListBean data = datas.get(0);
                            tvNotice.setText(data.getTitle());
                            //加载webview显示
                            tvNotice.setOnClickListener(v -> {
                                Intent intent=new Intent(mContext, XmlShowActivity.class);
                                intent.putExtra("weburl",data.getContent());
                                intent.putExtra("type","公告详情");
                                startActivity(intent);
                            });
                        }

                    }else{
                        ToastUtil.showToast(gongGao_info.getMsg());
                    }
                },throwable -> Log.e("SheDu","失败回调"));
    }
    //实时行情
    private void initRealTime() {
        // The parser hands the subscriber the RealTimeData payload directly. Each DTO is written
        // only when present, so a missing part leaves its two views unchanged.
        RxHttp.postJson(BaseUrl.HOME_REAL_TIME)
                .asBaseParser(RealTimeData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        // doFinally runs after success and after error alike, so the spinner stops
                        // either way. The null check covers a run that ends before the view is
                        // bound.
                        if(refreshLayout!=null&&refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                    }
                })
                .subscribe(info -> {
                    RealTimeData.WaitTakeOrderDTO waitTakeOrderDTO = info.getWaitTakeOrder();
                    RealTimeData.TradingOrderDTO tradingOrderDTO = info.getTradingOrder();
                    if(waitTakeOrderDTO!=null){
                        tvWaitCount.setText(waitTakeOrderDTO.getWaitOrderCount());
                        tvWaitAmt.setText(MoneyUtil.moneyFormat(waitTakeOrderDTO.getWaitOrderAmt()));
                    }
                    if(tradingOrderDTO!=null){
                        tvIngCount.setText(tradingOrderDTO.getTradingCount());
                        tvIngAmt.setText(MoneyUtil.moneyFormat(tradingOrderDTO.getTradingAmt()));
                    }
                }, throwable -> Log.e("ShenDu", "失败"));
    }
    //初始化banner
    private void initBanner() {
        //轮播图
        RxHttp.postJson(BaseUrl.HomeBannerUrl)
                .asClass(Home_TopBanner_info.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(home_topBanner_info -> {
                    bannerList = home_topBanner_info.getData();
                    // The banner receives data only when the list is non-empty and its first item
                    // has a non-empty URL. For example, an empty list or a first URL of "" leaves
                    // the banner showing its previous images.
                    if (bannerList != null && !bannerList.isEmpty() && bannerList.get(0).getUrl() != null && !bannerList.get(0).getUrl().equals("")) {
                        mViewPagerHorizontal.setData(bannerList);
                    }
                }, throwable -> {
                    Log.e("ShenDu","失败");
                });
        //广告位
        RxHttp.postJson(BaseUrl.ShouYeGuangGaoWeiUrl)
                .asClass(ShouYeGuangGaoWeiInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<ShouYeGuangGaoWeiInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ShouYeGuangGaoWeiInfo shouYeGuangGaoWeiInfo) {
                        // Only code 0 changes the image. An empty list hides it; otherwise item
                        // 0's URL loads, with placeholder and error images.
                        if (shouYeGuangGaoWeiInfo.getCode()==0){
                            List<ShouYeGuangGaoWeiInfo.DataBean> data = shouYeGuangGaoWeiInfo.getData();
                            if (data.size()== 0){
                                home_second_banner.setVisibility(View.GONE);
                            }else {
                                TabFragment.this.shouYeGuangGaoWeiInfo = shouYeGuangGaoWeiInfo;
                                home_second_banner.setVisibility(View.VISIBLE);
                                Glide.with(home_second_banner).load(data.get(0).getUrl()).placeholder(R.mipmap.home_second_pic).error(R.mipmap.home_center_pic).into(home_second_banner);
                            }
                        }
                        //只在首次时发送位置
                        if(!TextUtils.isEmpty(Preferences.getValue("newsPaper", ""))){
                            return;
                        }
                        Preferences.setValue("newsPaper", "1");
                        //将当前的控件所在位置通过EventBus发出
                        tvRealTip.post(new Runnable() {
                            @Override
                            public void run() {
                                //获取控件在屏幕上的坐标
                                int[] location = new int[2];
                                tvRealTip.getLocationOnScreen(location);
                                EventCenter event = new EventCenter<>(EventConstant.TIP_LOCATION);
                                event.setData(location);
                                EventBus.getDefault().post(event);
                            }
                        });
                    }

                    // Errors are swallowed. The ad image keeps its state, and the location event
                    // is not sent on this load.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Also called on each refresh. It ties the banner to this fragment's lifecycle and replaces
     * its indicator with a new one built from the normal and selected drawables.
     */
    private void initHorizontalBanner() {
        mViewPagerHorizontal.addBannerLifecycleObserver(this);
        DrawableIndicator indicator = new DrawableIndicator(mContext,
                R.mipmap.banner_indicator_normal,
                R.mipmap.banner_indicator_selected);
        mViewPagerHorizontal.setIndicator(indicator);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        // The service hall, publish and quote entries need a login and company certification. The
        // calculator, notice list, ad and tip entries open with no checks.
        switch (v.getId()) {
            case R.id.home_fuwudating:
                // An empty stored token is treated as logged out, and the user is sent to the
                // login screen.
                if (TextUtils.isEmpty(Preferences.getValue("token", ""))){
                    ToastUtil.showToast("请先进行登录");
                    intent=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                }else {
                    // A missing "qiyerenzheng" value reads as 0, so a user who was never set
                    // counts as uncertified.
                    if (Preferences.getValue("qiyerenzheng", 0)==0){
                        ToastUtil.showToast("您未进行企业认证，请去电脑端认证再进行操作");
                    }else {
                        // The tab switch happens only when the host is
                        // Tab_BottomNavigationActivity. The content and the bottom bar are both
                        // set to the same index (1 here, 2 for publish) so they stay in step.
                        if (getActivity() instanceof Tab_BottomNavigationActivity) {
                            ((Tab_BottomNavigationActivity) getActivity()).changeFragment(1);
                            ((Tab_BottomNavigationActivity) getActivity()).setmBottomItem(1);
                        }
                    }
                }
                break;
            case R.id.home_fabupiaoju:
                if (TextUtils.isEmpty(Preferences.getValue("token", ""))){
                    ToastUtil.showToast("请先进行登录");
                    intent=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                }else {
                    if (Preferences.getValue("qiyerenzheng", 0)==0){
                        ToastUtil.showToast("您未进行企业认证，请去电脑端认证再进行操作");
                    }else {
                        if (getActivity() instanceof Tab_BottomNavigationActivity) {
                            ((Tab_BottomNavigationActivity) getActivity()).changeFragment(2);
                            ((Tab_BottomNavigationActivity) getActivity()).setmBottomItem(2);
                        }
                    }

                }

                break;
            case R.id.home_miaotiexunjia:
                if (TextUtils.isEmpty(Preferences.getValue("token", ""))){
                    ToastUtil.showToast("请先进行登录");
                    intent=new Intent(getActivity(),LoginActivity.class);
                    startActivity(intent);
                }else {

                    if (Preferences.getValue("qiyerenzheng", 0)==0){
                        ToastUtil.showToast("您未进行企业认证，请去电脑端认证再进行操作");
                    }else {
                        intent=new Intent(getActivity(),ShenDuMiaoTieActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.home_jisuanqi:
                intent=new Intent(getActivity(),JiSuanQiActivity.class);
                startActivity(intent);
                break;
            case R.id.home_top_more_tvBtn:
                intent=new Intent(getActivity(),GongGaoActivity.class);
                startActivity(intent);
                break;
            case R.id.home_second_banner:
                // Until an ad has loaded there is nothing to open.
                if (shouYeGuangGaoWeiInfo == null) return;
                // Item 0 is present here because the field is assigned only after a non-empty list
                // was seen.
                ShouYeGuangGaoWeiInfo.DataBean dataBean = shouYeGuangGaoWeiInfo.getData().get(0);
                // An ad with no link does nothing when tapped.
                if (TextUtils.isEmpty(dataBean.getHref()))return;
                intent = new Intent(getActivity(), XmlShowActivity.class);
                intent.putExtra("weburl", dataBean.getHref());
                intent.putExtra("type", dataBean.getType());
                startActivity(intent);
                break;
            case R.id.tv_real_tip:
                // Opened through BaseFragment's goActivity helper, with no login check.
                goActivity(NewsPaperActivity.class);
                break;

        }
    }

    private void initBottomTabs() {
        // Title order must match the mFragments indexes and the tab positions, because
        // onTabSelected passes the tab position straight to changeFragment.
        String[] title = {"银票实时价格", "商票近期价格", "市场数据"};
        //创建数组存放fragment
        mFragments = new Fragment[3];
        mFragments[0]= Home_Bottom_TabFragment.newInstance();
        mFragments[1]= Home_Bottom_TabFragment2.newInstance();
        mFragments[2]= Home_Bottom_TabFragment3.newInstance();
        // The select listener is added only after the tabs. Adding the first tab selects it
        // without calling the listener, so the first fragment and the first bold title are set by
        // hand.
        changeFragment(0);
        TabLayout.Tab tab1 = tabLayout.newTab().setText(title[0]);
        TabLayout.Tab tab2 = tabLayout.newTab().setText(title[1]);
        TabLayout.Tab tab3 = tabLayout.newTab().setText(title[2]);

        // The helper may return null, so every typeface change is guarded.
        TextView tv1 = My_OrderActivity.getFieldTv(tab1.view);
        if (tv1 != null) {
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        final TextView tv2 = My_OrderActivity.getFieldTv(tab2.view);
        final TextView tv3 = My_OrderActivity.getFieldTv(tab3.view);

        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);
        //设置fragment的切换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeFragment(tab.getPosition());
                //当tab被选择时获取上面的textview并且将其加粗
                if (tv1 != null && tv2 != null && tv3 != null) {
                    tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    switch (tab.getPosition()) {
                        case 0:
                            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            break;
                        case 1:
                            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            break;
                        case 2:
                            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * replace removes whatever child is in the container and shows the cached instance for that
     * index. The index must be 0 to 2 because the array holds three fragments. commit is
     * asynchronous, so the swap happens on a later frame.
     */
    private void changeFragment(int position) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.mfl_bottom, mFragments[position]);
        ft.commit();
    }

    /**
     * Re-runs every load except the bottom tabs. Only the real-time load clears the spinner. The
     * REFRESH_HOME string event is then posted through EventBusUtil for its subscribers.
     */
    @Override
    public void onRefresh() {
        //刷新轮播图、广告位、公告、实时行情
        initHorizontalBanner();
        initNotice();
        initBanner();
        initRealTime();
        EventBusUtil.postString(EventConstant.REFRESH_HOME);
    }
}
