/*
 * Global Glide setup that Glide applies when it starts: images are cached on disk in the app's
 * internal cache directory and decoded as 32-bit ARGB by default.
 */
package com.example.shendu.utils.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide全局配置
 */
public class GlideConfiguration extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip scanning the manifest, so modules declared there are
        // ignored.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 1024 * 1024 * 150 = 157,286,400 bytes.
        int diskCacheSizeBytes = 1024 * 1024 * 150; //150MB
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "AnfastGlideCache", diskCacheSizeBytes));
        builder.setDefaultRequestOptions(RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888));
    }
}
