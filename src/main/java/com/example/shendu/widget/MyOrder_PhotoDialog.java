package com.example.shendu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.shendu.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Full-screen zoomable view of a bill picture loaded from its URL. Call initImageView after
 * show(), which binds the view. A tap closes it.
 */
public class MyOrder_PhotoDialog extends Dialog {
    @BindView(R.id.image_view)
    ImageViewTouch imageView;

    public MyOrder_PhotoDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        ButterKnife.bind(this);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(this::dismiss);
    }

    public void initImageView(String url) {
        Glide.with(getContext()).load(url).error(R.mipmap.piao_default).into(imageView);
    }
}
