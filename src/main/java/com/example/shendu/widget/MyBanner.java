/*
 * A Banner that, when built from layout attributes, turns pages every 6000 ms and shows a circle
 * indicator. setData installs an adapter that loads each item's URL into its page image.
 */
package com.example.shendu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.shendu.infos.Home_TopBanner_info;
import com.example.shendu.utils.glide.ImageLoaderUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class MyBanner extends Banner {
    private Context mContext;

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context,  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLoopTime(6000);

        setIndicator(new CircleIndicator(mContext));

    }
    public void  setData(List<Home_TopBanner_info.DataBean> dataBeans){
        setAdapter(new BannerImageAdapter<Home_TopBanner_info.DataBean>(dataBeans) {
            @Override
            public void onBindView(BannerImageHolder holder, Home_TopBanner_info.DataBean data, int position, int size) {
                // Called for each page as it is bound; only the item's URL is used, not position
                // or size.
                ImageLoaderUtil.loadUrl(mContext, data.getUrl(), holder.imageView);
            }


        });

    }


}
