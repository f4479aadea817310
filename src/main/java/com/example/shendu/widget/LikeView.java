/*
 * Presents a scrollable filter form for a bill listing and turns it into a HallRequestSort
 * request, or fills it back in from a saved LikeBean. The constructor inflates view_like, binds
 * the views and lets initType load every label group and wire its listeners. getSortData reads
 * only the section variant chosen by the useDay and useRate flags, fills a fresh request, and
 * collects a readable items list. setData and reset return the controls to their defaults, and
 * setData then replays stored values. The listener classes keep preset labels and the typed
 * min/max fields from being active together, which is how getSortData tells preset filters from
 * typed ones.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.donkingliang.labels.LabelsView;
import com.example.shendu.R;
import com.example.shendu.bean.DateStyle;
import com.example.shendu.bean.LikeBean;
import com.example.shendu.bean.Pair;
import com.example.shendu.infos.HallRequestSort;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.DateUtil;
import com.example.shendu.utils.MyTextWatcher;
import com.example.shendu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Only the two-argument constructor exists, so the view is created from XML and reads its
 * like_type attribute there.
 */
public class LikeView extends NestedScrollView {


    @BindView(R.id.radioGroup2)
    LabelsView draftNameLv;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.draft_amount)
    LabelsView draftAmount;
    @BindView(R.id.unitEditText2)
    UnitEditText minAmount;
    @BindView(R.id.unitEditText3)
    UnitEditText maxAmount;
    @BindView(R.id.labelsView)
    LabelsView dayLabel;
    @BindView(R.id.min_date)
    UnitEditText minDate;
    @BindView(R.id.max_date)
    UnitEditText maxDate;
    @BindView(R.id.unitEditText4)
    UnitEditText minDay;
    @BindView(R.id.unitEditText5)
    UnitEditText maxDay;
    @BindView(R.id.rate_year)
    UnitEditText rateYear;
    @BindView(R.id.rate_fee)
    UnitEditText rateFee;
    @BindView(R.id.myLabelsView)
    MyLabelsView myLabelsView;
    @BindView(R.id.labelsView2)
    LabelsView handLabel;
    @BindView(R.id.et_hand)
    UnitEditText etHand;
    @BindView(R.id.draft_type)
    MyLabelsView draftType;
    @BindView(R.id.view_day)
    ConstraintLayout viewDay;
    @BindView(R.id.textView19)
    TextView tvSwitchDays;
    @BindView(R.id.view_date)
    ConstraintLayout viewDate;
    @BindView(R.id.labelsView3)
    LabelsView statusLabel;
    @BindView(R.id.labelsView4)
    LabelsView payLabel;
    @BindView(R.id.protectLabel)
    LabelsView protectLabel;
    @BindView(R.id.unitEditText8)
    UnitEditText minFee;
    @BindView(R.id.unitEditText9)
    UnitEditText maxFee;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.view_rate)
    LinearLayout viewRate;
    /**
     * Positions in this list equal label positions in draftType; setData scans it to turn stored
     * keys back into positions. The null key belongs to the "不限" entry.
     */
    ArrayList<Pair<Integer, String>> labelType = new ArrayList<>();
    /**
     * Replaced with a new object on every getSortData call. setData also writes the joined flaw
     * keys into whichever object is held at that moment.
     */
    private HallRequestSort sortData = new HallRequestSort();
    private Context mContext;
    /**
     * Read from the like_type attribute, and 0 when the attribute is absent.
     */
    private int type;
    private static final int TYPE_LIKE = 1;

    /**
     * Key-to-label table for the flaw group. setData and getSortData both depend on list position
     * matching label position.
     */
    private List<Pair<Integer, String>> flawList = new ArrayList<>();

    /**
     * True shows the day presets with min/max day fields. False shows the month presets with the
     * two date pickers. It is flipped by textView19 and by setData.
     */
    private boolean useDay = true;
    /**
     * Positions 1 to 5 line up with the switch cases in getSortData and the position mapping in
     * setData. Position 0 means no preset.
     */
    private List<String> dayList = Arrays.asList("不限", "90天以内", "91～129天", "130～187天", "188～330天", "330天以上");
    /**
     * Cleared and rebuilt each time month mode is initialised, so setData's key lookup always
     * matches the labels currently shown.
     */
    private List<Pair<Integer, String>> montyList = new ArrayList<>();
    private boolean useRate = true;
    /**
     * Both name lists share one EditText. Their texts live here so that switching between the two
     * labels does not lose either one.
     */
    private String keywords;
    private String unKeywords;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Views must be inflated before ButterKnife.bind, and bound before initType touches them.
        inflate(context, R.layout.view_like, this);
        ButterKnife.bind(this);
        //初始化属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LikeView);
        //类型
        type = attributes.getInt(R.styleable.LikeView_like_type, 0);
        // The TypedArray is recycled once the single attribute has been read.
        attributes.recycle();

        initType();

    }

    /**
     * 类型
     */
    private void initType() {
        // getSortData skips this entry by its text rather than its null key.
        labelType.add(new Pair(null, "不限"));
        labelType.add(new Pair(11, "国股"));
        labelType.add(new Pair(12, "大商"));
        labelType.add(new Pair(13, "城商"));
        labelType.add(new Pair(15, "三农"));
        labelType.add(new Pair(16, "村镇"));
        labelType.add(new Pair(14, "外资"));
        labelType.add(new Pair(19, "民营"));
        labelType.add(new Pair(18, "财票"));
        labelType.add(new Pair(2, "商票"));
        // SelectListener makes "不限" exclusive with the specific types, and it keeps at least one
        // type selected.
        draftType.setLabels(labelType, (label, position, data) -> data.getValue());
        draftType.setOnLabelSelectChangeListener(new SelectListener(draftType));
        draftType.setSelects(0);

        draftNameLv.setLabels(Arrays.asList("授信名单", "限制名单"));
        // Edits are stored in keywords when label 0 is the first selection and in unKeywords
        // otherwise. With no label selected the edit is dropped.
        editText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                List<Integer> selectLabels = draftNameLv.getSelectLabels();
                if (selectLabels.size() == 0) {
                    return;
                }
                if (selectLabels.get(0) == 0) {
                    keywords = editable.toString();
                } else {
                    unKeywords = editable.toString();
                }
            }
        });
        // On each selection change the shared field is relabelled and refilled with the stored
        // text for that list. The setText call re-enters the watcher, which writes the same text
        // back.
        draftNameLv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Hiding the field leaves keywords and unKeywords untouched, so getSortData still
                // sends them.
                if (draftNameLv.getSelectLabels().size() == 0) {
                    editText.setVisibility(View.GONE);
                } else {
                    if (position == 0) {
                        editText.setHint("请输入承兑人名称，以逗号隔开");
                        editText.setText(keywords);
                    } else {
                        editText.setHint("请输入排除承兑人名称，以逗号隔开");
                        editText.setText(unKeywords);
                    }
                    editText.setVisibility(View.VISIBLE);
                }
            }
        });

        //金额
        draftAmount.setLabels(Arrays.asList("不限", "10万以下", "10万~50万", "50万~100万", "100万以上"));
        // Picking a preset clears the typed min/max amounts. Typing a non-empty amount clears the
        // presets through EtWatcher. An empty amount group therefore means a typed range is in
        // use.
        draftAmount.setOnLabelSelectChangeListener(new SingleMultiSelector(draftAmount, minAmount, maxAmount));
        draftAmount.setSelects(0);
        minAmount.addTextChangedListener(new EtWatcher(draftAmount));
        maxAmount.addTextChangedListener(new EtWatcher(draftAmount));

        //剩余时间
        initExpireDay();
        //利率/每十万手续费
        initRate();
        //瑕疵
        flawList.add(new Pair(null, "不限"));
        // Keys are sent to the server as a comma-joined list, for example 2 and 5 become "2,5".
        flawList.add(new Pair(0, "无瑕疵"));
        flawList.add(new Pair(2, "背书回头"));
        flawList.add(new Pair(9, "回出票人aba"));
        flawList.add(new Pair(10, "回出票人abca"));
        flawList.add(new Pair(11, "回收款人"));
        flawList.add(new Pair(4, "背书重复"));
        flawList.add(new Pair(3, "abb"));
        flawList.add(new Pair(5, "质押"));
        flawList.add(new Pair(6, "保证"));
        flawList.add(new Pair(7, "不一致"));
        flawList.add(new Pair(8, "其他"));
        myLabelsView.setLabels(flawList, (label, position, data) -> data.getValue());
        // Inline version of the SelectListener rule: choosing "不限" drops the other flaws, choosing
        // a specific flaw drops "不限", and deselecting the last flaw reselects "不限".
        myLabelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    if (position == 0) {
                        myLabelsView.setSelects(position);
                    } else {
                        // The copied selection has "不限" removed and is reapplied, so the new flaw
                        // stays selected beside the earlier ones.
                        List<Integer> selectLabels = myLabelsView.getSelectLabels();
                        if (selectLabels.contains(0)) {
                            selectLabels.remove(0);
                        }
                        myLabelsView.setSelects(selectLabels);
                    }
                } else {
                    if (myLabelsView.getSelectLabels().size() == 0) {
                        myLabelsView.setSelects(0);
                    }
                }
            }
        });
        myLabelsView.setSelects(0);

        //背书手数
        handLabel.setLabels(Arrays.asList("不限", "0手", "1手", "2手内", "3手内", "4手内"));
        // Only one typed field exists here, so the null max field is skipped by the null checks in
        // SingleMultiSelector.
        handLabel.setOnLabelSelectChangeListener(new SingleMultiSelector(handLabel, etHand, null));
        handLabel.setSelects(0);
        etHand.addTextChangedListener(new EtWatcher(handLabel));

        //出售状态
        List<Pair<Integer, String>> statusList = new ArrayList<>();
        // These three groups get no custom listener. getSortData reads only their first selected
        // entry, so each of them needs a selection.
        statusList.add(new Pair(null, "不限"));
        statusList.add(new Pair(1, "待接单"));
        statusList.add(new Pair(4, "待上架"));
        statusList.add(new Pair(2, "接单中"));
        statusList.add(new Pair(3, "订单完成"));
        statusLabel.setLabels(statusList, (label, position, data) -> data.getValue());

        //付款方式
        List<Pair<Integer, String>> payList = new ArrayList<>();
        payList.add(new Pair(null, "不限"));
        payList.add(new Pair(4, "智付"));
        payList.add(new Pair(5, "智付合利宝"));
        payList.add(new Pair(6, "智票合利宝"));
        payLabel.setLabels(payList, (label, position, data) -> data.getValue());

        //是否开启保障
        List<Pair<Integer, String>> protectList = new ArrayList<>();
        protectList.add(new Pair(null, "不限"));
        protectList.add(new Pair(1, "已交"));
        protectList.add(new Pair(0, "未交"));
        // The keys are compared as strings in setData, so a stored "1" selects the "已交" entry and
        // "0" selects "未交".
        protectLabel.setLabels(protectList, (label, position, data) -> data.getValue());

    }

    /**
     * 剩余时间
     */
    private void initExpireDay() {
        // Rebinds the shared dayLabel group to the labels, listener and typed fields of the
        // current mode. The other mode's typed fields are cleared, so a mode switch discards that
        // range.
        if (useDay) {
            //按天数
            dayLabel.setLabels(dayList);
            viewDay.setVisibility(View.VISIBLE);
            viewDate.setVisibility(View.GONE);
            minDate.setText("");
            maxDate.setText("");
            // The listener is replaced, so dayLabel clears only the typed fields of the active
            // mode.
            dayLabel.setOnLabelSelectChangeListener(new SingleMultiSelector(dayLabel, minDay, maxDay));
            minDay.addTextChangedListener(new EtWatcher(dayLabel));
            maxDay.addTextChangedListener(new EtWatcher(dayLabel));
        } else {
            // Month labels carry keys 1 to 4, and getSortData sends those keys instead of label
            // positions.
            montyList.clear();
            montyList.add(new Pair(null, "不限"));
            montyList.add(new Pair(1, "0～3个月"));
            montyList.add(new Pair(2, "3～6个月"));
            montyList.add(new Pair(3, "6～9个月"));
            montyList.add(new Pair(4, "9～12个月"));

            dayLabel.setLabels(montyList, (label, position, data) -> data.getValue());

            viewDay.setVisibility(View.GONE);
            viewDate.setVisibility(View.VISIBLE);
            minDay.setText("");
            maxDay.setText("");
            dayLabel.setOnLabelSelectChangeListener(new SingleMultiSelector(dayLabel, minDate, maxDate));
            minDate.addTextChangedListener(new EtWatcher(dayLabel));
            maxDate.addTextChangedListener(new EtWatcher(dayLabel));
        }
        // Every rebind starts from position 0, which getSortData treats as no preset.
        dayLabel.setSelects(0);
    }

    /**
     * 利率
     */
    private void initRate() {
        // Only visibility changes, and the hidden pair keeps its text. getSortData reads only the
        // pair that useRate selects.
        if (useRate) {
            viewRate.setVisibility(VISIBLE);
            constraintLayout.setVisibility(GONE);
        } else {
            viewRate.setVisibility(GONE);
            constraintLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Each section fills fields of a new request and appends readable text to items in form order,
     * e.g. "国股", "10万~50万", "年化3%". A min greater than its max shows a toast and returns null at
     * once, so callers must handle null and nothing partial is returned.
     */
    public HallRequestSort getSortData() {
        sortData = new HallRequestSort();
        // The list is raw and receives only label and summary strings.
        List items = new ArrayList<>();

        //类型
        List<Pair<Integer, String>> selectData = draftType.getSelectLabelDatas();

        List<String> dTypeList = new ArrayList<>();
        for (Pair<Integer, String> pair : selectData) {
            if (!pair.getValue().equals("不限")) {
                dTypeList.add(String.valueOf(pair.getKey()));
                items.add(pair.getValue());
            }
        }
        // When only "不限" is selected the type filter is left unset rather than sent as an empty
        // list.
        if (dTypeList.size() > 0) {
            sortData.setdType(dTypeList);
        }

        //授信名单与限制名单
        if (!TextUtils.isEmpty(keywords)) {
            sortData.setKeyWords(keywords);
            items.add(keywords);
        }
        if (!TextUtils.isEmpty(unKeywords)) {
            sortData.setUnkeyWords(unKeywords);
            items.add("排除:" + unKeywords);
        }

        //金额
        List<Integer> amountSelects = draftAmount.getSelectLabels();
        // A selected label means presets are in use. Position 0 matches no case, so "不限" adds no
        // amount filter.
        if (amountSelects.size() > 0) {
            List<String> stringList = draftAmount.getLabels();

            switch (amountSelects.get(0)) {
                case 1:
                    // Preset 1 sets only an upper bound and preset 4 only a lower one. The
                    // draftAmt string is the value setData matches to reselect the label.
                    sortData.setdAmtEnd("10000000");
                    sortData.setDraftAmt("0,9.999999");
                    items.add(stringList.get(amountSelects.get(0)));
                    break;
                case 2:
                    sortData.setdAmtStart("10000000");
                    sortData.setdAmtEnd("50000000");
                    sortData.setDraftAmt("10,50");
                    items.add(stringList.get(amountSelects.get(0)));
                    break;
                case 3:
                    sortData.setdAmtStart("50000000");
                    sortData.setdAmtEnd("100000000");
                    sortData.setDraftAmt("50,100");
                    items.add(stringList.get(amountSelects.get(0)));
                    break;
                case 4:
                    sortData.setdAmtStart("100000000");
                    sortData.setDraftAmt("100");
                    items.add(stringList.get(amountSelects.get(0)));
                    break;
            }
        } else {
            // This branch runs only when no amount label is selected, which EtWatcher causes once
            // a typed amount is non-empty.
            String start = minAmount.getTextStr();
            String end = maxAmount.getTextStr();
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                // For example, start "50" and end "10" shows the toast, and the whole request is
                // abandoned.
                if (CalculateUtil.isBigger(start, end)) {
                    ToastUtil.showToast("最小金额不能大于最大金额");
                    return null;
                }
                // The start and end values go through different CalculateUtil helpers, mulMillion
                // and mulMillionEnd.
                sortData.setdAmtStart(CalculateUtil.mulMillion(start));
                sortData.setdAmtEnd(CalculateUtil.mulMillionEnd(end));
                items.add(start + "~" + end + "万");
            } else {
                if (!TextUtils.isEmpty(start)) {
                    sortData.setdAmtStart(CalculateUtil.mulMillion(start));
                    items.add(start + "万以上");
                }
                if (!TextUtils.isEmpty(end)) {
                    sortData.setdAmtEnd(CalculateUtil.mulMillionEnd(end));
                    items.add(end + "万以下");
                }
            }
        }

        //剩余天数
        if (useDay) {
            List<Integer> daySelects = dayLabel.getSelectLabels();
            List<String> stringList = dayLabel.getLabels();
            // An empty selection and position 0 both fall to the default branch, which reads the
            // typed day fields. After "不限" is picked those fields were cleared by
            // SingleMultiSelector, so nothing is added.
            switch (daySelects.size() == 0 ? 0 : daySelects.get(0)) {
                case 1:
                    // As with the amounts, discountDays holds the exact strings that setData's
                    // switch recognises.
                    sortData.setdDisDayEnd("90");
                    sortData.setDiscountDays("0,90");
                    items.add(stringList.get(daySelects.get(0)));
                    break;
                case 2:
                    sortData.setdDisDayStart("91");
                    sortData.setdDisDayEnd("129");
                    sortData.setDiscountDays("91,129");
                    items.add(stringList.get(daySelects.get(0)));
                    break;
                case 3:
                    sortData.setdDisDayStart("130");
                    sortData.setdDisDayEnd("187");
                    sortData.setDiscountDays("130,187");
                    items.add(stringList.get(daySelects.get(0)));
                    break;
                case 4:
                    sortData.setdDisDayStart("188");
                    sortData.setdDisDayEnd("330");
                    sortData.setDiscountDays("188,330");
                    items.add(stringList.get(daySelects.get(0)));
                    break;
                case 5:
                    // The last preset sets only a lower bound, 330, which is the same number that
                    // ends the 188–330 preset.
                    sortData.setdDisDayStart("330");
                    sortData.setDiscountDays("330");
                    items.add(stringList.get(daySelects.get(0)));
                    break;
                default:
                    String start = minDay.getTextStr();
                    String end = maxDay.getTextStr();
                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        if (CalculateUtil.isBigger(start, end)) {
                            ToastUtil.showToast("最小天数不能大于最大天数");
                            return null;
                        }
                        // Typed days are sent as entered, with no unit conversion.
                        sortData.setdDisDayStart(start);
                        sortData.setdDisDayEnd(end);
                        items.add(start + "~" + end + "天");
                    } else {
                        if (!TextUtils.isEmpty(start)) {
                            sortData.setdDisDayStart(start);
                            items.add(start + "天以上");
                        }
                        if (!TextUtils.isEmpty(end)) {
                            sortData.setdDisDayEnd(end);
                            items.add(end + "天以下");
                        }
                    }
                    break;
            }
        } else {
            // Month mode sends month keys and ignores positions. When only "不限" is selected, an
            // empty month list is still set.
            List<Pair<Integer, String>> dayBeanList = dayLabel.getSelectLabelDatas();

            List<String> monthArr = new ArrayList<>();
            for (Pair<Integer, String> pair : dayBeanList) {
                if (pair.getKey() != null) {
                    monthArr.add(String.valueOf(pair.getKey()));
                    items.add(pair.getValue());
                }
            }
            if (dayBeanList.size() > 0) {
                sortData.setdDisMonthArr(monthArr);
            }
            String start = minDate.getTextStr();
            String end = maxDate.getTextStr();
            // Dates are not ordered here. showDatePicker clears the max date when a later min date
            // is picked.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                sortData.setStartDate(start);
                sortData.setEndDate(end);
                items.add(start + "~" + end);
            } else {
                if (!TextUtils.isEmpty(start)) {
                    sortData.setStartDate(start);
                    items.add(start + "之后");
                }
                if (!TextUtils.isEmpty(end)) {
                    sortData.setEndDate(end);
                    items.add(end + "以前");
                }
            }
        }

        //费率
        if (useRate) {
            // The annual rate and the fee are different quantities, so they are not compared. Each
            // one is set on its own when only one is filled.
            String start = rateYear.getTextStr();
            String end = rateFee.getTextStr();
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                // The rate goes through mulWan and the fee through mulHundred before sending.
                sortData.setdAnnIntRate(CalculateUtil.mulWan(start));
                sortData.setdSerAddFee(CalculateUtil.mulHundred(end));
                items.add(start + "%+" + end + "元");
            } else {
                if (!TextUtils.isEmpty(start)) {
                    sortData.setdAnnIntRate(CalculateUtil.mulWan(start));
                    items.add("年化" + start + "%");
                }
                if (!TextUtils.isEmpty(end)) {
                    sortData.setdSerAddFee(CalculateUtil.mulHundred(end));
                    items.add("每十万手续费" + end + "元");
                }
            }

        } else {
            String start = minFee.getTextStr();
            String end = maxFee.getTextStr();
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                if (CalculateUtil.isBigger(start, end)) {
                    ToastUtil.showToast("最小金额不能大于最大金额");
                    return null;
                }
                // Fee bounds use multiplyHundred, a different helper from the one the rate-mode
                // fee uses.
                sortData.setdLakhFeeStart(CalculateUtil.multiplyHundred(start));
                sortData.setdLakhFeeEnd(CalculateUtil.multiplyHundred(end));
                items.add("每十万手续费" + start + "~" + end + "元");
            } else {
                if (!TextUtils.isEmpty(start)) {
                    sortData.setdLakhFeeStart(CalculateUtil.multiplyHundred(start));
                    items.add("每十万手续费" + start + "元以上");
                }
                if (!TextUtils.isEmpty(end)) {
                    sortData.setdLakhFeeEnd(CalculateUtil.multiplyHundred(end));
                    items.add("每十万手续费" + end + "元以下");
                }
            }
        }

        //票据瑕疵
        List<Pair<Integer, String>> flawSelect = myLabelsView.getSelectLabelDatas();
        // Non-"不限" keys are joined with a trailing comma, which is then cut: keys 2 and 5 give
        // "2,5," and then "2,5".
        if (flawSelect.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Pair<Integer, String> pair : flawSelect) {
                if (!pair.getValue().equals("不限")) {
                    builder.append(pair.getKey()).append(",");
                    items.add(pair.getValue());
                }
            }
            if (builder.length() > 0) {
                String substring = builder.replace(builder.length() - 1, builder.length(), "").toString();
                sortData.setdFlaws(substring);
            }
        }

        //背书手数
        List<Integer> handSelects = handLabel.getSelectLabels();
        // An empty hand group means a typed count. Integer.valueOf throws if that text is not a
        // whole number.
        if (handSelects.size() == 0) {
            String handText = etHand.getTextStr();
            if (!TextUtils.isEmpty(handText)) {
                sortData.setEndorseCount(Integer.valueOf(handText));
                items.add(sortData.getEndorseCount() + "手内");
            }
        } else {
            // Position p means at most p-1 endorsements, so "0手" (1) sends 0 and "4手内" (5) sends
            // 4. setData reverses this by selecting count+1.
            int select = handSelects.get(0);
            if (select != 0) {
                sortData.setEndorseCount(select - 1);
                // The summary adds the selected label's own text.
                items.add(handLabel.getSelectLabelDatas().get(0));
            }
        }
        //出售状态
        List<Pair<Integer, String>> statusStrings = statusLabel.getSelectLabelDatas();
        // Only the first selected status is read. Its key is sent as a string.
        if (!"不限".equals(statusStrings.get(0).getValue())) {
            sortData.setdStatus(String.valueOf(statusStrings.get(0).getKey()));
            items.add(statusStrings.get(0).getValue());
        }

        //付款方式
        List<Pair<Integer, String>> payStrings = payLabel.getSelectLabelDatas();
        if (!"不限".equals(payStrings.get(0).getValue())) {
            // The pay type keeps its Integer key, unlike status and margin, which are stringified.
            sortData.setPayType(payStrings.get(0).getKey());
            items.add(payStrings.get(0).getValue());
        }

        //是否开启保障
        List<Pair<Integer, String>> protectStrings = protectLabel.getSelectLabelDatas();
        if (!"不限".equals(protectStrings.get(0).getValue())) {
            sortData.setOpenMargin(String.valueOf(protectStrings.get(0).getKey()));
            items.add(protectStrings.get(0).getValue());
        }

        sortData.setItems(items);
        return sortData;
    }

    /**
     * Returns the labels, keyword texts and typed fields to defaults. The mode flags and the two
     * date fields keep their current state.
     */
    public void reset() {
        draftType.setSelects(0);
        // The name labels are cleared before the field is emptied, so the watcher returns early.
        // The stored texts are then cleared explicitly on the next lines.
        draftNameLv.clearAllSelect();
        editText.setVisibility(View.GONE);
        editText.setText("");
        keywords = "";
        unKeywords = "";
        draftAmount.setSelects(0);
        minAmount.setText("");
        maxAmount.setText("");
        dayLabel.setSelects(0);
        minDay.setText("");
        maxDay.setText("");
        rateYear.setText("");
        rateFee.setText("");
        minFee.setText("");
        maxFee.setText("");
        myLabelsView.setSelects(0);
        handLabel.setSelects(0);
        etHand.setText("");
        statusLabel.setSelects(0);
        payLabel.setSelects(0);
        protectLabel.setSelects(0);
    }


    /**
     * Makes a label group single-choice and pairs it with typed min/max fields. Selecting a label
     * clears the fields. Deselecting the last label reselects it unless a typed field has text.
     * The group can therefore be empty only while a typed value exists, which is how getSortData
     * detects typed ranges.
     */
    public static class SingleMultiSelector implements LabelsView.OnLabelSelectChangeListener {
        private LabelsView labelsView;
        private EditText minEt;
        private EditText maxEt;

        /**
         * With no fields attached, deselecting the last label always brings it back.
         */
        public SingleMultiSelector(LabelsView labelsView) {
            this.labelsView = labelsView;
        }

        public SingleMultiSelector(LabelsView labelsView, EditText minEt, EditText maxEt) {
            this.labelsView = labelsView;
            this.minEt = minEt;
            this.maxEt = maxEt;
        }

        @Override
        public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
            if (isSelect) {
                // Passing only this position drops any other selection, so the group never holds
                // two presets.
                labelsView.setSelects(position);
                if (minEt != null) {
                    // Clearing sets empty text, which EtWatcher ignores, so the label just chosen
                    // stays selected.
                    minEt.setText("");
                }
                if (maxEt != null) {
                    maxEt.setText("");
                }
            } else {
                if (labelsView.getSelectLabels().size() == 0) {
                    if (minEt != null && minEt.getText().toString().length() > 0) {
                        return;
                    }
                    if (maxEt != null && maxEt.getText().toString().length() > 0) {
                        return;
                    }
                    labelsView.setSelects(position);
                }
            }
        }
    }

    /**
     * Multi-choice group where "不限" at position 0 excludes every other label, and where an empty
     * selection falls back to "不限". The typed fields are cleared only when a specific label is
     * chosen. In this file it is built only with the one-argument constructor, so it has no
     * fields.
     */
    public static class SelectListener implements LabelsView.OnLabelSelectChangeListener {
        private LabelsView labelsView;
        private EditText minEt;
        private EditText maxEt;

        public SelectListener(LabelsView labelsView) {
            this.labelsView = labelsView;
        }

        public SelectListener(LabelsView labelsView, EditText minEt, EditText maxEt) {
            this.labelsView = labelsView;
            this.minEt = minEt;
            this.maxEt = maxEt;
        }

        @Override
        public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
            if (isSelect) {
                if (position == 0) {
                    labelsView.setSelects(0);
                } else {
                    // The current selection has "不限" dropped and is reapplied. The newly chosen
                    // label remains alongside the earlier specific ones.
                    List<Integer> selectLabels = labelsView.getSelectLabels();
                    if (selectLabels.contains(0)) {
                        selectLabels.remove(0);
                    }
                    labelsView.setSelects(selectLabels);
                }

                if (position != 0) {
                    if (minEt != null) {
                        minEt.setText("");
                    }
                    if (maxEt != null) {
                        maxEt.setText("");
                    }
                }
            } else {
                // Deselecting the last label reselects "不限", so getSelectLabelDatas is never empty
                // afterward.
                if (labelsView.getSelectLabels().size() == 0) {
                    labelsView.setSelects(0);
                }
            }
        }
    }

    /**
     * Links a typed field to its label group. Non-empty text clears all labels, while empty text
     * leaves them alone, so clearing fields in code never wipes a preset.
     */
    private static class EtWatcher extends MyTextWatcher {
        private LabelsView labelsView;

        public EtWatcher(LabelsView labelsView) {
            this.labelsView = labelsView;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            if (s.length() > 0) {
                labelsView.clearAllSelect();
            }
        }
    }

    /**
     * Resets every control, then restores the sections present in data. Values stored as strings
     * of keys are split on commas and matched to label positions. Ranges go back into the typed
     * fields as stored, without converting back through CalculateUtil. A null data leaves the form
     * at its defaults.
     */
    public void setData(LikeBean data) {
        //恢复初始状态
        draftType.setSelects(0);
        draftNameLv.clearAllSelect();
        editText.setText("");
        keywords = "";
        unKeywords = "";

        draftAmount.setSelects(0);
        minAmount.setText("");
        maxAmount.setText("");

        dayLabel.setSelects(0);
        // Unlike reset, this also clears the two date fields.
        minDate.setText("");
        maxDate.setText("");
        minDay.setText("");
        maxDay.setText("");

        rateYear.setText("");
        rateFee.setText("");
        minFee.setText("");
        maxFee.setText("");

        myLabelsView.setSelects(0);
        handLabel.setSelects(0);
        etHand.setText("");

        statusLabel.setSelects(0);
        payLabel.setSelects(0);
        protectLabel.setSelects(0);
        keywords = "";
        unKeywords = "";


        if (data == null) {
            return;
        }

        //类型
        if (!TextUtils.isEmpty(data.getdType())) {
            // For example, "11,2" selects positions 1 and 9. A key with no matching entry is
            // skipped, but a non-numeric part makes Integer.valueOf throw.
            String[] split = data.getdType().split(",");
            List<Integer> integers = new ArrayList<>();
            for (String s : split) {
                for (int i = 0; i < labelType.size(); i++) {
                    Pair<Integer, String> pair = labelType.get(i);
                    if (Integer.valueOf(s).equals(pair.getKey())) {
                        integers.add(i);
                    }
                }
            }
            draftType.setSelects(integers);
        }
        //自动屏蔽:授信名单,限制名单
        if (!TextUtils.isEmpty(data.getKeyWords())) {
            // The stored text and the field are set before label 0 is selected, so the selection
            // listener refills the field with these keywords.
            keywords = data.getKeyWords();
            editText.setText(data.getKeyWords());
            draftNameLv.setSelects(0);
        }
        if (!TextUtils.isEmpty(data.getUnkeyWords())) {
            unKeywords = data.getUnkeyWords();
            // The field shows the excluded list only when the first list did not already claim the
            // shared field. The excluded text is still kept for getSortData.
            if (draftNameLv.getSelectLabelDatas().size() == 0) {
                editText.setText(data.getUnkeyWords());
                draftNameLv.setSelects(1);
            }
        }
        //金额
        if (!TextUtils.isEmpty(data.getDraftAmt())) {
            // The first switch turns the stored string into a code and the second turns that code
            // into a label position. For example, "10,50" gives 0 and then position 2, "10万~50万",
            // and "0,9.999999" gives 3 and then position 1.
            int i = -1;
            // Only these four strings map back to a preset label. Any other value selects index
            // 0.
            switch (data.getDraftAmt()) {
                case "0,9.999999":
                    i = 3;
                    break;
                case "10,50":
                    i = 0;
                    break;
                case "50,100":
                    i = 1;
                    break;
                case "100":
                    i = 2;
                    break;
            }
            switch (i) {
                case 0:
                    draftAmount.setSelects(2);
                    break;
                case 1:
                    draftAmount.setSelects(3);
                    break;
                case 2:
                    draftAmount.setSelects(4);
                    break;
                case 3:
                    draftAmount.setSelects(1);
                    break;
                default:
                    draftAmount.setSelects(0);
                    break;
            }
        }
        // Non-empty text fires EtWatcher, so a stored amount range clears the amount label chosen
        // just above.
        if (!TextUtils.isEmpty(data.getdAmtStart())) {
            minAmount.setText(data.getdAmtStart());
        }
        if (!TextUtils.isEmpty(data.getdAmtEnd())) {
            maxAmount.setText(data.getdAmtEnd());
        }
        //锁定天数和日期二选一
        if (!TextUtils.isEmpty(data.getDiscountDays())) {

            // A preset day string forces day mode before selecting. For example, "330" gives p 3
            // and then position 5, "330天以上".
            useDay = true;
            initExpireDay();

            int p = -1;
            switch (data.getDiscountDays()) {
                case "0,90":
                    p = 4;
                    break;
                case "91,129":
                    p = 0;
                    break;
                case "130,187":
                    p = 1;
                    break;
                case "188,330":
                    p = 2;
                    break;
                case "330":
                    p = 3;
                    break;
            }
            switch (p) {
                case 0:
                    dayLabel.setSelects(2);
                    break;
                case 1:
                    dayLabel.setSelects(3);
                    break;
                case 2:
                    dayLabel.setSelects(4);
                    break;
                case 3:
                    dayLabel.setSelects(5);
                    break;
                case 4:
                    dayLabel.setSelects(1);
                    break;
                default:
                    dayLabel.setSelects(0);
                    break;
            }
        } else if (!TextUtils.isEmpty(data.getdDisMonthArr())) {
            // Month keys are matched against montyList, which was rebuilt by the initExpireDay
            // call just before.
            useDay = false;
            initExpireDay();
            List<Integer> integers = new ArrayList<>();
            String[] split = data.getdDisMonthArr().split(",");
            for (String s : split) {
                for (int i = 0; i < montyList.size(); i++) {
                    Pair<Integer, String> pair = montyList.get(i);
                    if (Integer.valueOf(s).equals(pair.getKey())) {
                        integers.add(i);
                    }
                }
            }
            dayLabel.setSelects(integers);
        }
        // Either date forces month mode, so a stored date range takes precedence over a typed day
        // range.
        if (data.getStartDate() != null || data.getEndDate() != null) {
            useDay = false;
            initExpireDay();
            minDate.setText(data.getStartDate());
            maxDate.setText(data.getEndDate());
        } else {
            // A typed day range is read only in day mode, so a view left in month mode switches.
            if (!useDay && (!TextUtils.isEmpty(data.getdDisDayStart()) || !TextUtils.isEmpty(data.getdDisDayEnd()))) {
                useDay = true;
                initExpireDay();
            }
            // Non-empty day text also clears the day labels through EtWatcher.
            if (data.getdDisDayStart() != null) {
                minDay.setText(data.getdDisDayStart());
            }
            if (data.getdDisDayEnd() != null) {
                maxDay.setText(data.getdDisDayEnd());
            }
        }

        // Any non-null rate or fee switches to rate mode. A fee range checked next switches back,
        // so the fee range wins when both are stored.
        if (data.getdAnnIntRate() != null || data.getdSerAddFee() != null) {
            useRate = true;
            initRate();
            rateYear.setText(data.getdAnnIntRate());
            rateFee.setText(data.getdSerAddFee());
        }

        if (!TextUtils.isEmpty(data.getdLakhFeeStart()) || !TextUtils.isEmpty(data.getdLakhFeeEnd())) {
            useRate = false;
            initRate();
            if (data.getdLakhFeeStart() != null) {
                minFee.setText(data.getdLakhFeeStart());
            }
            if (data.getdLakhFeeEnd() != null) {
                maxFee.setText(data.getdLakhFeeEnd());
            }
        }

        //瑕疵
        if (!TextUtils.isEmpty(data.getdFlaw()) && !"null".equals(data.getdFlaw())) {
            List<Integer> integers = new ArrayList<>();
            String[] split = data.getdFlaw().split(",");
            for (String s : split) {
                for (int i = 0; i < flawList.size(); i++) {
                    Pair<Integer, String> pair = flawList.get(i);
                    if (Integer.valueOf(s).equals(pair.getKey())) {
                        integers.add(i);
                    }
                }
            }
            myLabelsView.setSelects(integers);
        }
        // Repeats getSortData's flaw join on the restored selection and stores it in the held
        // sortData.
        List<Pair<Integer, String>> flawSelect = myLabelsView.getSelectLabelDatas();
        if (flawSelect.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Pair<Integer, String> pair : flawSelect) {
                if (!pair.getValue().equals("不限")) {
                    builder.append(pair.getKey()).append(",");
                }
            }
            if (builder.length() > 0) {
                String substring = builder.replace(builder.length() - 1, builder.length(), "").toString();
                sortData.setdFlaws(substring);
            }
        }

        //背书手数
        if (data.getEndorseCount() != null && data.getEndorseCount() >= 0) {
            if (data.getEndorseCount() < 5) {
                handLabel.setSelects(data.getEndorseCount() + 1);
            } else {
                etHand.setText(data.getEndorseCount() + "");
            }
        }
        if (!TextUtils.isEmpty(data.getdStatus())) {
            List<Pair<Integer, String>> labels = statusLabel.getLabels();
            for (int i = 0; i < labels.size(); i++) {
                Pair<Integer, String> pair = labels.get(i);
                // The stored status string is parsed and compared with each key. With no match the
                // default selection stays.
                if (Integer.valueOf(data.getdStatus()).equals(pair.getKey())) {
                    statusLabel.setSelects(i);
                    break;
                }
            }
        }
        if (data.getPayType() != null) {
            List<Pair<Integer, String>> labels = payLabel.getLabels();
            for (int i = 0; i < labels.size(); i++) {
                Pair<Integer, String> pair = labels.get(i);
                if (data.getPayType().equals(pair.getKey())) {
                    payLabel.setSelects(i);
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(data.getOpenMargin())) {
            List<Pair<Integer, String>> labels = protectLabel.getLabels();
            for (int i = 0; i < labels.size(); i++) {
                Pair<Integer, String> pair = labels.get(i);
                // Keys are compared as strings, so the "不限" entry would match only the text
                // "null".
                if (data.getOpenMargin().equals(String.valueOf(pair.getKey()))) {
                    protectLabel.setSelects(i);
                    break;
                }
            }
        }
    }

    /**
     * The date fields open pickers. textView19 flips day and month mode, which rebinds the labels
     * and clears that section. textView24 flips between rate and fee, which only changes which
     * pair is shown and read.
     */
    @OnClick({R.id.min_date, R.id.max_date, R.id.textView19, R.id.textView24})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.min_date:
                showDatePicker(minDate);
                break;
            case R.id.max_date:
                showDatePicker(maxDate);
                break;
            case R.id.textView19:
                useDay = !useDay;
                initExpireDay();
                break;
            case R.id.textView24:
                useRate = !useRate;
                initRate();
                break;
        }
    }

    /**
     * The picker's earliest date is the current min date if one is set, otherwise now, so neither
     * field can go before the chosen minimum. Only year, month and day columns are shown, and the
     * result is written back in YYYY_MM_DD form.
     */
    private void showDatePicker(EditText editText) {
        String s = minDate.getText().toString();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(s)) {
            calendar.setTime(DateUtil.stringToDate(s, DateStyle.YYYY_MM_DD));
        }
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a min date after the current max date clears the max date, keeping the
                // range ordered.
                if (editText == minDate) {
                    if (maxDate.getText().toString().length() > 0) {
                        if (DateUtil.compare(date, DateUtil.stringToDate(maxDate.getText().toString(), DateStyle.YYYY_MM_DD)) > 0) {
                            maxDate.setText("");
                        }
                    }
                }
                editText.setText(DateUtil.getDateStr(date, DateStyle.YYYY_MM_DD));
            }
        });
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).setRangDate(calendar, null);
        timePickerBuilder.isAlphaGradient(true)
                .build().show();
    }
}
