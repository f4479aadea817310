/*
 * Binds trading-hall draft entries into rows. It resolves a draft-type label from a code map and
 * scales the face amount to units of ten thousand. It picks an action label and button style from
 * the draft status and whether the saved corpId owns the draft. Rate and discount are masked for
 * firmly-priced drafts unless the draft is actionable. It also rebuilds a row of tag views for
 * deposit, flaw and pay channel. The action button is registered as a child click so the host
 * receives taps through the adapter's child-click listener.
 */
package com.example.shendu.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.shendu.R;
import com.example.shendu.infos.HallListEntity;
import com.example.shendu.utils.ObjectUtils;
import com.example.shendu.utils.Preferences;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

public class HallAdapter extends BaseQuickAdapter<HallListEntity, BaseViewHolder> {
    /**
     * Maps numeric draft-type codes to labels; the -1 entry is the fallback for unparseable or
     * unknown codes.
     */
    private HashMap<Integer, String> titles = new HashMap<Integer, String>();
    private HashMap<Integer, String> payChanel = new HashMap<Integer, String>();
    private String corpId = "";

    public HallAdapter(int layoutResId) {
        super(layoutResId);
        titles.put(-1, "全部");
        titles.put(11, "国股");
        titles.put(12, "大商");
        titles.put(13, "城商");
        titles.put(14, "外资");
        titles.put(15, "三农");
        titles.put(16, "村镇");
        titles.put(18, "财票");
        titles.put(19, "民营");
        titles.put(2, "商票");
        payChanel.put(456, "智付/智票合利宝");
        payChanel.put(6, "智票合利宝");
        payChanel.put(45, "智付");
        // Read once here, so a corpId saved after the adapter is built does not change ownership
        // checks.
        corpId = Preferences.getValue("corpId", corpId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HallListEntity item) {
        String draftType = item.getDraftType();
        int typeint = -1;
        try {
            // A non-numeric draftType leaves typeint at -1, and a numeric code missing from the
            // map also falls back to the -1 label.
            typeint = Integer.parseInt(draftType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String type = titles.get(typeint);
        if (ObjectUtils.isEmpty(type)) type = titles.get(-1);

        int draftStatus = item.getDraftStatus();

        //票面金额
        String draftAmt = item.getDraftAmt();
        // draftAmt must be a numeric string; new BigDecimal throws on null or non-numeric input
        // and nothing here catches it.
        BigDecimal bigDecimal = new BigDecimal(draftAmt);
        BigDecimal bigDecimal2 = new BigDecimal(Integer.toString(1));
        //id
        String sellerId = item.getSellerId();
        boolean isOwnDraft = corpId.equals(sellerId);

        boolean isExcute = true;
        String task = "";
        Drawable dr = null;
        // Status 10 is the only actionable state. The owner sees a reprice action and others see
        // an accept action, both with the red-border style and isExcute false. Status 40 and all
        // other statuses keep isExcute true and a null background.
        if (isOwnDraft && draftStatus == 10) {
            task = "改价";
            dr = mContext.getDrawable(R.drawable.btn_redbiankuang_rad5_style);
            isExcute = false;
        } else {
            if (draftStatus == 10) {
                task = "接单";
                dr = mContext.getDrawable(R.drawable.btn_redbiankuang_rad5_style);
                isExcute = false;
            } else if (draftStatus == 40) {
                task = "订单完成";
            } else {
                task = "接单中";
            }


        }

        DecimalFormat df = new DecimalFormat("###################.###########");
        // Rounding is half up. Dividing by 1 only sets six decimals, and the pattern
        // drops trailing zeros: "123456789" gives 123.456789 and "5000000" gives 5.
        String quotient = bigDecimal.divide(bigDecimal2, 6, BigDecimal.ROUND_HALF_UP).toString();
        String bankMoney = "0";

        BigDecimal amount = new BigDecimal(quotient);
        BigDecimal million = new BigDecimal("1000000");
        // Converts the amount to units of ten thousand, rounded half up to six places.
        BigDecimal result = amount.divide(million, 6, BigDecimal.ROUND_HALF_UP);

        bankMoney = df.format(result);


        Double.parseDouble(quotient);

        // Masking needs both firmly == 1 and isExcute, so actionable rows show real values.
        // Example: annualInterest 25000 shows "2.5%" and lakhFee 1250 shows "/12.5元".
        helper.setText(R.id.tv_item_hall_name, item.getAcceptance())
                .setText(R.id.tv_item_hall_flag_one, type)
                .setText(R.id.tv_item_hall_money, bankMoney + "万")
                .setText(R.id.tv_item_hall_day, item.getExpiryDate() + " " + item.getDiscountDays() + "天")
                .setText(R.id.tv_item_hall_money_rate, item.getFirmly() == 1 && isExcute ? "**" : item.getAnnualInterest() / 10000f + "%")
                .setText(R.id.tv_item_hall_discount, item.getFirmly() == 1 && isExcute ? "**" : "/" + item.getLakhFee() / 100.0 + "元")
                .setText(R.id.rv_hall_item_execute_task, task)
                .addOnClickListener(R.id.rv_hall_item_execute_task);
        // Runs on every bind, and a null drawable clears the background so a recycled row does not
        // keep the red border.
        helper.getView(R.id.rv_hall_item_execute_task).setBackground(dr);

        LinearLayout flagLayout = helper.getView(R.id.ll_item_hall_flag_two);
        // Tag views are rebuilt on each bind because rows are recycled and would otherwise
        // accumulate old tags.
        if (flagLayout.getChildCount() > 0) flagLayout.removeAllViews();
        if (item.getOpenMargin() == 1) {
            addView("保证金", flagLayout);
        }
        addView(item.getFlaw(), flagLayout);
        int payType = item.getPayType();
        if (payType != 0) {
            String tempPay = payChanel.get(payType);
            // Any code whose decimal string is two or more characters long, such as 45, 456 or -1,
            // shows the combined channel label. Single-digit codes use the map, and one not in the
            // map gives null, which addView skips.
            if (String.valueOf(payType).length() >= 2) tempPay = "智付/智票合利宝";
            addView(tempPay, flagLayout);
        }
    }

    /**
     * Skips empty strings and truncates text over six characters to six plus "...". For example,
     * an eight-character flaw shows its first six characters followed by "...".
     */
    private void addView(String str, ViewGroup flagLayout) {
        if (ObjectUtils.isNotEmpty(str)) {
            if (str.length() > 6) {
                str = str.substring(0, 6) + "...";
            }
            View view = LayoutInflater.from(flagLayout.getContext()).inflate(R.layout.item_hall_child_type, flagLayout, false);
            // Only the deposit tag gets a distinct background; other tags use the layout's
            // default.
            if (str.equals("保证金")) {
                view.setBackgroundResource(R.drawable.shape_hall_item_monery_bg);
            }
            // Text is set only when the inflated root is itself a TextView; otherwise the tag is
            // added without text.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setText(str);
            }
            flagLayout.addView(view);
        }
    }
}
