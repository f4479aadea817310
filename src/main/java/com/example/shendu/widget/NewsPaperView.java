/*
 * Row built in code through its one Context constructor: the layout is inflated into this vertical
 * LinearLayout. setTitle sets the title text, and hideDivider removes the divider so it takes no
 * space.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shendu.R;

/**
 * One row of the daily-paper list: the paper's title over a divider line.
 */
public class NewsPaperView extends LinearLayout {
    private final TextView tvTitle;
    private final View divider;

    public NewsPaperView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_news_paper, this, true);
        tvTitle = findViewById(R.id.tv_news_paper_title);
        divider = findViewById(R.id.news_paper_divider);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void hideDivider() {
        divider.setVisibility(GONE);
    }
}
