/*
 * Shows a paged list of hall entries loaded over HTTP, with a sort bar, a filter panel and a
 * right-hand drawer of saved filter presets. The request object hallRequestSort carries the filter
 * and page: onRefresh replaces it with the panel's data and resets to page 1, load-more bumps the
 * page, and requestHallListInfo adds the chosen sort column before posting. The answer then
 * replaces or extends mAdapter. Picking, editing or deleting a preset feeds likeView and triggers
 * a refresh, and event-bus messages do the same from elsewhere. Tapping an entry opens a price
 * dialog, a detail screen or a waiting notice, chosen by its status and seller.
 */
package com.example.shendu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.shendu.activity.EditLikeActivity;
import com.example.shendu.activity.My_Order_XiangXiActivity;
import com.example.shendu.activity.XmlShowActivity;
import com.example.shendu.adapter.HallAdapter2;
import com.example.shendu.base.BaseFragment;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.bean.LikeBean;
import com.example.shendu.bean.LikeWBean;
import com.example.shendu.constant.EventConstant;
import com.example.shendu.infos.AmountBankEntityW;
import com.example.shendu.infos.CalculationResultBean;
import com.example.shendu.infos.GongGao_Info;
import com.example.shendu.infos.HallLikeW;
import com.example.shendu.infos.HallListEntity;
import com.example.shendu.infos.HallListEntityW;
import com.example.shendu.infos.HallRequestSort;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.JsonUtils;
import com.example.shendu.utils.ObjectUtils;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.views.DialogUtils;
import com.example.shendu.widget.CalculationRateDialog;
import com.example.shendu.widget.FilterView;
import com.example.shendu.widget.LikeView;
import com.example.shendu.widget.MyLabelsView;
import com.example.shendu.widget.recycler.HeaderDecoration;
import com.example.shendu.widget.recycler.LinearDecoration;
import com.example.shendu.widget.recycler.MyRecyclerView;
import com.ycbjie.webviewlib.utils.ToastUtils;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.AutoSize;

import rxhttp.wrapper.param.RxHttp;

/**
 * 交易大厅
 */

public class HallFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener{


