/*
 * Binds hall list entries to the item_hall2 layout. convert picks a status label, hides or formats
 * the price, colors an optional fee difference and adjusts the date margin through a
 * ConstraintSet. It then posts a task that rebuilds a row of tag chips. The static helpers
 * addPayView and addFlawView create chips with getTextView and place them left to right in a
 * FrameLayout with addView, which stores the next x offset as the container's tag. addEndView
 * appends an ellipsis at that stored offset once addView reports that the row is full.
 */
package com.example.shendu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.example.shendu.R;
import com.example.shendu.base.BaseQcAdapter;
import com.example.shendu.infos.HallListEntity;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.CalculateUtil;
import com.example.shendu.utils.MoneyUtil;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.SpanUtil;
import com.example.shendu.widget.recycler.MyViewHolder;

import java.math.BigDecimal;
import java.util.HashMap;

public class HallAdapter2 extends BaseQcAdapter<HallListEntity> {
    private Drawable iconBs;
    /**
     * Paddings in pixels, shared by all instances and computed once from the first context that
     * getTextView sees. addView and addEndView read them, so getTextView has to run before either
     * of them.
     */
    private static int textVPadding;
    private static int textHPadding;
    /**
     * Maps pay types to chip text. Every constructor call fills it again, overwriting the same
     * keys with the same values.
     */
    private static HashMap<Integer, String> payChanel = new HashMap<>();
    private static int flawTextColor = Color.parseColor("#FFE0AC3B");
    private static int payTextColor = Color.parseColor("#99000000");

    public HallAdapter2() {
        super(R.layout.item_hall2);
        updateCorpId();
        payChanel.put(4567, "智付/智票合利宝");
        payChanel.put(456, "智付/智票合利宝");
        payChanel.put(4, "智付亿联");
        payChanel.put(5, "智付合利宝");
        payChanel.put(6, "智票合利宝");
        payChanel.put(7, "智付富民");
        payChanel.put(45, "智付亿联/智付合利宝");
    }

    /**
     * Seller id of the current account, compared with each item's seller id to detect the user's
     * own drafts. It is read from Preferences only in the constructor and in updateCorpId, so call
     * updateCorpId after the stored value changes; a missing key keeps the empty string.
     */
    private String corpId = "";

    public void updateCorpId() {
        corpId = Preferences.getValue("corpId", corpId);
    }

    @Override
    protected void convert(MyViewHolder helper, HallListEntity item) {
        super.convert(helper, item);
        int status = item.getDraftStatus();
        String sellerId = item.getSellerId();
        boolean isOwnDraft = corpId.equals(sellerId);
        boolean clickAble;
        String statusText;
        // Status 10 on the user's own draft gets its own label. Both status-10 branches leave the
        // row not clickable.
        if (isOwnDraft && status == 10) {
            statusText = "改价";
            clickAble = false;
        } else {
            if (status == 10) {
                statusText = "待接单";
                clickAble = false;
            } else if (status == 40) {
                statusText = "订单完成";
                clickAble = true;
            } else if (status == 9) {
                statusText = "待上架";
                clickAble = false;
            } else {
                statusText = "接单中";
                clickAble = true;
            }
        }


        String money;
        // When firmly is 1 on a clickable row, the price is masked. Otherwise lakhFee is divided
        // by 100 and annualInterest by 10000, and the two are joined with a slash; for example,
        // lakhFee 2500 becomes 25 before MoneyUtil formats it.
        if (item.getFirmly() == 1 && clickAble) {
            money = "****";
        } else {
            money = CalculateUtil.div(String.valueOf(item.getLakhFee()), "100");
            String rate = CalculateUtil.divRate(String.valueOf(item.getAnnualInterest()), "10000");
            money = MoneyUtil.moneyFormat(money) + "/" + rate;
        }


        helper.setGone(R.id.iv_protect, item.getOpenMargin() == 1)
                .setText(R.id.tv_name, item.getAcceptance())
                .setText(R.id.tv_status, statusText)
                .setText(R.id.textView11, MoneyUtil.formatThousand(item.getDraftAmt()))
                .setText(R.id.textView13, item.getExpiryDate())
                .setText(R.id.hall_item_date, "到期日" + "  (剩" + item.getDiscountDays() + "天)");

        // The set is cloned from the recycled item view, and both branches set the date margin, so
        // a margin from an earlier bind cannot carry over.
        ConstraintLayout itemView = (ConstraintLayout) helper.itemView;
        ConstraintSet set = new ConstraintSet();
        set.clone(itemView);
        Double diff = item.getAcceptLakhFeeDiff();
        if (diff == null) {
            set.setMargin(R.id.hall_item_date, ConstraintSet.START, CViewUtil.dp2px(mContext, 46));
            helper.setText(R.id.textView15, money);
        } else {
            set.setMargin(R.id.hall_item_date, ConstraintSet.START, CViewUtil.dp2px(mContext, 28));
            // A positive difference is red; zero or negative is green. The magnitude is divided by
            // 100 and rounded half-up to a whole number, so -1250 becomes 13. That number is
            // appended after the price and a slash and is passed to SpanUtil.colorSpan as the part
            // to color.
            int color = diff > 0 ? Color.parseColor("#FFF22E00") : Color.parseColor("#FF1AB616");
            String diffStr = MoneyUtil.moneyFormat(new BigDecimal(Math.abs(diff)).divide(new BigDecimal(100), 0, BigDecimal.ROUND_HALF_UP));
            money += "/";
            CharSequence spannable = SpanUtil.colorSpan(color, money + diffStr, diffStr);
            helper.setText(R.id.textView15, spannable);
        }
        set.applyTo(itemView);

        helper.setGone(R.id.iv_bs, "2".equals(item.getDraftType()));

        FrameLayout container = helper.getView(R.id.hall_type);
        // Runs after this bind on the UI thread. Clearing the tag resets the x offset to 0, and
        // removeAllViews drops chips left from the view's previous item before the pay chip and
        // then the flaw chips are added.
        container.post(new Runnable() {
            @Override
            public void run() {
                container.setTag(null);
                container.removeAllViews();
                addPayView(container, item.getPayType());
                addFlawView(container, item.getFlaw());
            }
        });
    }

