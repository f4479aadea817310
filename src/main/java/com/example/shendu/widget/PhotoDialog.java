package com.example.shendu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shendu.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Full-screen zoomable view of a sample bill picture. Call initImageView after show(), which
 * binds the view. A tap closes it.
 */
public class PhotoDialog extends Dialog {
    @BindView(R.id.image_view)
    ImageViewTouch imageView;

    public PhotoDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        ButterKnife.bind(this);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(this::dismiss);
    }

    /**
     * 1 shows the sample of a bill's front, 2 the sample of its back.
     */
    public void initImageView(int type) {
        imageView.setImageResource(type == 1 ? R.mipmap.beans_bill_front : R.mipmap.beans_bill_back);
    }
}
