/*
 * Glide transformation that center-crops an image to the requested size, then redraws it onto a
 * pooled bitmap with rounded corners. The corner radius is fixed in pixels when the transform is
 * built, from the dp value and the system display density.
 */
package com.example.shendu.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    /**
     *
     * @param dp 圆角大小（dp），默认4dp
     */
    public GlideRoundTransform(int dp) {
        // With density 3.0 and the default 4 dp, the radius is 12 px; Resources.getSystem() gives
        // the device density without needing a Context.
        float screenDensity = Resources.getSystem().getDisplayMetrics().density;
        this.radius = screenDensity * dp;
    }

    public GlideRoundTransform() {
        this(4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output bitmap comes from Glide's pool at the cropped size, always ARGB_8888, so the
        // corners outside the rounded rectangle can be transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // A CLAMP shader paints the source pixels through the rounded rectangle, so only pixels
        // inside it are drawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {}
}
