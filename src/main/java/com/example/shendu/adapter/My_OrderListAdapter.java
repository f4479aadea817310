/*
 * Binds order records into list rows and keeps a per-second elapsed-time display running for them.
 * setData picks each row's status label, action buttons, checkbox and timer text from three
 * inputs: the activity's history flag, its buyer or seller role, and the record's draftStatus. It
 * then formats the draft number, amount, rate and expiry fields. The constructor starts a
 * java.util.Timer whose ticks post MyTask to mHandler on the main looper; MyTask advances waitTime
 * and timeStr on the records, and mHandler turns each change into notifyItemChanged, so setData
 * reads timeStr back both for display and to decide when the cancel button appears. Checkbox state
 * lives in a position-keyed map that setCheckBoxMaps, setItemFalse and each row's listener write
 * and binding reads; the context must be a My_OrderActivity, and cancelTimer stops the ticks.
 */
package com.example.shendu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.shendu.R;
import com.example.shendu.activity.My_OrderActivity;
import com.example.shendu.infos.My_OrderList_Info;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.FormatUtils;
import com.example.shendu.utils.MoneyUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * Rows are created by OnCreateViewHolder and filled by My_OrderListViewHolder.setData; the records
 * themselves are held by RecyclerArrayAdapter and read here through getAllData and getCount.
 */
public class My_OrderListAdapter  extends RecyclerArrayAdapter<My_OrderList_Info.DataBean.ListBean> {

    /**
     * Only the holder created most recently is kept; getViewHolder returns it, and it is not tied
     * to any particular position.
     */
    private My_OrderListViewHolder my_orderListViewHolder;

    /**
     * Checked state per data position, from 0 to getCount()-1. setData unboxes the value for its
     * position, so the map needs an entry for every position before rows bind; setCheckBoxMaps
     * supplies them.
     */
    private HashMap<Integer, Boolean> isMcheckBox_maps = new HashMap<>();
    private My_OrderActivity my_orderActivity;
    /**
     * Positions checked through a row's checkbox; an uncheck deletes the key. Only the row
     * listener writes it, so setCheckBoxMaps, setCheckBoxMapsClear and setItemFalse leave it
     * unchanged.
     */
    private SparseBooleanArray mCheckBoxType = new SparseBooleanArray();
    private CheckBox checkBox;
    private SparseArray<ScheduledExecutorService> ScheduledExecutorServiceCounters;
    private long startTime;
    private long leijitime = 0;
    private long nowTime;
    private Timer timer;