    public static void addPayView(ViewGroup container, int payType) {
        // 0 means no pay chip. Any value with two or more digits gets the fixed combined label; a
        // single digit is looked up in payChanel and skipped when it has no entry, so 3 adds
        // nothing. The result of addView is ignored here, so a chip that does not fit is simply
        // not added.
        if (payType == 0) {
            return;
        }
        String text;
        if (String.valueOf(payType).length() >= 2) {
            text = "智付/智票合利宝";
        } else {
            text = payChanel.get(payType);
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        addView(container, getTextView(container.getContext(), text, payTextColor, R.drawable.shape_hall_pay_bg));
    }

    public static void addFlawView(ViewGroup container, String flaw) {

        if (TextUtils.isEmpty(flaw)) {
            return;
        }

        // Flaws are comma-separated. Each one becomes a chip until one would not fit; then an
        // ellipsis is added and the remaining flaws are dropped.
        String[] split = flaw.split(",");
        for (String flawItem : split) {
            TextView textView = getTextView(container.getContext(), flawItem, flawTextColor, R.drawable.shape_hall_flaw_bg);
            boolean full = addView(container, textView);
            if (full) {
                addEndView(container);
                break;
            }
        }
    }

    public static TextView getTextView(Context context, String text, int textColor, int bgResId) {
        TextView textView = new TextView(context);
        // Any text containing that substring is reduced to just that word.
        if (text.contains("其他")) {
            text = "其他";
        }
        textView.setText(text);
        textView.setTextSize(10);
        textView.setTextColor(textColor);
        textView.setBackgroundResource(bgResId);

        // Zero marks the shared paddings as not yet computed.
        if (textVPadding == 0) {
            textVPadding = CViewUtil.dp2px(context, 1);
            textHPadding = CViewUtil.dp2px(context, 4);
        }
        textView.setPadding(textHPadding, textVPadding, textHPadding, textVPadding);

        return textView;
    }

    /**
     * @return 宽度已满 true
     */
    public static boolean addView(ViewGroup container, TextView textView) {
        // The chip's width is estimated from its text bounds plus horizontal padding on both
        // sides, without measuring the TextView itself.
        Rect bounds = new Rect();
        String text = textView.getText().toString();
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        // The tag holds, as an Integer, the x offset where the next chip starts; null means the
        // row is still empty.
        Object tag = container.getTag();

        int marginStart = 0;
        if (tag != null) {
            marginStart = Integer.parseInt(tag.toString());
        }
        int widthRequire = bounds.width() + textHPadding * 2;

        // The limit comes from the hall_container_width dimension, not from the container's
        // laid-out width, and a chip must end at least 40 px before that width.
        int width = container.getContext().getResources().getDimensionPixelOffset(R.dimen.hall_container_width);

        widthRequire += marginStart;
        if (widthRequire > width - 40) {
            return true;
        }
        // A FrameLayout stacks children at the top-left, so leftMargin alone
        // sets the horizontal position.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginStart;
        params.rightMargin = textHPadding;
        // Worked example: text 30 px wide with 4 px padding, starting at offset 0, needs 38 px.
        // The tag then becomes 42, leaving a 4 px gap before the next chip.
        container.setTag(widthRequire + textHPadding);
        container.addView(textView, params);
        return false;
    }

    /**
     * Uses the flaw color and vertical padding but no horizontal padding. It is placed at the
     * offset where the rejected chip would have gone, with no width check.
     */
    public static void addEndView(ViewGroup container) {
        TextView textView = new TextView(container.getContext());
        textView.setText("...");
        textView.setTextSize(10);
        textView.setTextColor(flawTextColor);
        textView.setPadding(0, textVPadding, 0, textVPadding);

        Object tag = container.getTag();
        int marginStart = 0;
        if (tag != null) {
            marginStart = Integer.parseInt(tag.toString());
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginStart;
        container.addView(textView, params);
    }
}
