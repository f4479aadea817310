/*
 * Compound row that inflates its layout into itself in the constructor and keeps the four text
 * views and the line. setData fills all four texts at once, and hideLine removes the line. The
 * only constructor takes attributes, the one used when the view is inflated from XML.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shendu.R;

/**
 * One line of the market statistics: a count and an amount side by side, each over its label,
 * with a line below.
 */
public class HomeMarketItemView extends LinearLayout {
    private final TextView tvNumLabel;
    private final TextView tvNum;
    private final TextView tvAmountLabel;
    private final TextView tvAmount;
    private final View line;

    public HomeMarketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true the layout's views are added under this view, so the findViewById
        // calls that follow find their ids at once.
        LayoutInflater.from(context).inflate(R.layout.view_home_market_item, this, true);
        tvNumLabel = findViewById(R.id.tv_hmiv_num_label);
        tvNum = findViewById(R.id.tv_hmiv_num);
        tvAmountLabel = findViewById(R.id.tv_hmiv_amount_label);
        tvAmount = findViewById(R.id.tv_hmiv_amount);
        line = findViewById(R.id.hmiv_line);
    }

    public void setData(String numLabel, String num, String amountLabel, String amount) {
        tvNumLabel.setText(numLabel);
        tvNum.setText(num);
        tvAmountLabel.setText(amountLabel);
        tvAmount.setText(amount);
    }

    public void hideLine() {
        // GONE rather than INVISIBLE, so the line takes no space; nothing in the class shows it
        // again.
        line.setVisibility(GONE);
    }
}
