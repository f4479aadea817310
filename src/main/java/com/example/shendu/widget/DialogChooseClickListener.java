/*
 * Callbacks for choosing an image source: take a camera photo or open the gallery.
 */
package com.example.shendu.widget;

public interface DialogChooseClickListener {
    /**
     * 从相机获取图片
     */
    void openImageCamera();

    /**
     * 图片库获取照片
     */
    void openGallery();
}