    public My_OrderListAdapter(Context context) {
        super(context);
        // The context must be a My_OrderActivity: the cast fails otherwise, and setData asks this
        // activity for the history flag, the role and the filter type on every bind.
        this.my_orderActivity = ((My_OrderActivity)context);
        ScheduledExecutorServiceCounters = new SparseArray<ScheduledExecutorService>();
        startTime = 0;
        startTime =System.currentTimeMillis();
        // The timer starts at once with a 1000 ms period and runs until cancelTimer. Every tick
        // walks the whole list on the main thread, where the list is changed.
        MyTask mytask = new MyTask();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // MyTask goes in as a plain Runnable, so its run method executes on the main
                // looper, the same thread as setData and notifyItemChanged; the TimerTask thread
                // only queues it.
                mHandler.post(mytask);
            }
        }, 0, 1000);
    }

    /**
     * Stops the clock of the rows; the activity calls it when it is destroyed.
     */
    public void cancelTimer() {
        // Timer.cancel stops further ticks, but a MyTask or update message already queued on
        // mHandler still runs. A cancelled Timer cannot be scheduled again; only the constructor
        // creates one.
        timer.cancel();
    }

    /**
     * Turns a count of seconds into the label 已用时： followed by HH:MM:SS. For 3725 seconds: hour =
     * 3725/3600 = 1, minute = 3725%3600/60 = 2, second = 3725%60 = 5, giving 已用时：01:02:05. The
     * prefix is four characters long, which setData relies on when it cuts it off with
     * substring(4).
     */
    private String calculateTime(long time){
        int hour = (int) (time/3600);
        int minute = (int) (time%3600/60);
        int second = (int) (time%60);
        String returnString = "已用时：";
        // Each part is padded to two digits only below ten; hours have no upper bound, so 360000
        // seconds gives 100 hours and a three-digit first field.
        if( hour<10){
            returnString += "0" + hour +":";
        }else{
            returnString += hour +":";
        }
        if( minute<10 ){
            returnString += "0" + minute +":";
        }else{
            returnString += minute +":";
        }
        if( second<10 ){
            returnString += "0" + second ;
        }else{
            returnString += second ;
        }

        return returnString;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Called once per new holder, so the field is overwritten each time RecyclerView needs
        // another row view.
        my_orderListViewHolder = new My_OrderListViewHolder(parent);
        return my_orderListViewHolder;
    }

    /**
     * Moves the base of the nowTime difference computed in setData to the current moment; the
     * clock text shown in each row comes from waitTime and timeStr, not from startTime.
     */
    public void setStartTime(){
        startTime =System.currentTimeMillis();
    }
    public My_OrderListViewHolder getViewHolder(){
        return my_orderListViewHolder;
    }



    /**
     * Seeds the checked map with b, assuming the existing keys are the prefix 0..size-1. An empty
     * map, or one already as large as the list, is rewritten completely, so a call with a full map
     * acts as select-all or clear-all.
     */
    public void setCheckBoxMaps(boolean b){
        int maps_mun = isMcheckBox_maps.size();
        if (maps_mun==0) {
            for (int i = 0 ;i<getCount();i++){
                isMcheckBox_maps.put(i,b);
            }
        }else if (maps_mun==getCount()){
            for (int i = 0 ;i<getCount();i++){
                isMcheckBox_maps.put(i,b);
            }
        }else {
            // Otherwise only positions past the current size get b, keeping earlier choices: with
            // 10 entries and 20 items, positions 10 to 19 are set and 0 to 9 keep their values. If
            // the map is larger than the list, nothing changes.
            for (int i = maps_mun;i<getCount();i++){
                isMcheckBox_maps.put(i,b);
            }
        }
    }
    public void setCheckBoxMapsClear(){
        isMcheckBox_maps.clear();
    }
    /**
     * Returns the map itself, so callers see later changes, and any write by a caller changes what
     * rows show on their next bind.
     */
    public HashMap<Integer, Boolean> getCheckBoxSelect(){
        return isMcheckBox_maps;
    }
    /**
     * 将指定位置设为未选中
     * @param location 要取消选中的位置
     */
    public void setItemFalse(int  location){
        // Only the map changes; a row already on screen keeps its box ticked until it is bound
        // again, and mCheckBoxType still lists the position.
        isMcheckBox_maps.put(location,false);
    }
    /**
     * One row of item_order. The constructor looks up views once and hides the action buttons;
     * setData then shows what the current record needs, and showCheckBox or hideCheckBox shifts
     * the row to make room for the checkbox.
     */
    public class My_OrderListViewHolder extends BaseViewHolder<My_OrderList_Info.DataBean.ListBean>{
        private CheckBox mMCheckBox;
        private View iv_bs;
        private TextView mPiaohaohouliuwei;
        private TextView mDingdanzhuangtai;
        private FrameLayout container;
        private TextView mPiaomianjie;
        private TextView mMeishiwankoukuanAndlixi;
        private TextView mRiqiAndShengyutianshu;
        private TextView tvDays;
        private TextView mXiajiaBtn;
        private TextView mGaijiaBtn;
        private TextView mOrderStauts_btn;
        private TextView mOrder_Quxiaodingdan;
        private TextView jishiqi;
        private View divider;
        private ViewGroup btnContainer;
        /**
         * Field initializers run after the super constructor has inflated item_order, so getView
         * can already find item_hall here.
         */
        private View itemHall = getView(R.id.item_hall);
        public My_OrderListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order);
            itemHall.setBackground(null);
            mMCheckBox = getView(R.id.mCheckBox);
            iv_bs = getView(R.id.iv_bs);
            mPiaohaohouliuwei = getView(R.id.tv_name);
            mDingdanzhuangtai = getView(R.id.tv_status);
            container = getView(R.id.hall_type);
            mPiaomianjie = getView(R.id.textView11);
            mMeishiwankoukuanAndlixi = getView(R.id.textView15);
            mRiqiAndShengyutianshu = getView(R.id.textView13);
            tvDays = getView(R.id.hall_item_date);
            mXiajiaBtn = getView(R.id.xiajia_btn);
            mGaijiaBtn = getView(R.id.gaijia_btn);
            mOrderStauts_btn = getView(R.id.order_status_btn);
            // The action buttons start hidden; setData turns on the ones each status needs.
            mXiajiaBtn.setVisibility(View.GONE);
            mGaijiaBtn.setVisibility(View.GONE);
            mOrderStauts_btn.setVisibility(View.GONE);
            mOrder_Quxiaodingdan = getView(R.id.order_quxiaodingdan);
            mOrder_Quxiaodingdan.setVisibility(View.GONE);
            // Clicks on these ids go through the base holder's click handling; addOnClickListener
            // is given the view ids, not listener objects.
            addOnClickListener(R.id.mCheckBox);
            addOnClickListener(R.id.xiajia_btn);
            addOnClickListener(R.id.gaijia_btn);
            addOnClickListener(R.id.order_status_btn);
            addOnClickListener(R.id.order_quxiaodingdan);
            jishiqi = getView(R.id.jishiqi);
            divider = getView(R.id.divider);
            btnContainer = getView(R.id.btn_container);
        }

        /**
         * Binds one record, in this order: role and status pick the label and buttons, the timer
         * passes then revisit the cancel button, the status filter and the history block override
         * them, and the button strip is hidden last if nothing in it stayed visible.
         */
        @Override
        public void setData(final My_OrderList_Info.DataBean.ListBean data) {
            super.setData(data);
            // The last row drops its divider. The check runs on every bind because a recycled
            // holder may have been the last row before.
            if (getLayoutPosition()==My_OrderListAdapter.this.getCount()-1){
                divider.setVisibility(View.GONE);
            }else{
                divider.setVisibility(View.VISIBLE);
            }
            // The listener is replaced before setChecked below, so when a recycled holder takes
            // the new position's state the change is recorded under the new position, not the one
            // the holder showed earlier. When setChecked does fire it, the same value is written
            // back.
            mMCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    //记录该位置的选中状态
                    int position = getDataPosition();
                    isMcheckBox_maps.put(position, isChecked);
                    //记录选中的位置
                    if (isChecked){
                        mCheckBoxType.put(position,true);
                    }else {
                        mCheckBoxType.delete(position);
                    }



                }
            });
            //设置金额精确小数位数等于原小数位数
            DecimalFormat df = new DecimalFormat("###################.###########");
            // get returns a Boolean that is unboxed here; a position missing from the map makes
            // this throw, so setCheckBoxMaps must have covered it.
            mMCheckBox.setChecked(isMcheckBox_maps.get(getDataPosition()));
            // Every bind resets the label and the red, white-text style of the status button,
            // because statuses such as 40 switch it to gray and a recycled holder would keep that
            // look otherwise.
            String tag = "未知状态";
            mOrderStauts_btn.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_red_4));
            mOrderStauts_btn.setTextColor(Color.WHITE);
            // History rows only tell cancelled (40) from everything else, which shares the
            // draftStatus_52 label; buttons and the timer are hidden here and again further down.
            if(my_orderActivity.getIsHistory()==1){
                //历史订单
                if (data.getDraftStatus()==40){
                    tag = my_orderActivity.getResources().getString(R.string.draftStatus_40);
                    jishiqi.setVisibility(View.GONE);
                    mGaijiaBtn.setVisibility(View.GONE);
                    mXiajiaBtn.setVisibility(View.GONE);
                    mOrderStauts_btn.setVisibility(View.GONE);
                }else {
                    jishiqi.setVisibility(View.GONE);
                    tag = my_orderActivity.getResources().getString(R.string.draftStatus_52);
                    mGaijiaBtn.setVisibility(View.GONE);
                    mXiajiaBtn.setVisibility(View.GONE);
                    mOrderStauts_btn.setVisibility(View.GONE);
                }
            }else{
                // getPeopleType must not be null, because equals is called on it; any value other
                // than buyer takes the seller branch.
                if(my_orderActivity.getPeopleType().equals("buyer")){
                    //买家订单
                    if(my_orderActivity.getDraftStatusType()==7 || my_orderActivity.getDraftStatusType()==8){
                        showCheckBox();
                    }else {
                        hideCheckBox();
                    }
                    // Sets the label and button set for each buyer status. Cases that do not
                    // mention the cancel button leave it as the recycled holder had it; the passes
                    // after this switch decide it again.
                    switch (data.getDraftStatus()){
                        case 0:
                        case 8:
                            /**1 显示改价 下架*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_0);
                            mGaijiaBtn.setText("改价");
                            mGaijiaBtn.setVisibility(View.VISIBLE);
                            mXiajiaBtn.setText("下架");
                            mXiajiaBtn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                            break;
                        case 10:
                            /**2 显示改价 下架*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_10);
                            mGaijiaBtn.setText("改价");
                            jishiqi.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.VISIBLE);
                            mXiajiaBtn.setText("下架");
                            mXiajiaBtn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                            break;
                        case 15:
                        case 25:
                            /**3 不显示*/
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_15);
                            jishiqi.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            break;
                        case 30:
                            /**4 取消订单,付款*/
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_30);
                            mOrderStauts_btn.setText("付款");
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            mOrder_Quxiaodingdan.setVisibility(View.VISIBLE);
                            break;
                        case 31:
                            /**5 催单*/
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_31);
                            mOrderStauts_btn.setText("催单");
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            mOrder_Quxiaodingdan.setVisibility(View.VISIBLE);
                            break;
                        case 32:
                            /**6 确定放款或签收解付*/
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_32);
                            // The pay type is tested on its decimal text, so any value with a 6
                            // among its digits, such as 6 or 16, takes the 确定放款 path, which shows
                            // the button only when getAbnormal is not 0; other pay types show
                            // 签收解付.
                            if(String.valueOf(data.getPayType()).contains("6")){
                                if(!String.valueOf(data.getAbnormal()).isEmpty()){
                                    if(data.getAbnormal()==0){
                                        mOrderStauts_btn.setVisibility(View.GONE);
                                    }else{
                                        mOrderStauts_btn.setVisibility(View.VISIBLE);
                                        mOrderStauts_btn.setText("确定放款");
                                    }
                                }else{
                                    mOrderStauts_btn.setVisibility(View.GONE);
                                }

                            }else{
                                mOrderStauts_btn.setVisibility(View.VISIBLE);
                                mOrderStauts_btn.setText("签收解付");
                            }

                            jishiqi.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            break;
                        case 20:
                            /**7 确认订单或催单*/
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_8);
                            if(data.getFirmly()==1){
                                mOrderStauts_btn.setText("确认订单");
                            }else{
                                mOrderStauts_btn.setText("催单");
                            }
                            jishiqi.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            break;
                        case 33:
                            /**8 差错订单*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_33);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.GONE);
                            break;
                        case 40:
                            /**9 已取消*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_40);
                            jishiqi.setVisibility(View.INVISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setTextColor(ContextCompat.getColor(getContext(),R.color.primary_text_color));
                            mOrderStauts_btn.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_gray_r4));
                            mOrderStauts_btn.setText("删除");
                            break;
                        case 50:
                            /**10 已结束*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_50);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            break;
                        case 51:
                        case 52:
                            /**11 已下架*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.INVISIBLE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_52);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setTextColor(ContextCompat.getColor(getContext(),R.color.primary_text_color));
                            mOrderStauts_btn.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_gray_r4));
                            mOrderStauts_btn.setText("删除");
                            break;
                        case 53:
                        case 54:
                            /**12 卖家取消  买家取消  买家待卖家确认*/
                            if(data.getDraftStatus()==53){
                                if(!"buyer".equals(data.getOrderCancelInitiator())){
                                    mOrderStauts_btn.setText("确认取消");
                                    mOrderStauts_btn.setVisibility(View.VISIBLE);
                                }else{
                                    mOrderStauts_btn.setVisibility(View.GONE);
                                }
                            }else{
                                mOrderStauts_btn.setVisibility(View.GONE);
                            }
                            // Unlike the other cases, this label is a fixed string, not a
                            // resource.
                            tag="取消中";
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            break;
                        default:
                            /**13 显示无按钮*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                    }
                }else{
                    //卖家订单
                    switch (my_orderActivity.getDraftStatusType()){  //多选
                        // Sellers get the checkbox for filter types 1, 2, 8, 9 and 10; every other
                        // type hides it.
                        case  1:
                        case  2:
                            showCheckBox();
                            break;
                        case 8:
                        case 9:
                        case 10:
                            showCheckBox();
                            break;
                        default:
                            hideCheckBox();
                            break;
                    }
                    // Seller statuses reuse the same numbers with different actions: 9 and 10 put
                    // 改价 on the status button, 50 to 52 offer 重新发布 and 删除 on the two left buttons,
                    // and the timer is made invisible for statuses 0, 8, 9 and 10.
                    switch (data.getDraftStatus()){
                        case 0: //改价下架
                        case 8:
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.INVISIBLE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_0);
                            mGaijiaBtn.setText("改价");
                            mGaijiaBtn.setVisibility(View.VISIBLE);
                            mXiajiaBtn.setText("下架");
                            mXiajiaBtn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                            break;
                        case 9:
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_9);
                            mGaijiaBtn.setText("立即上架");
                            jishiqi.setVisibility(View.INVISIBLE);
                            mGaijiaBtn.setVisibility(View.VISIBLE);
                            mXiajiaBtn.setText("下架");
                            mXiajiaBtn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setText("改价");
                            break;
                        case 10:
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_10);
                            mGaijiaBtn.setText("定向推送");
                            jishiqi.setVisibility(View.INVISIBLE);
                            mGaijiaBtn.setVisibility(View.VISIBLE);
                            mXiajiaBtn.setText("下架");
                            mXiajiaBtn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setText("改价");
                            break;
                        case 15:
                        case 25:
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_15);
                            mOrderStauts_btn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            break;
                        case 20:
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_8);
                            if(data.getFirmly()==1){
                                mOrderStauts_btn.setVisibility(View.GONE);
                            }else{
                                mOrderStauts_btn.setText("确认订单");
                                mOrderStauts_btn.setVisibility(View.VISIBLE);
                            }
                            jishiqi.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            break;
                        case 30:
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_30);
                            mOrderStauts_btn.setText("催单");
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            mOrder_Quxiaodingdan.setVisibility(View.VISIBLE);
                            break;
                        case 31:
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_31);
                            mOrderStauts_btn.setText("完成背书");
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            break;
                        case 32:
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_32);
                            mOrderStauts_btn.setText("催单");
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            break;
                        case 33:
                            /**8 差错订单*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_33);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.GONE);
                            break;
                        case 40:
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_40);
                            jishiqi.setVisibility(View.INVISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            mOrderStauts_btn.setVisibility(View.VISIBLE);
                            mOrderStauts_btn.setText("删除");
                            mOrderStauts_btn.setTextColor(ContextCompat.getColor(getContext(),R.color.primary_text_color));
                            mOrderStauts_btn.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_gray_r4));
                            break;
                        case 50:
                            /**10 已结束*/
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_50);
                            jishiqi.setVisibility(View.INVISIBLE);
                            mGaijiaBtn.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setText("重新发布");
                            mXiajiaBtn.setVisibility(View.VISIBLE);
                            mXiajiaBtn.setText("删除");
                            mOrderStauts_btn.setVisibility(View.GONE);
                            break;
                        case 51:
                        case 52:
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_52);
                            jishiqi.setVisibility(View.INVISIBLE);
                            mGaijiaBtn.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setText("重新发布");
                            mXiajiaBtn.setVisibility(View.VISIBLE);
                            mXiajiaBtn.setText("删除");
                            mOrderStauts_btn.setVisibility(View.GONE);
                            break;
                        case 53:
                        case 54:
                            //卖家取消  买家取消  买家待卖家确认
                            tag = my_orderActivity.getResources().getString(R.string.draftStatus_53);
                            if(data.getDraftStatus()==53){
                                // The mirror of the buyer test: 确认取消 appears for 53 unless the
                                // seller started the cancel, again treating a null initiator as
                                // the other party.
                                if(!"seller".equals(data.getOrderCancelInitiator())){
                                    mOrderStauts_btn.setText("确认取消");
                                    mOrderStauts_btn.setVisibility(View.VISIBLE);
                                }else{
                                    mOrderStauts_btn.setVisibility(View.GONE);
                                }
                            }else{
                                mOrderStauts_btn.setVisibility(View.GONE);
                            }
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            break;
                        default:
                            mOrder_Quxiaodingdan.setVisibility(View.GONE);
                            jishiqi.setVisibility(View.VISIBLE);
                            mGaijiaBtn.setVisibility(View.GONE);
                            mXiajiaBtn.setVisibility(View.GONE);
                            mOrderStauts_btn.setVisibility(View.GONE);
                    }
                    // Stores the status label as the status button's tag. Only seller rows reach
                    // this line; buyer and history rows leave the tag as it was.
                    mOrderStauts_btn.setTag(tag) ;
                }
            }
            // The pay-type and flaw views are rebuilt on every bind: the container is emptied and
            // its tag cleared first, so a recycled holder does not keep the previous order's views
            // next to the new ones.
            container.setTag(null);
            container.removeAllViews();
            HallAdapter2.addPayView(container, data.getPayType());
            HallAdapter2.addFlawView(container, data.getFlaw());

            //票号取后六位
            String formatDraftNo = data.getDraftNO();
            // Only the last six characters of the draft number are shown; a null or empty number
            // shows nothing before the acceptance text, and one of six characters or fewer is
            // shown whole.
            if (TextUtils.isEmpty(formatDraftNo)) {
                formatDraftNo = "";
            } else {
                if (formatDraftNo.length() > 6) {
                    // For 123456789012 the start index is 12 - 6 = 6, leaving 789012.
                    formatDraftNo = formatDraftNo.substring(formatDraftNo.length() - 6);
                }
            }

            mPiaohaohouliuwei.setText(formatDraftNo + " " + data.getAcceptance());

            // draftType 2 is the only value that shows the iv_bs marker.
            if (2 == data.getDraftType()) {
                iv_bs.setVisibility(View.VISIBLE);
            } else {
                iv_bs.setVisibility(View.GONE);
            }
            mDingdanzhuangtai.setText(tag);
            //计算利率
            String systemRate = CalculateUtil.div(String.valueOf(data.getLakhFee()),"100");
            String buyerRate = CalculateUtil.divRate(String.valueOf(data.getAnnualInterest()),"10000");
            String rate = MoneyUtil.moneyFormat(systemRate) + "/" + buyerRate;
            // The amount string from divMillion goes through a double and the pattern above, which
            // has no grouping and drops trailing zeros: 12.50 becomes 12.5 and 100.00 becomes 100.
            // Double.parseDouble throws if the string is not a number.
            mPiaomianjie.setText(df.format(Double.parseDouble(CalculateUtil.divMillion(data.getDraftAmt()))));
            mMeishiwankoukuanAndlixi.setText(rate);
            mRiqiAndShengyutianshu.setText(data.getExpiryDate());
            // discountDays is inserted as returned, for example 到期日  (剩30天).
            tvDays.setText("到期日  (剩"+data.getDiscountDays()+"天)");

            //计算时间差
            if(my_orderActivity.getIsHistory()==1){
                    jishiqi.setVisibility(View.GONE);
            }else{
                nowTime =System.currentTimeMillis() - startTime;
                // A timeStr already on the record, whether set by MyTask after a tick or present
                // from the start, wins; only a record without one falls back to waitTime, which is
                // in milliseconds.
                String strTimes = data.getTimeStr();
                if(TextUtils.isEmpty(strTimes)){
                    // Integer division drops the sub-second part: a waitTime of 125900 ms becomes
                    // 125 s and shows 已用时：00:02:05.
                    long realSecond = data.getWaitTime()/1000;
                    strTimes = calculateTime( realSecond );
                }
                jishiqi.setText(strTimes);
                String finalStrTimes ="";
                if(!TextUtils.isEmpty(strTimes)){
                    // Cutting the first four characters removes the 已用时： prefix that calculateTime
                    // adds, leaving HH:MM:SS for FormatUtils.hmsTos; a timeStr supplied with the
                    // record is expected in the same form, and an empty time leaves an empty
                    // string.
                    finalStrTimes = strTimes.substring(4);
                }
                        //取消订单按钮控制
                        if(my_orderActivity.getPeopleType().equals("buyer")){
                            // Sets the cancel button again from the elapsed time, overriding the
                            // status switch in most cases; status 30 keeps the earlier choice. The
                            // limits are in seconds: status 20 at 00:07:59 is 479, below 60*8 =
                            // 480, so the button stays hidden, and at 00:08:00 it appears.
                            switch (data.getDraftStatus()){
                                case 20://已锁定 确认订单 达到8分钟展示取消订单
                                    if(FormatUtils.hmsTos(finalStrTimes)>=(60*8)){
                                        mOrder_Quxiaodingdan.setVisibility(View.VISIBLE);
                                    }else {
                                        mOrder_Quxiaodingdan.setVisibility(View.GONE);
                                    }
                                    break;
                                case 53://买-等卖确认 达到25分钟展示取消订单
                                    if(FormatUtils.hmsTos(finalStrTimes)>=(60*25)){
                                        // Past 60*25 = 1500 seconds the button shows only when a
                                        // non-empty initiator other than buyer is recorded; with
                                        // no initiator the visibility is left as it was.
                                        if(!TextUtils.isEmpty(data.getOrderCancelInitiator())){
                                            if(!data.getOrderCancelInitiator().equals("buyer")){
                                                mOrder_Quxiaodingdan.setVisibility(View.VISIBLE);
                                            }else{
                                                mOrder_Quxiaodingdan.setVisibility(View.GONE);
                                            }
                                        }
                                    }else {
                                        mOrder_Quxiaodingdan.setVisibility(View.GONE);
                                    }
                                    break;
                                case 32://待解付 直接展示取消订单
                                    mOrder_Quxiaodingdan.setVisibility(View.VISIBLE);

                                    break;
                                case 30://待承兑 保持当前状态
                                    break;
                                default:
                                    mOrder_Quxiaodingdan.setVisibility(View.GONE);
                                    break;
                            }
                        }else {
                            // Seller rows: status 20 uses the same 480-second limit, status 32
                            // waits for 60*20 = 1200 seconds, status 30 keeps its earlier setting
                            // and every other status hides the cancel button.
                            switch (data.getDraftStatus()){
                                case 20://已锁定  确认订单卖
                                    if(FormatUtils.hmsTos(finalStrTimes)>=(60*8)){
                                        mOrder_Quxiaodingdan.setVisibility(View.VISIBLE);
                                    }else {
                                        mOrder_Quxiaodingdan.setVisibility(View.GONE);
                                    }
                                    break;
                                case 32://待解付  达到20分钟展示取消订单
                                    if(FormatUtils.hmsTos(finalStrTimes)>=(60*20)){
                                        mOrder_Quxiaodingdan.setVisibility(View.VISIBLE);
                                    }else {
                                        mOrder_Quxiaodingdan.setVisibility(View.GONE);
                                    }
                                    break;
                                case 30://待承兑 保持当前状态
                                    break;
                                default:
                                    mOrder_Quxiaodingdan.setVisibility(View.GONE);
                                    break;
                            }
                        }

            }
            // Final filter for the cancel button: outside statuses 20, 30, 31 and 32 it is hidden
            // whatever the passes above chose, which includes 53 after its 25-minute check.
            switch (data.getDraftStatus()){//只有这些状态保留取消订单按钮
                case 20:
                case 30:
                case 31:
                case 32:
                    break;
                default:
                    mOrder_Quxiaodingdan.setVisibility(View.GONE);
                    break;
                    }
                    // History rows end with no action buttons and a visible checkbox; the history
                    // branch above set neither the checkbox nor the cancel button.
                    if (my_orderActivity.getIsHistory()==1) {
                        mGaijiaBtn.setVisibility(View.GONE);
                        mXiajiaBtn.setVisibility(View.GONE);
                        mOrderStauts_btn.setVisibility(View.GONE);
                        showCheckBox();
                        mOrder_Quxiaodingdan.setVisibility(View.GONE);
                    }
            // Counts children of the button strip that are not GONE; INVISIBLE ones count as
            // visible. With no such child the whole strip is hidden, so a row whose buttons are
            // all gone takes no space for them.
            int visibleBtnCount = 0;
            for (int i=0; i<btnContainer.getChildCount(); i++){
                if (btnContainer.getChildAt(i).getVisibility() != View.GONE) {
                    visibleBtnCount++;
                }
            }
            if (visibleBtnCount == 0) {
                btnContainer.setVisibility(View.GONE);
            } else {
                btnContainer.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Without the checkbox, item_hall sits flush at 0 and the timer is inset 16 dp. Both
         * parents must be LinearLayouts, because the layout params are cast to
         * LinearLayout.LayoutParams.
         */
        private void hideCheckBox() {
            mMCheckBox.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHall.getLayoutParams();
            layoutParams.leftMargin = 0;
            itemHall.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams timerParams = (LinearLayout.LayoutParams) jishiqi.getLayoutParams();
            timerParams.leftMargin = CViewUtil.dp2px(getContext(), 16);
            jishiqi.setLayoutParams(timerParams);
        }

        /**
         * With the checkbox, item_hall moves 9 dp right and the timer goes to 25 dp, which is the
         * 16 dp of hideCheckBox plus the same 9 dp shift.
         */
        private void showCheckBox() {
            mMCheckBox.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHall.getLayoutParams();
            layoutParams.leftMargin = CViewUtil.dp2px(getContext(), 9);
            itemHall.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams timerParams = (LinearLayout.LayoutParams) jishiqi.getLayoutParams();
            timerParams.leftMargin = CViewUtil.dp2px(getContext(), 25);
            jishiqi.setLayoutParams(timerParams);
        }
    }

    /**
     * Runs on the main thread once a second. For each item whose status is not listed below, it
     * adds one second to the wait time, rebuilds timeStr and posts the item's index to mHandler,
     * which redraws that row.
     */
    class MyTask extends TimerTask{
        @Override
        public void run() {
        //获取全部返回数组 遍历返回数组
            if(getAllData().isEmpty()){
                return;
            }
            int count = getAllData().size();
            for (int i = 0; i <count ; i++) {
                My_OrderList_Info.DataBean.ListBean listBean = getAllData().get(i);
                // Statuses 0, 8, 9, 10, 33, 40, 50, 51 and 52 keep their stored time frozen; every
                // other value, including ones setData has no case for, counts up.
                switch (listBean.getDraftStatus()) {//这些状态不计时
                    case 0://改价下架
                    case 40:
                    case 8:
                    case 9:
                    case 10:
                    case 50:
                    case 51:
                    case 52:
                    case 33:
                        continue;
                    default:
                        // Adds one whole second and drops any millisecond remainder: a waitTime of
                        // 61500 becomes 61 + 1 = 62 s, stored back as 62000 ms, with timeStr
                        // 已用时：00:01:02. The next setData for the row then shows this timeStr.
                        long realSecond = listBean.getWaitTime() / 1000+1;
                        String strTimes = calculateTime( realSecond );
                        listBean.setWaitTime(realSecond*1000);
                        listBean.setTimeStr(strTimes);
                        // arg1 carries the index i into getAllData(). Each counting record gets
                        // its own message, so one tick queues as many row updates as there are
                        // counting records.
                        Message message = mHandler.obtainMessage(1);
                        message.arg1 = i;

                        mHandler.sendMessage(message);
                        break;
                }
            }
        }
    }


    //这里定义一个Handler
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            //判断发送的消息
            if(msg.what==1){
                // Runs on the main looper. The row at arg1 is notified with update-time as the
                // change payload; messages with any other what are ignored.
                notifyItemChanged(msg.arg1,"update-time");
            }
        }
    };

}