    /**
     * ButterKnife binds these in onCreateView and releases them in onDestroyView, so they may only
     * be touched between those two calls.
     */
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.like_list)
    MyRecyclerView likeList;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.like_view)
    LikeView likeView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recycler)
    MyRecyclerView recycler;
    @BindView(R.id.bar_sort)
    TextView barSort;
    @BindView(R.id.bar_default)
    FilterView barDefault;
    @BindView(R.id.bar_amount)
    FilterView barAmount;
    @BindView(R.id.bar_day)
    FilterView barDay;
    @BindView(R.id.bar_cut)
    FilterView barCut;
    @BindView(R.id.bar_interest)
    FilterView barInterest;
    @BindView(R.id.like_container)
    LinearLayout likeContainer;
    @BindView(R.id.view_bg)
    FrameLayout viewBg;
    @BindView(R.id.imageView10)
    ImageView imageView10;
    @BindView(R.id.selected_like)
    MyLabelsView selectedLike;
    @BindView(R.id.show_like_container)
    ConstraintLayout showLikeContainer;

    /**
     * Adapter of the main list; its item clicks go to onItemClick and its load-more requests go to
     * onLoadMoreRequested.
     */
    private HallAdapter2 mAdapter;
    /**
     * Created on the first successful preset response and reused after that; it stays null until
     * then, which toEditLike checks.
     */
    BaseQuickAdapter<LikeBean, BaseViewHolder> likeAdapter;
    /**
     * Page last requested or received: onRefresh sets it to 1, onLoadMoreRequested increments it,
     * and each successful response overwrites it with the server's current page.
     */
    private int page;
    /**
     * Id of the selected preset, or null when none is selected; convert bolds the row with this
     * id, and each preset reload checks that it still exists.
     */
    String likeId;
    String likeName = "偏好";
    TextView hallNotice;
    private DialogUtils mDialogUtils;
    /**
     * onRefresh swaps in the object from likeView, so only the page and order fields are set here
     * after the swap; every request reapplies both.
     */
    private HallRequestSort hallRequestSort = new HallRequestSort();
    protected Unbinder unbinder;
    // The requests whose answers touch the bound views; cleared when the view goes.
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * The five sort bars in click order; one shared listener in initSort keeps exactly one of them
     * accented.
     */
    private List<FilterView> sortList = new ArrayList<>();
    /**
     * A value of -1 means no ordering is sent; otherwise it holds the clicked bar's numeric tag,
     * with orientation read from that bar after its arrow toggles.
     */
    private int column = -1;
    private int orientation = -1;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Scales the screen density so that the width counts as 375 dp, before any view is
        // inflated.
        AutoSize.autoConvertDensity(getActivity(), 375, true);
        final View view = inflater.inflate(R.layout.hall2, null);
        // Binding must come before the next lines, which already use the bound tvLike, refresh and
        // recycler.
        unbinder = ButterKnife.bind(this, view);
        // The notice line is not an annotated field, so it is looked up directly on the inflated
        // view.
        hallNotice = view.findViewById(R.id.hall_notice);
        tvLike.setText(likeName);
        refresh.setOnRefreshListener(this);
        mAdapter = new HallAdapter2();
        mAdapter.setOnLoadMoreListener(this, recycler);
        recycler.addItemDecoration(new HeaderDecoration(1));
        recycler.addItemDecoration(new LinearDecoration(1, true));
        recycler.setAdapter(mAdapter);
        // Taps on list rows go to onItemClick, which branches on each entry's status.
        mAdapter.setOnItemClickListener(this);
        //закрытие оповещения
        view.findViewById(R.id.hall_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the notice hides it and its close button and shows the plain title in
                // their place.
                hallNotice.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                view.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            }
        });
        // The first page is requested with the default request object and no ordering, since
        // column is still -1; presets load in parallel.
        hallRequestSort.setCurrent(1);
        requestHallListInfo();
        requestHallLikeListInfo();

        // The sort bars are wired after the requests start; responses arrive later on the main
        // thread, so the order does not affect them.
        initSort();
        return view;
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transaction that adds this tab hides and shows it at once, which reports no hidden
        // change, so the first show is handled here.
        onHiddenChanged(isHidden());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the tab becomes visible, the status bar is restyled and the notice and presets
        // are reloaded; a selected preset also reloads the list through requestHallLikeListInfo.
        super.onHiddenChanged(hidden);
        if (!hidden){
            UltimateBarX.with(HallFragment2.this)
                    .fitWindow(true)
                    .colorRes(R.color.cl_title_bg_color)
                    .light(true)
                    .applyStatusBar();
                    requestNotice();
                    requestHallLikeListInfo();
        }

    }

    @Override
    protected boolean bindEventBus() {
        // Opts into the event bus so that onEventComing receives messages.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // REFRESH_HALL reloads from page 1; DELETE_LIKE carries the removed LikeBean, and the
        // remaining presets are renumbered on the server.
        if (EventConstant.REFRESH_HALL.equals(eventCenter.getEventMsg())) {
            onRefresh();
        } else if (EventConstant.DELETE_LIKE.equals(eventCenter.getEventMsg())) {
            resortLike(((LikeBean)eventCenter.getData()).getId());
        }
    }

    /**
     * Asks for one notice on page 1; the subscribe has no main-thread scheduler, so the view work
     * is posted with runOnUiThread.
     */
    private void requestNotice(){
        compositeDisposable.add(RxHttp.postJson(BaseUrl.GongGaoUrl)
                .add("limit", 1)
                .add("page", 1)
                .asClass(GongGao_Info.class)
                .subscribe(info -> {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (info.getCode() == 0) {
                                // Only the first notice is used; the request asks for one item.
                                // With none published, the notice line keeps its text.
                                if (info.getData().getList().isEmpty()) return;
                                hallNotice.setText("通知："+info.getData().getList().get(0).getTitle());
                                // The notice body travels as the view's tag and is later handed to
                                // XmlShowActivity as the "weburl" extra.
                                hallNotice.setTag(info.getData().getList().get(0).getContent());
                                hallNotice.setOnClickListener((v)->{
                                    if (hallNotice.getTag()!=null){
                                        Intent intent = new Intent(mContext, XmlShowActivity.class);
                                        String url="";
                                        if (hallNotice.getTag()!=null)
                                        url=hallNotice.getTag().toString();
                                        intent.putExtra("weburl",url);
                                        intent.putExtra("type","公告详情");
                                        startActivity(intent);
                                    }

                                });

                            } else {
                                // A non-zero code shows the server's own message instead of
                                // changing the notice.
                                ToastUtil.showToast(info.getMsg());
                            }
                        }
                    });
                }, throwable -> {
                    // Failure is only logged, and the notice keeps whatever it showed before.
                    Log.e("SheDu","失败回调");
                }));

    }
    /**
     * Sizes the filter panel after layout and attaches one click listener to all five sort bars.
     */
    private void initSort() {
        //высота контейнера: три четверти экрана без двух панелей и строки состояния
        likeContainer.post(new Runnable() {
            @Override
            public void run() {
                // For example, a 2000 px screen at density 3 with a 72 px status bar gives 1500 −
                // 132·2 − 72 = 1164 px. It is posted so it runs once the container is attached.
                int height = CViewUtil.getScreenHeight(mContext) * 3 / 4 -
                        CViewUtil.dp2px(mContext, 44) * 2 -
                        CViewUtil.getStatusBarHeight(mContext);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) likeContainer.getLayoutParams();
                layoutParams.height = height;
            }
        });

        // The default bar starts accented and without an arrow; the others start in their
        // unaccented state.
        barDefault.hideArrow();
        barDefault.accent();

        sortList.add(barDefault);
        sortList.add(barAmount);
        sortList.add(barDay);
        sortList.add(barCut);
        sortList.add(barInterest);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the filter panel is open (barSort selected), the sort bars ignore clicks.
                if (barSort.isSelected()) {
                    return;
                }
                for (int i = 0; i < sortList.size(); i++) {
                    FilterView filterView = sortList.get(i);
                    if (v == filterView) {
                        filterView.toggleIv();
                        // The tag must be a numeric string, or parseInt throws; orientation is
                        // read after toggleIv, so it reflects the new arrow direction.
                        column = Integer.parseInt(filterView.getTag().toString());
                        orientation = filterView.getOrientation();
                        filterView.accent();
                    } else {
                        // Every other bar loses its arrow and highlight, so only the last clicked
                        // bar drives the order.
                        filterView.resetIv();
                        filterView.disable();
                    }
                }
                // Reloads page 1 with the new order; if likeView has no sort data, onRefresh
                // returns and the new order waits for the next request.
                onRefresh();
            }
        };

        for (FilterView sort : sortList) {
            sort.setOnClickListener(listener);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1024 is used for both EditLikeActivity and the order screen; an OK result
        // from either one reloads the presets, not the list.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            requestHallLikeListInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the pending requests here keeps their callbacks from touching views that are
        // unbound on the next line; clear, unlike dispose, leaves the container usable if the view
        // is created again.
        compositeDisposable.clear();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // With no filter data from the preference view, no request is made and the spinner stops.
        // The page counter is still reset to 1.
        if (likeView.getSortData() == null) {
            refresh.setRefreshing(false);
            return;
        }
        // The page is set on the new object, because the swap drops any page held by the old one.
        hallRequestSort = likeView.getSortData();
        hallRequestSort.setCurrent(page);
        requestHallListInfo();
    }

    /**
     * Shows the selected filter items as labels, or hides the whole row when there are none.
     */
    final void updateShow() {
        final List<String> items = hallRequestSort.getItems();
        if (items != null && items.size() > 0) {
            showLikeContainer.setVisibility(View.VISIBLE);
            selectedLike.setLabels(items);
            // Posted so the labels are laid out first: the expand arrow only appears when they
            // wrap past one line, and expandSort needs their measured height.
            selectedLike.post(new Runnable() {
                @Override
                public void run() {
                    if (selectedLike.getLines() > 1) {
                        imageView10.setVisibility(View.VISIBLE);
                    } else {
                        imageView10.setVisibility(View.GONE);
                    }
                    if (expandSelect) {
                        expandSort();
                    }
                }
            });
        } else {
            showLikeContainer.setVisibility(View.GONE);
            imageView10.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bar_sort, R.id.btn_reset, R.id.btn_sort, R.id.view_bg, R.id.textView20, R.id.tv_like,
            R.id.imageView10, R.id.hall_title_bar, R.id.btn_add_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textView20:
                // Clears the preset and the panel, then reloads. expandSelect is set to true, and
                // toggleSort flips it back to false, which leaves the label row collapsed with the
                // arrow at 0.
                likeId = null;
                likeName = getString(R.string.like);
                tvLike.setText(likeName);
                likeView.setData(null);
                onRefresh();
                updateShow();
                expandSelect = true;
                toggleSort();

                break;
            case R.id.btn_reset:
                // Only clears the panel's choices; nothing is requested until btn_sort is pressed.
                likeView.reset();
                break;
            case R.id.btn_add_like:
                toEditLike(-1);
                break;
            case R.id.btn_sort:
                // Applying the panel's filter is not a saved preset, so the preset selection and
                // its label are cleared before the reload.
                if (likeView.getSortData() == null) {
                    return;
                }
                likeId = null;
                likeName = getString(R.string.like);
                tvLike.setText(likeName);
                closeSort();
                onRefresh();
                updateShow();
                break;
            case R.id.view_bg:
            case R.id.hall_title_bar:
                closeSort();
                break;
            case R.id.tv_like:
                closeSort();
                // The right-hand drawer holds the preset list likeList.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.imageView10:
                toggleSort();
                break;
            case R.id.bar_sort:
                // barSort's selected state marks the panel as open; closeSort and the sort-bar
                // listener both check it.
                if (likeContainer.getVisibility() == View.VISIBLE) {
                    //Close
                    closeSort();
                } else {
                    //Open
                    barSort.setSelected(true);
                    viewBg.setVisibility(View.VISIBLE);
                    likeContainer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Whether the label row is expanded; it starts collapsed.
     */
    private boolean expandSelect;

    /**
     * A rotation of 180 means expanded and 0 means collapsed: the rotation is set for the state
     * being entered, then the flag flips and the height follows.
     */
    private void toggleSort() {
        if (expandSelect) {
            imageView10.setRotation(0);
        } else {
            imageView10.setRotation(180);
        }
        expandSelect = !expandSelect;
        expandSort();
    }

    private void closeSort() {
        // Returns early when the panel is not marked open, so repeated closes cost nothing.
        if (!barSort.isSelected()) {
            return;
        }
        viewBg.setVisibility(View.GONE);
        likeContainer.setVisibility(View.GONE);
        barSort.setSelected(false);
    }

    private void expandSort() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) showLikeContainer.getLayoutParams();
        if (expandSelect) {
            // Expanded height is the labels' measured height plus a fixed dimension; collapsed
            // uses a fixed height regardless of content.
            layoutParams.height = selectedLike.getHeight() +
                    getResources().getDimensionPixelOffset(R.dimen.sort_expand_height);
        } else {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.sort_normal_height);
        }
        showLikeContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment, so a list showing page 1 asks for page 2; the response then sets page to
        // what the server reports.
        hallRequestSort.setCurrent(++page);
        requestHallListInfo();
    }

    private void requestHallListInfo() {
        // Reapplied on every request, because onRefresh may have replaced hallRequestSort with an
        // object that lacks these fields.
        if (column == -1) {
            hallRequestSort.setOrderColumn(null);
            hallRequestSort.setOrderOrientation(null);
        } else {
            hallRequestSort.setOrderColumn(column);
            hallRequestSort.setOrderOrientation(orientation);
        }

        // The body is every field of hallRequestSort serialized to JSON, plus a fixed platform
        // field.
        RxHttp.postJson(BaseUrl.hall_base_list)
                .addAll(JsonUtils.object2String(hallRequestSort))
                .add("platform", "PC")
                .asClass(HallListEntityW.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<HallListEntityW>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets onDestroyView cancel the request even though it is
                        // not added at the call site.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HallListEntityW hallListEntity) {
                        refresh.setRefreshing(false);
                        HallListEntityW.Pages page = hallListEntity.getData();
                        if (hallListEntity.isSuccess() && page != null) {
                            HallFragment2.this.page = page.getCurrPage();
                            List<HallListEntity> listEntities = page.getList();
                            // Page 1 replaces the whole list and skips the end-of-list signals.
                            // Later pages append, then end or complete load-more: currPage 3 of
                            // totalPage 3 ends it, and 2 of 3 allows another load.
                            if (page.getCurrPage() == 1) {
                                //Displaying the first page of data.
                                mAdapter.setNewData(listEntities);
                            } else {
                                if (listEntities != null) {
                                    mAdapter.addData(listEntities);
                                }
//                           Determine if it is the last page.
                                if (page.getCurrPage() >= page.getTotalPage()) {
                                    mAdapter.loadMoreEnd();
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A failure flag or missing data only shows a toast; the spinner has
                            // already been stopped above.
                            ToastUtils.showToast("数据异常,请联系管理员!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refresh.setRefreshing(false);
                        // Token expiry is detected by the exception's text; it marks the app
                        // logged out and opens the login screen with type 1.
                        if (e.toString().contains("token超时失效")) {
                            ToastUtil.showToast("token超时失效");
                            ShenDuApplication.setIsLogout(0);
                            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("type", 1));
                        } else {
                            ToastUtil.showToast("网络连接失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //Get the list of saved preferences
    private void requestHallLikeListInfo() {

        // Presets are sorted ascending by their numeric sort field before reaching the main
        // thread, e.g. "3","1","2" becomes 1, 2, 3; each sort value must parse as an int.
        compositeDisposable.add(RxHttp.postJson(BaseUrl.hall_like_list)
                .asClass(LikeWBean.class)
                .map(hallLike -> {
                    Collections.sort(hallLike.getList(), (first, second) ->
                            Integer.parseInt(first.getSort()) - Integer.parseInt(second.getSort()));
                    return hallLike;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hallLike -> {
                    if (hallLike.isSuccess()) {
                        if (hallLike.getList() != null) {
                            final List<LikeBean> list = hallLike.getList();
                            // The adapter and its listeners are built once; later responses only
                            // swap the data through setNewData below.
                            if (likeAdapter == null) {
                                likeAdapter = new BaseQuickAdapter<LikeBean, BaseViewHolder>(R.layout.hall_item_like2, list) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, LikeBean item) {
                                        helper.addOnClickListener(R.id.iv_popup_hall_like_edit);
                                        TextView tvNumber = helper.getView(R.id.tv_popup_like_number);
                                        tvNumber.setText(item.getSort());

                                        TextView tvName = helper.getView(R.id.tv_popup_like_name);
                                        tvName.setText(item.getName());


                                        // Both branches set every style, because rows are recycled
                                        // and a row may carry the previous item's highlight.
                                        if (item.getId().equals(likeId)) {
                                            tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            tvName.setSelected(true);
                                            helper.getView(R.id.rootView).setBackgroundColor(Color.parseColor("#1ACDCDCD"));
                                            helper.setVisible(R.id.view_select, true);
                                        } else {
                                            tvNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            tvName.setSelected(false);
                                            helper.getView(R.id.rootView).setBackgroundColor(Color.parseColor("#00D8D8D8"));
                                            helper.setVisible(R.id.view_select, false);
                                        }
                                    }
                                };
                                likeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                    switch (view.getId()) {
                                        case R.id.iv_popup_hall_like_edit:
                                            toEditLike(position);
                                            break;
                                    }
                                });
                                likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Selecting a preset labels the bar with the preset's sort
                                        // number and loads the preset into likeView. It then
                                        // redraws the rows to move the highlight and reloads the
                                        // list from page 1.
                                        LikeBean data = likeAdapter.getItem(position);
                                        likeId = data.getId();
                                        likeName = getString(R.string.like) + data.getSort();
                                        tvLike.setText(likeName);
                                        likeView.setData(data);
                                        likeAdapter.notifyDataSetChanged();
                                        drawerLayout.closeDrawers();
                                        onRefresh();
                                        updateShow();
                                    }
                                });
                            }
                            likeList.setAdapter(likeAdapter);
                            // Checks the selected preset against the fresh list; if it was
                            // deleted, the selection and label are cleared and likeView gets null,
                            // and the list is reloaded either way.
                            if (likeId != null) {
                                LikeBean likeBean = null;
                                for (LikeBean like : list) {
                                    if (likeId.equals(like.getId())) {
                                        likeBean = like;
                                        break;
                                    }
                                }
                                if (likeBean == null) {
                                    likeId = null;
                                    likeName = getString(R.string.like);
                                    tvLike.setText(likeName);
                                }
                                likeView.setData(likeBean);
                                onRefresh();
                                updateShow();
                            }
                            // New data is set after likeId is checked, so the rows are drawn
                            // against the current selection.
                            likeAdapter.setNewData(list);
                        }
                    }
                }, e -> Toast.makeText(requireContext(), "数据异常,请联系管理员!", Toast.LENGTH_SHORT).show()));
    }

    /**
     * A position of -1 means a new preset, which is refused once 30 exist. Every call sends all
     * current sort numbers and names, plus the edited bean for an existing preset.
     */
    private void toEditLike(int position) {
        // The preference list has not loaded yet.
        if (likeAdapter == null) {
            return;
        }
        if (position == -1) {
            //Newly added preferences
            if (likeAdapter.getData().size() >= 30) {
                ToastUtil.showToast("偏好数量已达到上限");
                return;
            }
        }
        ArrayList<String> sort = new ArrayList<>();
        ArrayList<String> likeNames = new ArrayList<>();
        for (LikeBean like : likeAdapter.getData()) {
            sort.add(like.getSort());
            likeNames.add(like.getName());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("sort", sort);
        bundle.putStringArrayList("likeName", likeNames);
        if (position >= 0) {
            bundle.putSerializable("data", (Serializable) likeAdapter.getData().get(position));
        }

        Intent intent = new Intent(requireContext(), EditLikeActivity.class);
        intent.putExtras(bundle);
        // An OK result comes back to onActivityResult under 1024 and reloads the presets.
        startActivityForResult(intent, 1024);
        drawerLayout.closeDrawers();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final String corpId = Preferences.getValue("corpId", "");
        HallListEntity hallListEntity = mAdapter.getItem(position);
        if (ObjectUtils.isEmpty(hallListEntity)) {
            return;
        }
        // Branches on status and seller: the user's own entry with status 10 opens the price
        // dialog, another seller's entry with status 10 opens the detail screen, status 9 shows a
        // waiting notice, and any other status does nothing.
        if (corpId.equals(hallListEntity.getSellerId()) && hallListEntity.getDraftStatus() == 10) {
            //判断天数的所有天数能否转换为int
            String discountDays = String.valueOf(hallListEntity.getDiscountDays());
            int beforeDays = 0;
            if (ObjectUtils.isNotEmpty(discountDays)) {
                try {
                    beforeDays = Integer.parseInt(discountDays);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            //Bargaining
            CalculationRateDialog calculationRateDialog = new CalculationRateDialog(requireContext());
            calculationRateDialog.show();
            calculationRateDialog.initDialogData(hallListEntity.getDraftAmt(), beforeDays);
            // The fee is stored in hundredths, e.g. 1250 becomes "12.5".
            String lakhFees = String.valueOf(hallListEntity.getLakhFee() / 100.00);
            calculationRateDialog.setFees(lakhFees);
            calculationRateDialog.setOnChangeClickListener(new CalculationRateDialog.OnChangeClickListener() {
                @Override
                public void onChangeClick(CalculationResultBean calculationResultBean) {
                    Log.d("onChangeClick==", "onChangeClick: onChangeClick" + calculationResultBean.toString());
                    // Only rates in [0, 36) go on: 35.99 passes and 36 is rejected. On rejection
                    // the dialog stays open.
                    double yearRate = Double.parseDouble(calculationResultBean.getYearRate());
                    if (yearRate >= 36){
                        ToastUtil.showToast("商票年化率超过36%，无法发布");
                        return;
                    }
                    if (yearRate < 0){
                        ToastUtil.showToast("商票年化率为负数，无法发布");
                        return;
                    }
                    //Cost modification
                    RxHttp.postJson(BaseUrl.GaiJiaUrl)
                            .add("draftId", hallListEntity.getId())
                            .add("tradeMode", hallListEntity.getTradeMode())
                            .add("annualInterest", calculationResultBean.getAnnualInterest())
                            .add("lakhFee", Integer.valueOf(calculationResultBean.getFees()))
                            .add("quoteType", Integer.valueOf(calculationResultBean.getType()))
                            .add("isBargaining", 0)
                            .add("upperLimit", "")
                            .asClass(AmountBankEntityW.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(HallFragment2.this::dismissProgress)
                            .subscribe(result -> {
                                if (result.isSuccess()) {
                                    ToastUtil.showToast("修改成功");
                                    onRefresh();
                                }
                            }, e -> {
                            });
                    // The dialog closes and the progress indicator appears once the request is
                    // sent; doFinally hides it on success or error, and only success refreshes the
                    // list.
                    calculationRateDialog.cancel();
                    showProgress();
                }
            });
        } else if (hallListEntity.getDraftStatus() == 10 && !corpId.equals(hallListEntity.getSellerId())) {
            //Getting Orders
            Intent intent = new Intent(requireContext(), My_Order_XiangXiActivity.class);
            // The detail screen is told this is the seller's view of a current entry, with type
            // 101, and gets the fee and margin.
            intent.putExtra("draftId", hallListEntity.getId());
            intent.putExtra("isHistory", 0);
            intent.putExtra("orderPeople","seller");
            intent.putExtra("type", 101);

            intent.putExtra("lakhFee", hallListEntity.getLakhFee());
            intent.putExtra("openMargin", hallListEntity.getOpenMargin());
            startActivityForResult(intent, 1024);

        } else if (hallListEntity.getDraftStatus() == 9) {
            // The dialog is built on the first tap and kept; later taps re-show the same instance
            // and reset its text.
            if (mDialogUtils == null) {
                mDialogUtils = new DialogUtils();
                mDialogUtils.wrapHeight(mContext, R.layout.dialog_oneenter);
            } else {
                mDialogUtils.getDialog().show();
            }
            TextView tishi = mDialogUtils.getView().findViewById(R.id.dialog_tishixinxi);
            Button enter = mDialogUtils.getView().findViewById(R.id.dialog_enter);
            //多少分钟后可接单
            tishi.setText(hallListEntity.getLoadingOrderTime() + "后可接单");
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialogUtils.closeDialog();
                }
            });
        }
    }

    /**
     * Renumbers the remaining presets from 1, skipping the deleted id: A(1), B(2), C(3) minus B
     * gives A(1), C(2). It changes the adapter's own beans, sends the full list, and reloads the
     * presets on success.
     */
    private void resortLike(String id) {
        if (likeAdapter.getData().size() == 0) {
            return;
        }
        List<LikeBean> resortLikeBeanList = new ArrayList<>();
        int sortNumber = 1;
        for (LikeBean like : likeAdapter.getData()) {
            if (like.getId().equals(id)) {
                continue;
            }
            like.setSort(sortNumber + "");
            resortLikeBeanList.add(like);
            sortNumber++;
        }
        RxHttp.postJsonArray(BaseUrl.RESORT_LIKE)
                .addAll(resortLikeBeanList)
                .asClass(HallLikeW.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hallLike -> {
                    if (hallLike.isSuccess()) {
                        requestHallLikeListInfo();
                    }
                }, e -> {
                });
    }


}
