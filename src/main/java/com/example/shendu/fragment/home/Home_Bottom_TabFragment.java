/*
 * Shows a list of deal-price rows filtered by two choices, an amount range and a discount term.
 * Each choice is kept as the index of its entry in a string-array resource. onCreateView sets both
 * labels to entry 2, which matches the initial price and days values, and loads the first rows
 * through initDataYin. Tapping a label opens a popup list; picking an entry updates the label and
 * the matching index and reloads, but only with a stored token and a non-zero qiyerenzheng
 * preference. Login success resets both filters to entry 2, and a home refresh event reloads with
 * the current filters.
 */
package com.example.shendu.fragment.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.shendu.R;
import com.example.shendu.adapter.Home_bottom_recyViewAdapter;
import com.example.shendu.base.BaseFragment;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.bean.HomeDealPriceBean;
import com.example.shendu.constant.EventConstant;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.recycler.NoBottomLinearDecoration;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class Home_Bottom_TabFragment extends BaseFragment implements View.OnClickListener {

    public static Home_Bottom_TabFragment newInstance() {
        return new Home_Bottom_TabFragment();
    }

    /**
     * Entries read from the two string arrays; each must have at least three items because index 2
     * is read as the default.
     */
    private List<String> amtList, dayList;
    private Home_bottom_recyViewAdapter mAdapter;
    /**
     * Selected indexes into amtList and dayList, sent as strings in the request body; "2" matches
     * the labels set from entry 2, and picking the first entry of a list gives "0".
     */
    String price = "2", days = "2";
    TextView tvPrice, tvDay;
    /**
     * Popup currently shown or last shown; it is replaced on every label tap.
     */
    private EasyPopup popup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.home_bottom_tabframent, null);
        amtList = Arrays.asList(getResources().getStringArray(R.array.home_amt_list));//贴现金额列表
        dayList = Arrays.asList(getResources().getStringArray(R.array.home_date_list));//贴现期限列表
        tvPrice = inflate.findViewById(R.id.sort_amt);
        tvPrice.setText(amtList.get(2));
        tvDay = inflate.findViewById(R.id.sort_day);
        tvDay.setText(dayList.get(2));
        tvPrice.setOnClickListener(this);
        tvDay.setOnClickListener(this);
        RecyclerView home_recyclerView = inflate.findViewById(R.id.home_recyclerView);

        home_recyclerView.addItemDecoration(new NoBottomLinearDecoration(DividerItemDecoration.VERTICAL));//设置分隔线

        mAdapter = new Home_bottom_recyViewAdapter();
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll by
        // itself.
        home_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        home_recyclerView.setAdapter(mAdapter);
        initDataYin();

        return inflate;
    }
    //处理 事件
    @Override
    protected void onEventComing(EventCenter center) {
        super.onEventComing(center);
        if (EventConstant.LOGIN_SUCCESS.equals(center.getEventMsg())) {
            // Reloads only when either filter has moved away from index 2; both are reset together
            // so the labels and the request stay in step.
            if (!"2".equals(price) || !"2".equals(days)) {
                //如果不是初始化的筛选条件 就更新默认条件
                price = "2";
                days = "2";
                tvPrice.setText(amtList.get(2));
                tvDay.setText(dayList.get(2));
                initDataYin();
            }
        } else if (EventConstant.REFRESH_HOME.equals(center.getEventMsg())) {
            initDataYin();
        }
    }

    // 拿到 成交价格 的数据
    final void initDataYin() {
        showProgress();
        // Posts the current indexes. On success a non-null list replaces the adapter rows. The
        // progress shown above is dismissed on both success and error, and the old rows stay on
        // error.
        RxHttp.postJson(BaseUrl.DEAL_PRICE_DATA)
                .add("price", price)
                .add("days", days)
                .asBaseParserList(HomeDealPriceBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> {
                    if (dataBean != null) {
                        mAdapter.setList(dataBean);
                    }
                    dismissProgress();
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissProgress();
                });
    }

    private void showSortListPopup(TextView tvSort, List<String> list) {
        // Dismisses any previous popup first so only one list is open at a time.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        popup = EasyPopup.create(requireContext())
                .setContentView(R.layout.popup_hall_root_container)//set contentView
                .setWidth((int) getResources().getDimension(R.dimen.home_sort_width))
                .setOnViewListener((contentView, easyPopup) -> {
                    RecyclerView rvContainer = easyPopup.findViewById(R.id.rv_hall_container);
                    Drawable itemDecorationDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_hall_item_div_bg);
                    if (itemDecorationDrawable != null) {
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
                        dividerItemDecoration.setDrawable(itemDecorationDrawable);
                        rvContainer.addItemDecoration(dividerItemDecoration);
                    }
                    rvContainer.setLayoutManager(new LinearLayoutManager(requireContext()));
                    BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sort_list, list) {

                        @Override
                        protected void convert(@NonNull BaseViewHolder holder, String s) {
                            // Marks the entry whose text equals the label's current text, so the
                            // active choice is highlighted.
                            holder.getView(R.id.tv_popup_sort_content).setSelected(s.equals(tvSort.getText().toString()));
                            holder.setText(R.id.tv_popup_sort_content, s);
                        }
                    };
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The popup closes before the checks, so a rejected tap still closes
                            // it and leaves the label, the index and the list unchanged.
                            easyPopup.dismiss();
                            if (TextUtils.isEmpty(Preferences.getValue("token", ""))) {
                                ToastUtil.showToast("请登录后查看");
                                return;
                            } else if (Preferences.getValue("qiyerenzheng", 0) == 0) {
                                ToastUtil.showToast("认证后才可以查看");
                                return;
                            }
                            tvSort.setText(list.get(position));
                            // Compares by reference to tell which filter the popup was opened for;
                            // the stored value is the position, so picking the fourth entry sends
                            // "3", not the entry text.
                            if(tvSort==tvPrice){
                                price=""+position;
                            }else if(tvSort==tvDay){
                                days=""+position;
                            }
                            initDataYin();
                        }
                    });
                    rvContainer.setAdapter(adapter);
                })
                .setOnDismissListener(() -> tvSort.setSelected(false))
                .apply();
        // Anchored to the tapped label with no horizontal offset and a vertical offset of the
        // dp_10 dimension.
        popup.showAtAnchorView(tvSort,
                2, 4,
                0, (int) getResources().getDimension(R.dimen.dp_10));
    }

    @Override
    public void onClick(View v) {
        // Each label opens the popup with its own list; the label is passed so the item click
        // knows which index to update.
        if(v.getId()==R.id.sort_amt){
            showSortListPopup(tvPrice, amtList);
        }else if(v.getId()==R.id.sort_day){
            showSortListPopup(tvDay, dayList);
        }
    }

    /**
     * Always true here; onEventComing handles the login and refresh events for this fragment.
     */
    @Override
    protected boolean bindEventBus() {
        return true;
    }
}
