/*
 * Renders bank quote rows. Each row shows the bank's name and description, per-bank promotional
 * labels, and then either a status message or the discount figures. Credit statuses 30, 40, 50 and
 * 60 show a fixed message. Otherwise the figures appear only when the status description equals
 * one specific text, and any other description is shown as the message. The face amount given to
 * setPiaoMianJinE feeds the deduction calculation, so it must be set before such rows bind.
 */
package com.example.shendu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.example.shendu.R;
import com.example.shendu.infos.MiaoTie2_Info;
import com.example.shendu.utils.CalculateUtil;

import java.util.ArrayList;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.holder.BaseViewHolder;

/**
 * 深度秒贴继续询价适配器
 */
public class ShenDuMiaoTie2Adapter extends RecyclerArrayAdapter<MiaoTie2_Info.DataBean> {

    /**
     * Holds the most recently created holder; this adapter only ever assigns it.
     */
    private ShenDuMiaoTie2ViewHolder shenDuMiaoTie2ViewHolder;
    /**
     * Face amount as a decimal string, multiplied by 10000 in setData. A null or non-numeric value
     * makes parsing throw when a row showing figures binds.
     */
    private String PiaoMianJine;

    public ShenDuMiaoTie2Adapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the new holder in the field and returns it in the same expression.
        return shenDuMiaoTie2ViewHolder = new ShenDuMiaoTie2ViewHolder(parent);
    }

    public void setPiaoMianJinE(String piaoMianJinE){
        this.PiaoMianJine = piaoMianJinE;
    }

    public class ShenDuMiaoTie2ViewHolder extends BaseViewHolder<MiaoTie2_Info.DataBean> {
        /**
         * Field initializers run after the super constructor call, so these lookups see the item
         * view set up by BaseViewHolder's constructor.
         */
        private TextView miaotie_dizhi = getView(R.id.miaotie_dizhi);
        private TextView miaotie_xiane = getView(R.id.miaotie_xiane);
        private LabelsView mlablesView = getView(R.id.mlablesView);
        private TextView miaotie_meishiwankoukuan = getView(R.id.miaotie_meishiwankoukuan);
        private TextView miaotie_kouxi = getView(R.id.miaotie_kouxi);
        private TextView miaotie_lilv = getView(R.id.miaotie_lilv);
        private TextView miaotie_shifujine = getView(R.id.miaotie_shifujine);
        private LinearLayout ll_jineshuju = getView(R.id.ll_jineshuju);
        private TextView tv_stsDesc = getView(R.id.tv_stsDesc);

        public ShenDuMiaoTie2ViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.shendumiaotiejixuxunjia_item);
        }

        @Override
        public void setData(MiaoTie2_Info.DataBean shendumiaotiejixuxunjia_info) {
            super.setData(shendumiaotiejixuxunjia_info);

            ArrayList<String> strings = new ArrayList<>();

            // A null bank code throws NullPointerException in this switch. An unknown code leaves
            // the list empty, so setLabels clears any labels left on a recycled row.
            switch (shendumiaotiejixuxunjia_info.getBankCode()) {
                case "WZ":
                    strings.add("即时签约");
                    strings.add("即时放款");
                    strings.add("首单优惠1-3BP，9.1前贴过复贴优惠2BP");
                    break;
                case "LSB":
                    strings.add("即时签约");
                    strings.add("即时放款");
                    strings.add("山东地区企业每单优惠2bp");
                    break;
                case "FM":
                    strings.add("即时签约");
                    strings.add("即时放款");
                    strings.add("首单优惠最高30BP，老用户优惠最高20BP");
                    break;
                case "YNHT":
                    strings.add("即时签约");
                    strings.add("即时放款");
                    strings.add("三类行每单优惠10BP,四类行每单优惠15BP");
                    break;
                default:
                    break;
            }
            mlablesView.setLabels(strings);

            // These four statuses replace the figures with a fixed message. INVISIBLE keeps the
            // space of the figure block in the layout.
            if ((shendumiaotiejixuxunjia_info.getCreditStatus() != null) && ((shendumiaotiejixuxunjia_info.getCreditStatus().equals("30") || (shendumiaotiejixuxunjia_info.getCreditStatus().equals("40")) || (shendumiaotiejixuxunjia_info.getCreditStatus().equals("50")) || (shendumiaotiejixuxunjia_info.getCreditStatus().equals("60"))))) {
                ll_jineshuju.setVisibility(View.INVISIBLE);
                tv_stsDesc.setVisibility(View.VISIBLE);
                if (shendumiaotiejixuxunjia_info.getCreditStatus().equals("30")) {
                    tv_stsDesc.setText("审核驳回,身份验证未通过");
                } else if (shendumiaotiejixuxunjia_info.getCreditStatus().equals("40")) {
                    tv_stsDesc.setText("待审核，信息待审核");
                } else if (shendumiaotiejixuxunjia_info.getCreditStatus().equals("50")) {
                    tv_stsDesc.setText("审核异常，请重新提交审核信息");
                } else if (shendumiaotiejixuxunjia_info.getCreditStatus().equals("60")) {
                    tv_stsDesc.setText("账户冻结，请联系工作人员");
                }
            } else {
                // Appending an empty string turns a null description into the text "null", so the
                // comparison cannot throw.
                if ((shendumiaotiejixuxunjia_info.getStsDesc() + "").equals("可以贴现")) {
                    ll_jineshuju.setVisibility(View.VISIBLE);
                    tv_stsDesc.setVisibility(View.GONE);
                    miaotie_dizhi.setVisibility(View.VISIBLE);
                    miaotie_xiane.setVisibility(View.VISIBLE);
                    miaotie_meishiwankoukuan.setVisibility(View.VISIBLE);
                    miaotie_kouxi.setVisibility(View.VISIBLE);
                    miaotie_lilv.setVisibility(View.VISIBLE);
                    miaotie_shifujine.setVisibility(View.VISIBLE);
                    miaotie_kouxi.setText(shendumiaotiejixuxunjia_info.getInterest() + "" + "元");
                    String s = shendumiaotiejixuxunjia_info.getDiscountRate() + "";
                    String mul = CalculateUtil.mul(s, "100");
                    miaotie_lilv.setText(mul + "%");
                    double fakeDiscount = 0;
                    // The face value is PiaoMianJine times 10000. The amount's shortfall below it
                    // is scaled by 100000 over the face value: face 100 gives 1000000, and an
                    // amount of 990000 gives 10000 * 100000 / 1000000 = 1000. A negative amount
                    // keeps 0, and a face value of 0 divides by zero in double arithmetic.
                    if (shendumiaotiejixuxunjia_info.getDiscountAmount() >= 0) {
                        double piaomian = Double.parseDouble(PiaoMianJine) * 10000;
                        fakeDiscount = ((piaomian - shendumiaotiejixuxunjia_info.getDiscountAmount()) * 100000) / piaomian;
                    }
                    miaotie_meishiwankoukuan.setText(CalculateUtil.doubleFormat(fakeDiscount, 2) + "元");
                    miaotie_shifujine.setText(shendumiaotiejixuxunjia_info.getDiscountAmount() + "元");
                } else {
                    tv_stsDesc.setVisibility(View.VISIBLE);
                    ll_jineshuju.setVisibility(View.INVISIBLE);
                    tv_stsDesc.setText(shendumiaotiejixuxunjia_info.getStsDesc());
                }
            }
            // Bank name and description are set after the status handling, whichever branch ran.
            miaotie_dizhi.setText(shendumiaotiejixuxunjia_info.getBankName());
            miaotie_xiane.setText(shendumiaotiejixuxunjia_info.getBankDesc());
        }
    }
}
