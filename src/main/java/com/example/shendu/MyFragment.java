/*
 * Builds a signed-in user's account page from four things: profile text from Preferences,
 * order-count badges for the seller and buyer roles, balance and total-income amounts, and an
 * optional banner image. onCreateView inflates the layout, and initView binds every view, links
 * two horizontal scrollers to their page dots and sends every click to onClick. onResume, and
 * onHiddenChanged after the first reveal, re-read the profile and, when a token is stored, call
 * setTextCount and then getOrderCount. getOrderCount starts four independent RxHttp requests whose
 * results write the badges, the available and totalIncome fields and the banner data. onClick
 * reads those fields to open activities, and most targets first need a stored certification flag
 * and, for money pages, a loaded balance.
 */
package com.example.shendu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.shendu.activity.AmountBankInfoActivity;
import com.example.shendu.activity.BankInfoActivity;
import com.example.shendu.activity.JiangLiMingXiActivity;
import com.example.shendu.activity.MarginActivity;
import com.example.shendu.activity.MessageActivity;
import com.example.shendu.activity.My_OrderActivity;
import com.example.shendu.activity.ProtectAccountActivity;
import com.example.shendu.activity.WithDrawActivity;
import com.example.shendu.activity.XmlShowActivity;
import com.example.shendu.activity.setting.SettingActivity;
import com.example.shendu.base.BaseFragment;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.infos.LeiJiShouYi_Info;
import com.example.shendu.infos.MyGuangGaoWeiInfo;
import com.example.shendu.infos.My_OrderCount_Info;
import com.example.shendu.utils.ObjectUtils;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.MyHorizontalScrollView;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import me.jessyan.autosize.AutoSize;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * Registers itself as the click listener of every tappable view, so one onClick method dispatches
 * on the view id.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    private ImageView my_touxiang;
    private TextView user_Nicknames;
    private TextView phoneNumber;
    private TextView my_shezhi;
    private TextView my_msg;

    private TextView my_jianglimingxi;
    private TextView tixian;
    private TextView shouyimingchen;
    /**
     * Shows the balance, written by the balance response and by the mask toggle in onClick.
     */
    private TextView my_tixianjine;
    private TextView my_minganwen, my_rilv;
    /**
     * Mask state of the two amount texts: 0 shows the numbers and 1 shows the star placeholder.
     * Only the toggle branch in onClick flips it.
     */
    private int isMingAnWen = 0;

    /**
     * Shows total income; it is written in the same two places as my_tixianjine.
     */
    private TextView leijishouyi;
    private ImageView center_xuanchuantu;

    //卖家的订单数显示
    private TextView piao_allOrder, piao_daijiedan, piao_daiqueren, piao_daizhifu, piao_daibeishu, piao_daiqianshou, piao_daishenhe, piao_jiaoyanzhong, piao_dingdanwancheng, piao_dingdanshibai, piao_xiajia;
    //卖家的未读数
    private TextView piao_daijiedan_unread, piao_daiqeuren_unread, piao_daizhifu_unread, piao_daibeishu_unread, piao_daiqianshou_unread, piao_daishenhe_unread, piao_jiaoyanzhong_unread, piao_dingdanwancheng_unread, piao_dingdanshibai_unread, piao_xiajia_unread;

    //买家的订单数显示
    private TextView zi_allOrder, zi_daiqueren, zi_daizhifu, zi_daibeishu, zi_daiqianshou, zi_jiaoyanzhong, zi_dingdanwancheng, zi_dingdanshibai;
    //买家的未读数
    private TextView zi_daiqueren_unread, zi_daizhifu_unread, zi_daibeishu_unread, zi_daiqianshou_unread, zi_jiaoyanzhong_unread, zi_dingdanwancheng_unread, zi_dingdanshibai_unread;
    /**
     * Account image buttons. Their clicks reach their branches only after the certification check
     * in onClick passes.
     */
    private ImageView imageView_dianzizhanghu, imageView_yinhangzhanghu, imageView_baozhengjinzhanghu;
    /**
     * Last banner response that had at least one entry. The banner click reads the first entry's
     * href and type from it.
     */
    private MyGuangGaoWeiInfo myGuangGaoWeiInfo;
    private Handler handler;
    /**
     * Stays false until the first time onHiddenChanged reports the fragment as shown. That first
     * reveal makes no network refresh; later reveals do.
     */
    private boolean notFirst;


    // 水平滚动容器
    private  MyHorizontalScrollView horizontalScrollView;
    /**
     * Second scroller, which drives first_indicator2 and second_indicator2.
     */
    private  MyHorizontalScrollView horizontalScrollView2;

    /**
     * Marks a balance that has not loaded yet. The int -1 is widened to -1.0 when compared with
     * the double field.
     */
    private static int DEFAULT_AVAILABLE = -1;
    /**
     * Raw balance from the server, in hundredths of the displayed unit: 12345 is shown as 123.45.
     * It stays at -1 until a successful balance response with data arrives.
     */
    private double available = DEFAULT_AVAILABLE;
    private static int DEFAULT_LEIJISHOUYI = -1;
    /**
     * Raw total income, in the same hundredths as available, and with the same -1 value until it
     * loads.
     */
    private double totalIncome = DEFAULT_LEIJISHOUYI;

    // 指示器视图
    private TextView first_indicator;
    private TextView second_indicator;
    private TextView first_indicator2;
    private TextView second_indicator2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Density is adapted before inflation, so dimensions resolved while inflating use the
        // 375-unit design width, based on screen width.
        AutoSize.autoConvertDensity(getActivity(), 375f, true);
        // Inflated without a parent, so the root element's layout_ attributes get no LayoutParams
        // from this call.
        View view = inflater.inflate(R.layout.my, null);
        initView(view);


        return view;
    }

    private String st_tixianjine;

    /**
     * Binds every view field, attaches both scroll listeners and registers the click targets.
     * Every other method reads these fields, and they stay null until this runs.
     */
    private void initView(View view) {
        my_touxiang = view.findViewById(R.id.my_touxiang);
        user_Nicknames = view.findViewById(R.id.user_Nicknames);
        phoneNumber = view.findViewById(R.id.phoneNumber);
        my_shezhi = view.findViewById(R.id.my_shezhi);
        my_msg = view.findViewById(R.id.my_msg);

        shouyimingchen = view.findViewById(R.id.shouyimingchen);
        my_jianglimingxi = view.findViewById(R.id.my_jianglimingxi);
        my_tixianjine = view.findViewById(R.id.my_tixianjine);
        my_minganwen = view.findViewById(R.id.my_minganwen);
        my_rilv = view.findViewById(R.id.my_rilv);
        leijishouyi = view.findViewById(R.id.leijishouyi);
        tixian = view.findViewById(R.id.tixian);
        center_xuanchuantu = view.findViewById(R.id.center_xuanchuantu);


        //卖家的订单布局
        piao_allOrder = view.findViewById(R.id.piao_allOrder);

        piao_daijiedan = view.findViewById(R.id.piao_daijiedan);

        piao_daijiedan_unread = view.findViewById(R.id.piao_daijiedan_unread);

        piao_daiqueren = view.findViewById(R.id.piao_daiqueren);

        piao_daiqeuren_unread = view.findViewById(R.id.piao_daiqeuren_unread);

        piao_daizhifu = view.findViewById(R.id.piao_daizhifu);

        piao_daizhifu_unread = view.findViewById(R.id.piao_daizhifu_unread);

        piao_daibeishu = view.findViewById(R.id.piao_daibeishu);

        piao_daibeishu_unread = view.findViewById(R.id.piao_daibeishu_unread);

        piao_daiqianshou = view.findViewById(R.id.piao_daiqianshou);

        piao_daiqianshou_unread = view.findViewById(R.id.piao_daiqianshou_unread);

        piao_daishenhe = view.findViewById(R.id.piao_daishenhe);

        piao_daishenhe_unread = view.findViewById(R.id.piao_daishenhe_unread);

        piao_jiaoyanzhong = view.findViewById(R.id.piao_jiaoyanzhong);

        piao_jiaoyanzhong_unread = view.findViewById(R.id.piao_jiaoyanzhong_unread);

        piao_dingdanwancheng = view.findViewById(R.id.piao_dingdanwancheng);

        piao_dingdanwancheng_unread = view.findViewById(R.id.piao_dingdanwancheng_unread);

        piao_dingdanshibai = view.findViewById(R.id.piao_dingdanshibai);

        piao_dingdanshibai_unread = view.findViewById(R.id.piao_dingdanshibai_unread);

        piao_xiajia = view.findViewById(R.id.piao_xiajia);

        piao_xiajia_unread = view.findViewById(R.id.piao_xiajia_unread);


        //买家的订单布局
        zi_allOrder = view.findViewById(R.id.zi_allOrder);

        zi_daiqueren = view.findViewById(R.id.zi_daiqueren);

        zi_daiqueren_unread = view.findViewById(R.id.zi_daiqueren_unread);

        zi_daizhifu = view.findViewById(R.id.zi_daizhifu);

        zi_daizhifu_unread = view.findViewById(R.id.zi_daizhifu_unread);

        zi_daibeishu = view.findViewById(R.id.zi_daibeishu);

        zi_daibeishu_unread = view.findViewById(R.id.zi_daibeishu_unread);

        zi_daiqianshou = view.findViewById(R.id.zi_daiqianshou);

        zi_daiqianshou_unread = view.findViewById(R.id.zi_daiqianshou_unread);

        zi_jiaoyanzhong = view.findViewById(R.id.zi_jiaoyanzhong);

        zi_jiaoyanzhong_unread = view.findViewById(R.id.zi_jiaoyanzhong_unread);

        zi_dingdanwancheng = view.findViewById(R.id.zi_dingdanwancheng);

        zi_dingdanwancheng_unread = view.findViewById(R.id.zi_dingdanwancheng_unread);

        zi_dingdanshibai = view.findViewById(R.id.zi_dingdanshibai);

        zi_dingdanshibai_unread = view.findViewById(R.id.zi_dingdanshibai_unread);


        imageView_dianzizhanghu = view.findViewById(R.id.img_dianzizhanghu);
        imageView_yinhangzhanghu = view.findViewById(R.id.img_yinhangzhanghu);
        imageView_baozhengjinzhanghu = view.findViewById(R.id.img_baozhengjin);
        // Kept as a local: only its click matters, and onClick identifies it by id.
        ImageView img_shendumi = view.findViewById(R.id.img_shendumi);
        img_shendumi.setOnClickListener(this);


        // 绑定主布局及指示器
        horizontalScrollView = view.findViewById(R.id.hslv);
        horizontalScrollView2 = view.findViewById(R.id.hslv2);
        first_indicator = view.findViewById(R.id.first_indicator);
        second_indicator = view.findViewById(R.id.second_indicator);
        first_indicator2 = view.findViewById(R.id.first_indicator2);
        second_indicator2 = view.findViewById(R.id.second_indicator2);

        // 监听布局滚动
        horizontalScrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 获取滚动距离等
                int scrollX = scrollView.getScrollX();
                int width = scrollView.getWidth();
                int cellWidth = horizontalScrollView.getChildAt(0).getWidth();

                int threshold = width / 4;

                // 更新指示器
                if (scrollX >  threshold) {
                    first_indicator.setBackgroundResource(R.drawable.grayradius360);
                    second_indicator.setBackgroundResource(R.drawable.redradius360);
                }

                if (scrollX <  threshold) {
                    first_indicator.setBackgroundResource(R.drawable.redradius360);
                    second_indicator.setBackgroundResource(R.drawable.grayradius360);
                }

            }
        });

        // Same dot logic for the second scroller and its own pair of dots.
        horizontalScrollView2.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 获取滚动距离等
                int scrollX = scrollView.getScrollX();
                int width = scrollView.getWidth();
                int cellWidth = horizontalScrollView2.getChildAt(0).getWidth();

                int threshold = width / 4;

                // 更新指示器
                if (scrollX >  threshold) {
                    first_indicator2.setBackgroundResource(R.drawable.grayradius360);
                    second_indicator2.setBackgroundResource(R.drawable.redradius360);
                }

                if (scrollX <  threshold) {
                    first_indicator2.setBackgroundResource(R.drawable.redradius360);
                    second_indicator2.setBackgroundResource(R.drawable.grayradius360);
                }

            }
        });


        // Each view below routes to onClick. my_touxiang has no id branch there, so its click
        // reaches only the certification check.
        my_touxiang.setOnClickListener(this);
        my_shezhi.setOnClickListener(this);
        my_msg.setOnClickListener(this);
        my_jianglimingxi.setOnClickListener(this);
        my_minganwen.setOnClickListener(this);
        tixian.setOnClickListener(this);
        center_xuanchuantu.setOnClickListener(this);
        piao_allOrder.setOnClickListener(this);
        piao_daijiedan.setOnClickListener(this);
        piao_daiqueren.setOnClickListener(this);
        piao_daizhifu.setOnClickListener(this);
        piao_daibeishu.setOnClickListener(this);
        piao_daiqianshou.setOnClickListener(this);
        zi_allOrder.setOnClickListener(this);
        zi_daiqueren.setOnClickListener(this);
        zi_daizhifu.setOnClickListener(this);
        zi_daibeishu.setOnClickListener(this);
        zi_daiqianshou.setOnClickListener(this);
        zi_jiaoyanzhong.setOnClickListener(this);
        piao_daishenhe.setOnClickListener(this);
        piao_jiaoyanzhong.setOnClickListener(this);
        piao_dingdanwancheng.setOnClickListener(this);
        piao_dingdanshibai.setOnClickListener(this);
        piao_xiajia.setOnClickListener(this);
        zi_dingdanwancheng.setOnClickListener(this);
        zi_dingdanshibai.setOnClickListener(this);
        imageView_dianzizhanghu.setOnClickListener(this);
        imageView_yinhangzhanghu.setOnClickListener(this);
        imageView_baozhengjinzhanghu.setOnClickListener(this);
    }


    /**
     * Starts four requests that run independently and can finish in any order: seller counts,
     * buyer counts, balance and income, and the banner. Each request writes only its own views and
     * fields. Both count requests end with setTextCount, so the badges are recomputed after
     * whichever count response arrives last.
     */
    private void getOrderCount() {
        //我是卖家获取相关单据数量
        RxHttp.postJson(BaseUrl.MyOrderCountUrl + "seller")
                .asClass(My_OrderCount_Info.class)
                .subscribe(info -> {
                    // Code 0 marks success. Any other code shows the server message as a toast and
                    // leaves the badges as they are.
                    if (info.getCode() == 0) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                //显示卖家相关图标的数量
                                piao_daijiedan_unread.setText(info.getData().getDaiJieDan() + "");
                                piao_daiqeuren_unread.setText(info.getData().getDaiQueRen() + "");
                                piao_daizhifu_unread.setText(info.getData().getDaiDaKuan() + "");
                                piao_daibeishu_unread.setText(info.getData().getDaiBeiShu() + "");
                                piao_daiqianshou_unread.setText(info.getData().getDaiQianShou() + "");
                                piao_daishenhe_unread.setText(info.getData().getDaiShenHe() + "");
                                piao_jiaoyanzhong_unread.setText(info.getData().getJiaoYanZhong() + "");
                                // Recomputes the visibility of every badge, for both roles, from
                                // their current texts.
                                setTextCount();
                            }
                        });
                    } else {
                        ToastUtil.showToast(info.getMsg());
                    }


                }, e -> {
                    // A failed seller request is only logged, and the badges keep their previous
                    // text.
                    Log.e("SheDu", "失败回调");

                });

        //我是买家获取相关单据数量
        RxHttp.postJson(BaseUrl.MyOrderCountUrl + "buyer")
                .asClass(My_OrderCount_Info.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<My_OrderCount_Info>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(My_OrderCount_Info info) {
                        if (info.getCode() == 0) {
                            // This code already runs on the main thread, so runOnUiThread executes
                            // the block at once.
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    //显示买家相关图标的数量
                                    zi_daiqueren_unread.setText(info.getData().getDaiQueRen() + "");
                                    zi_daizhifu_unread.setText(info.getData().getDaiDaKuan() + "");
                                    zi_daibeishu_unread.setText(info.getData().getDaiBeiShu() + "");
                                    zi_daiqianshou_unread.setText(info.getData().getDaiQianShou() + "");
                                    zi_jiaoyanzhong_unread.setText(info.getData().getJiaoYanZhong() + "");
                                    setTextCount();
                                }
                            });
                        } else {
                            ToastUtil.showToast(info.getMsg());
                        }

                    }

                    // Errors are dropped, so a failed buyer request leaves the badges unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        // Requests the first page with five items. Only the DataBean amounts are read from the
        // result.
        RxHttpJsonParam jsonParam = RxHttp.postJson(BaseUrl.LeiJiShouYi).add("current", 1).add("size", 5);

        // The filter drops responses with a non-zero code, and errors are ignored. available and
        // totalIncome therefore stay at -1 until a successful response arrives, and the
        // account and withdraw clicks rely on that.
        jsonParam.asClass(LeiJiShouYi_Info.class).filter(leiJiShouYi_info -> leiJiShouYi_info.getCode() == 0).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LeiJiShouYi_Info>() {
            @Override
            public void accept(LeiJiShouYi_Info leiJiShouYi_info) throws Throwable {
                LeiJiShouYi_Info.DataBean data = leiJiShouYi_info.getData();
                // A code-0 response with empty data changes nothing. In that case both fields keep
                // -1, and the guarded clicks keep showing the loading toast.
                if (ObjectUtils.isNotEmpty(data)) {
                    // Shows hundredths as a double: 12345 becomes "123.45", and 12300 becomes
                    // "123.0", because String.valueOf keeps one decimal place.
                    my_tixianjine.setText(String.valueOf(data.getAvailable() / 100d));
                    // The raw value is stored, not the divided one. onClick divides again whenever
                    // it needs the display amount.
                    available = data.getAvailable();
                    leijishouyi.setText(String.valueOf(leiJiShouYi_info.getData().getTotalAmt() / 100d));
                    totalIncome = data.getTotalAmt();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {

            }
        });


        //获取广告位接口
        RxHttp.postJson(BaseUrl.MyGuangGaoWeiUrl)
                .asClass(MyGuangGaoWeiInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<MyGuangGaoWeiInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyGuangGaoWeiInfo info) {
                        if (info.getCode() == 0) {
                            // An empty list hides the banner and returns before myGuangGaoWeiInfo
                            // is assigned. Any earlier non-empty response therefore stays stored
                            // while the image is hidden.
                            if (info.getData().size() == 0) {
                                center_xuanchuantu.setVisibility(View.GONE);
                                return;
                            }
                            myGuangGaoWeiInfo = info;
                            center_xuanchuantu.setVisibility(View.VISIBLE);
                            // Only the first entry's url is loaded. The bundled banner drawable is
                            // shown while loading and again if the load fails.
                            Glide.with(center_xuanchuantu).load(info.getData().get(0).getUrl())
                                    .placeholder(R.mipmap.my_center_banner)
                                    .error(R.mipmap.my_center_banner)
                                    .into(center_xuanchuantu);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_shezhi) {
            //设置
            startActivity(new Intent(getActivity(), SettingActivity.class));

            ///消息
        } else if (v.getId() == R.id.my_msg) {

            Intent intent = new Intent(requireContext(), MessageActivity.class);
            startActivity(intent);
            //明暗文
        } else if (v.getId() == R.id.my_minganwen) {
            // Toggles between plain numbers and stars. Unmasking rebuilds the texts from the
            // stored raw fields, so an available value of 250000 shows as 2500.0.
            if (isMingAnWen == 0) {
                my_tixianjine.setText("* * * *");
                leijishouyi.setText("* * * *");
                isMingAnWen = 1;
            } else {

                //明文
                my_tixianjine.setText(String.valueOf(available / 100d));
                leijishouyi.setText(String.valueOf(totalIncome / 100d));
                isMingAnWen = 0;
            }

            //广告位
        } else if (v.getId() == R.id.center_xuanchuantu) {
            // myGuangGaoWeiInfo is only assigned when the banner list is non-empty, and the image
            // is hidden for an empty list. The first entry's href opens the page, while its url is
            // the image shown in the banner.
            Intent intent = new Intent(getActivity(), XmlShowActivity.class);
            intent.putExtra("weburl", myGuangGaoWeiInfo.getData().get(0).getHref());
            intent.putExtra("type", myGuangGaoWeiInfo.getData().get(0).getType());
            startActivity(intent);
        } else if (Preferences.getValue("qiyerenzheng", 0) == 0) {
            //如果未进行企业认证，则不允许进行下一步操作
            ToastUtil.showToast("您未进行企业认证，请去电脑端认证再进行操作");
        } else {
            //电子账户管理

            if (v.getId() == R.id.img_dianzizhanghu) {
                // Opens the balance page only after the balance has loaded. The extra carries the
                // raw, undivided double, unlike the string amount sent to the withdraw page.
                if (available == DEFAULT_AVAILABLE) {
                    ToastUtil.showToast("数据加载中,请稍后再试!");
                    return;
                }
                startActivity(new Intent(requireActivity(), AmountBankInfoActivity.class).putExtra("available", available));
                //银行账户管理
            } else if (v.getId() == R.id.img_yinhangzhanghu) {
                startActivity(new Intent(requireActivity(), BankInfoActivity.class));
                //保证金管理
            } else if (v.getId() == R.id.img_baozhengjin) {
                startActivity(new Intent(requireActivity(), ProtectAccountActivity.class));
                //深度觅解释
            } else if (v.getId() == R.id.img_shendumi) {
                startActivity(new Intent(requireActivity(), MarginActivity.class));
                //奖励明细
            } else if (v.getId() == R.id.my_jianglimingxi) {
                Intent intent = new Intent(requireContext(), JiangLiMingXiActivity.class);
                startActivity(intent);

                //提现
            } else if (v.getId() == R.id.tixian) {
                // Same loading guard. The amount extra is available in yuan, also while the
                // amounts are masked.
                if (available == DEFAULT_AVAILABLE) {
                    ToastUtil.showToast("数据加载中,请稍后再试!");
                    return;
                }
                Intent intent = new Intent(getActivity(), WithDrawActivity.class);
                intent.putExtra("amount", String.valueOf(available / 100d));

                startActivity(intent);

                //卖家
            } else if (v.getId() == R.id.piao_allOrder) {
                // Every order button opens the same list activity with a role, an orderType and a
                // selectLable. The all-orders buttons of both roles send -1 and 0. Each button's
                // pair is a fixed literal, not computed one from the other.
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", -1);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 0);
                startActivity(intent);


            } else if (v.getId() == R.id.piao_daijiedan) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 2);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 2);
                startActivity(intent);
                //卖家待确认按钮
            } else if (v.getId() == R.id.piao_daiqueren) {
                // For the seller buttons up to piao_jiaoyanzhong, orderType and selectLable are
                // equal, from 1 for piao_daishenhe to 7 for piao_jiaoyanzhong.
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 3);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 3);
                startActivity(intent);
                //卖家待付款
            } else if (v.getId() == R.id.piao_daizhifu) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 4);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 4);
                startActivity(intent);
                //卖家待倍数按钮
            } else if (v.getId() == R.id.piao_daibeishu) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 5);
                intent.putExtra("orderPeople", "seller");

                intent.putExtra("selectLable", 5);
                startActivity(intent);


                //卖家待签收按钮
            } else if (v.getId() == R.id.piao_daiqianshou) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 6);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 6);
                startActivity(intent);


                //买家
            } else if (v.getId() == R.id.zi_allOrder) {
                // Buyer buttons send buyer as the role. From zi_daiqueren to zi_jiaoyanzhong,
                // selectLable is one less than orderType (2 with 1 up to 6 with 5); the completed
                // and failed buttons then use equal values, 7 and 8.
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", -1);
                intent.putExtra("orderPeople", "buyer");
                intent.putExtra("selectLable", 0);
                startActivity(intent);


                //买家待确认按钮
            } else if (v.getId() == R.id.zi_daiqueren) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 2);
                intent.putExtra("orderPeople", "buyer");
                intent.putExtra("selectLable", 1);
                startActivity(intent);
                //买家待付款
            } else if (v.getId() == R.id.zi_daizhifu) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 3);
                intent.putExtra("orderPeople", "buyer");
                intent.putExtra("selectLable", 2);
                startActivity(intent);
                //买家待倍数按钮
            } else if (v.getId() == R.id.zi_daibeishu) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 4);
                intent.putExtra("orderPeople", "buyer");
                intent.putExtra("selectLable", 3);
                startActivity(intent);

                //买家待签收按钮
            } else if (v.getId() == R.id.zi_daiqianshou) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 5);
                intent.putExtra("orderPeople", "buyer");
                intent.putExtra("selectLable", 4);
                startActivity(intent);


                //买家交验中按钮
            } else if (v.getId() == R.id.zi_jiaoyanzhong) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 6);
                intent.putExtra("orderPeople", "buyer");
                intent.putExtra("selectLable", 5);
                startActivity(intent);


                //买家订单完成
            } else if (v.getId() == R.id.zi_dingdanwancheng) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 7);
                intent.putExtra("orderPeople", "buyer");
                intent.putExtra("selectLable", 7);
                startActivity(intent);


                //买家订单失败
            } else if (v.getId() == R.id.zi_dingdanshibai) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 8);
                intent.putExtra("orderPeople", "buyer");
                intent.putExtra("selectLable", 8);
                startActivity(intent);

                //卖家的待审核按钮
            } else if (v.getId() == R.id.piao_daishenhe) {
                // piao_daishenhe sends 1 for both values, and it is the only seller button with
                // orderType 1.
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 1);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 1);

                startActivity(intent);

                //卖家交验按钮
            } else if (v.getId() == R.id.piao_jiaoyanzhong) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 7);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 7);

                startActivity(intent);
                //卖家订单完成
            } else if (v.getId() == R.id.piao_dingdanwancheng) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 8);
                intent.putExtra("orderPeople", "seller");
                // From here the seller values drift apart by one: orderType 8 pairs with
                // selectLable 9, 9 with 10, and 10 with 11.
                intent.putExtra("selectLable", 9);

                startActivity(intent);

                //卖家订单失败
            } else if (v.getId() == R.id.piao_dingdanshibai) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 9);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 10);

                startActivity(intent);

                //卖家下架
            } else if (v.getId() == R.id.piao_xiajia) {
                Intent intent = new Intent(getActivity(), My_OrderActivity.class);
                intent.putExtra("orderType", 10);
                intent.putExtra("orderPeople", "seller");
                intent.putExtra("selectLable", 11);

                startActivity(intent);


            }
        }
    }


    private void onPageClicked(int position) {
        Log.e("ShenDu", "onPageClicked" + position);
    }


    /**
     * Shows each unread badge whose text parses to a count above 0 and hides it otherwise: "3" is
     * shown and "0" is gone. Integer.parseInt throws on any text that is not an integer. Every
     * badge must therefore already hold a number, including those this class never sets: seller
     * completed, failed and xiajia, and buyer completed and failed. It changes visibility, so
     * callers run it on the main thread.
     */
    final void setTextCount() {
        //卖家的未读数标识
        if (Integer.parseInt(piao_daijiedan_unread.getText().toString()) > 0) {
            piao_daijiedan_unread.setVisibility(View.VISIBLE);
        } else {
            piao_daijiedan_unread.setVisibility(View.GONE);
        }

        if (Integer.parseInt(piao_daiqeuren_unread.getText().toString()) > 0) {
            piao_daiqeuren_unread.setVisibility(View.VISIBLE);
        } else {
            piao_daiqeuren_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(piao_daizhifu_unread.getText().toString()) > 0) {
            piao_daizhifu_unread.setVisibility(View.VISIBLE);
        } else {
            piao_daizhifu_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(piao_daibeishu_unread.getText().toString()) > 0) {
            piao_daibeishu_unread.setVisibility(View.VISIBLE);
        } else {
            piao_daibeishu_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(piao_daiqianshou_unread.getText().toString()) > 0) {
            piao_daiqianshou_unread.setVisibility(View.VISIBLE);
        } else {
            piao_daiqianshou_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(piao_daishenhe_unread.getText().toString()) > 0) {
            piao_daishenhe_unread.setVisibility(View.VISIBLE);
        } else {
            piao_daishenhe_unread.setVisibility(View.GONE);
        }

        if (Integer.parseInt(piao_jiaoyanzhong_unread.getText().toString()) > 0) {
            piao_jiaoyanzhong_unread.setVisibility(View.VISIBLE);
        } else {
            piao_jiaoyanzhong_unread.setVisibility(View.GONE);
        }

        if (Integer.parseInt(piao_dingdanshibai_unread.getText().toString()) > 0) {
            piao_dingdanshibai_unread.setVisibility(View.VISIBLE);
        } else {
            piao_dingdanshibai_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(piao_xiajia_unread.getText().toString()) > 0) {
            piao_xiajia_unread.setVisibility(View.VISIBLE);
        } else {
            piao_xiajia_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(piao_dingdanwancheng_unread.getText().toString()) > 0) {
            piao_dingdanwancheng_unread.setVisibility(View.VISIBLE);
        } else {
            piao_dingdanwancheng_unread.setVisibility(View.GONE);
        }


        //买家的未读数标识

        if (Integer.parseInt(zi_daiqueren_unread.getText().toString()) > 0) {
            zi_daiqueren_unread.setVisibility(View.VISIBLE);
        } else {
            zi_daiqueren_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(zi_daizhifu_unread.getText().toString()) > 0) {
            zi_daizhifu_unread.setVisibility(View.VISIBLE);
        } else {
            zi_daizhifu_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(zi_daibeishu_unread.getText().toString()) > 0) {
            zi_daibeishu_unread.setVisibility(View.VISIBLE);
        } else {
            zi_daibeishu_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(zi_daiqianshou_unread.getText().toString()) > 0) {
            zi_daiqianshou_unread.setVisibility(View.VISIBLE);
        } else {
            zi_daiqianshou_unread.setVisibility(View.GONE);
        }

        if (Integer.parseInt(zi_jiaoyanzhong_unread.getText().toString()) > 0) {
            zi_jiaoyanzhong_unread.setVisibility(View.VISIBLE);
        } else {
            zi_jiaoyanzhong_unread.setVisibility(View.GONE);
        }
        if (Integer.parseInt(zi_dingdanwancheng_unread.getText().toString()) > 0) {
            zi_dingdanwancheng_unread.setVisibility(View.VISIBLE);
        } else {
            zi_dingdanwancheng_unread.setVisibility(View.GONE);
        }

        if (Integer.parseInt(zi_dingdanshibai_unread.getText().toString()) > 0) {
            zi_dingdanshibai_unread.setVisibility(View.VISIBLE);
        } else {
            zi_dingdanshibai_unread.setVisibility(View.GONE);
        }


    }


    /**
     * Called when a show or hide transaction changes this fragment. Profile text is refreshed in
     * both cases; counts and the status bar are handled only when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        phoneNumber.setText(Preferences.getValue("mobile", ""));
        user_Nicknames.setText(Preferences.getValue("corpName", "未认证用户"));
        if (!hidden) {
            // On the first reveal notFirst is false, so the refresh is skipped. On every later
            // reveal with a stored token, the badges are recomputed from their current text, and
            // then fresh counts, amounts and banner are requested.
            if (notFirst) {
                if (!TextUtils.isEmpty(Preferences.getValue("token", ""))) {
                    setTextCount();
                    getOrderCount();
                }

            }

            // The status bar colour and light style are applied again on every reveal.
            UltimateBarX.with(this)
                    .fitWindow(true)
                    .colorRes(R.color.zhuangTaiLanBg_color)
                    .light(true)
                    .applyStatusBar();
            // Set after the checks above, so only later reveals pass the notFirst test.
            notFirst = true;
        }
    }

    /**
     * Runs on every resume. With a non-empty token it makes the same two calls as a later reveal.
     * Without a token nothing is requested, and amounts and badges keep their previous values.
     */
    @Override
    public void onResume() {
        super.onResume();
        phoneNumber.setText(Preferences.getValue("mobile", ""));
        user_Nicknames.setText(Preferences.getValue("corpName", "未认证用户"));
        // setTextCount runs first against the badge texts already present, before any new counts
        // arrive.
        if (!TextUtils.isEmpty(Preferences.getValue("token", ""))) {
            setTextCount();
            getOrderCount();
        }
    }


}
