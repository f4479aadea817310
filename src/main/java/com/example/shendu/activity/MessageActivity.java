/*
 * Message screen with three tabs: a SlidingTabLayout is bound to a ViewPager that holds three
 * MessageFragment pages, and a page listener keeps the selected tab's title bold and the rest
 * normal. The close icon finishes the activity.
 */
package com.example.shendu.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.shendu.MessageFragment;
import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mesaage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Called once from onCreate after super.onCreate, which is where BaseActivity is expected to
     * set the layout from getLayoutId, so the views looked up here exist.
     */
    private void initView() {
        findViewById(R.id.iv_message_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Titles pair with fragments by index: title i labels the page of fragment i, so both
        // lists must keep the same order and length.
        String[] mTitles = {"交易待办", "违约通知","历史消息"};
        final SlidingTabLayout tabLayout = findViewById(R.id.tab_layout_message_title);
        final ViewPager viewPager =findViewById(R.id.vp_message_root_container);
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // The integers 1, 3 and 4 go to MessageFragment.getInstance as they stand, one per tab in
        // title order.
        mFragments.add(MessageFragment.getInstance(1));
        mFragments.add(MessageFragment.getInstance(3));
        mFragments.add(MessageFragment.getInstance(4));
        tabLayout.setViewPager(viewPager, mTitles, this,mFragments);
        // Page 0 is shown first and onPageSelected fires only on later changes, so the first title
        // is made bold here by hand.
        tabLayout.getTitleView(0).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every title is reset on each selection, so exactly one tab is bold; selecting
                // page 2 makes title 2 bold and titles 0 and 1 normal.
                for (int i = 0; i < mTitles.length; i++) {
                    TextView tv = tabLayout.getTitleView(i);
                    if (position == i) {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗
                    } else {
                        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//正常
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
