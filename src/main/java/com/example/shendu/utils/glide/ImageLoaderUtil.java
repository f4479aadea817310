/*
 * Static helpers that start Glide loads into an ImageView. Network URLs go through getUrl, which
 * wraps them in GlideCacheUrl so caching keys on the URL path. They also go through getOptions,
 * which reuses the view's current bitmap as placeholder and error image so a reload does not flash
 * empty. Rounded variants add GlideRoundTransform. The loadUri and loadRoundResource methods pass
 * the path straight to Glide, so they are keyed on the full string.
 */
package com.example.shendu.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.shendu.R;

public class ImageLoaderUtil {
    /**
     * 指定圆角显示网络图片，显示默认图，会使用内存缓存
     * @param mContext
     * @param path
     * @param imageView
     * @param radiusDp
     */
    public static void loadUrl(Context mContext, String path, ImageView imageView, int radiusDp) {
        // Keeps the view's current bitmap as placeholder and error image, then rounds the corners
        // by radiusDp.
        RequestOptions options = getOptions(imageView).transforms(new GlideRoundTransform(radiusDp));
        Glide.with(mContext)
                .load(getUrl(path))
                .apply(options)
                .into(imageView);
    }

    /**
     * 指定圆角显示网络图片，显示指定的默认图，会使用内存缓存
     * @param mContext
     * @param path
     * @param imageView
     * @param radiusDp
     * @param errorDrawable
     */
    public static void loadUrl(Context mContext, String path, ImageView imageView, int radiusDp, Drawable errorDrawable) {
        // The given drawable replaces the placeholder from getOptions, while the error image, if
        // any, is still the view's current bitmap.
        RequestOptions options = ImageLoaderUtil.getOptions(imageView)
                .placeholder(errorDrawable)
                .transforms(new GlideRoundTransform(radiusDp));
        Glide.with(mContext)
                .load(getUrl(path))
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载网络图片，使用缓存，不使用默认图
     * @param mContext
     * @param path
     * @param imageView
     */
    public static void loadUrlNoDefault(Context mContext, String path, ImageView imageView) {
        // Unlike getOptions, any current drawable is accepted, including null or non-bitmap
        // drawables, and no error image is set.
        RequestOptions options = new RequestOptions().placeholder(imageView.getDrawable());
        Glide.with(mContext).load(getUrl(path)).apply(options).into(imageView);
    }

    /**
     * 显示网络图片，会使用内存缓存
     * @param mContext
     * @param path
     * @param imageView
     */
    public static void loadUrl(Context mContext, String path, ImageView imageView) {
        RequestOptions options = getOptions(imageView);
        Glide.with(mContext)
                .load(getUrl(path))
                .apply(options)
                .into(imageView);
    }

    /**
     * Null or empty paths pass through unwrapped; any other path becomes a GlideCacheUrl, so two
     * URLs differing only in host or query hit the same cache entry.
     */
    private static Object getUrl(String path) {
        return TextUtils.isEmpty(path) ? path : new GlideCacheUrl(path);
    }

    private static RequestOptions getOptions(ImageView imageView) {
        RequestOptions options = new RequestOptions();
        Drawable drawable = imageView.getDrawable();
        // Only a BitmapDrawable whose bitmap is present and not recycled is reused, since drawing
        // a recycled bitmap as a placeholder throws at draw time.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                options.placeholder(drawable);
                options.error(drawable);
            }
        }
        return options;
    }

    public static void loadUri(Context mContext, String path, ImageView imageView) {
        // Loads the string as given, so network URLs here are cached under the full URL, and no
        // placeholder or error image is set.
        Glide.with(mContext)
                .load(path)
                .into(imageView);
    }


    public static void loadUri(Context mContext, Uri path, ImageView imageView) {
        Glide.with(mContext)
                .load(path)
                .into(imageView);
    }

    /**
     * 不使用缓存显示网络图片
     * @param mContext
     * @param path
     * @param imageView
     */
    public static void loadUriNoCache(Context mContext, String path, ImageView imageView) {
        // Skipping both memory and disk cache forces a fresh fetch and decode on every call and
        // stores nothing.
        Glide.with(mContext)
                .load(path)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imageView);
    }


    /**
     * 显示资源文件
     * @param mContext
     * @param resId
     * @param imageView
     */
    public static void loadResource(Context mContext, int resId, ImageView imageView) {
        Glide.with(mContext)
                .load(resId)
                .into(imageView);
    }

    /** 设置圆角的图片 **/
    public static void loadRoundResource(Context mContext, String path, ImageView mImageView) {
        // The no-argument GlideRoundTransform gives 4 dp corners; setting transforms replaces
        // Glide's default fitting for the view's scale type, so the transform's center crop
        // decides the framing.
        RequestOptions options = new RequestOptions().transforms(new GlideRoundTransform());
        Glide.with(mContext).load(path).apply(options).into(mImageView);
    }

    /** 设置圆角的图片 **/
    public static void loadRoundResource(Context mContext, Bitmap resource, ImageView mImageView) {
        RequestOptions options = new RequestOptions().transforms(new GlideRoundTransform());
        Glide.with(mContext).load(resource).apply(options).into(mImageView);
    }

    /** 设置圆角的图片 **/
    public static void  loadRoundResource(Context mContext, int id, ImageView mImageView, int radiusDp) {
        RequestOptions options = new RequestOptions().transforms(new GlideRoundTransform(radiusDp));
        Glide.with(mContext).load(id).apply(options).into(mImageView);
    }

    /** 设置圆角的图片 **/
    public static void  loadRoundResource(Context mContext, String url, ImageView mImageView, int radiusDp) {
        RequestOptions options = new RequestOptions().transforms(new GlideRoundTransform(radiusDp));
        // The banner placeholder is set before apply; options only sets the transform, so the
        // placeholder survives the merge.
        Glide.with(mContext).asDrawable().load(url).placeholder(R.mipmap.homepage_banner1).apply(options).into(mImageView);
    }

}
