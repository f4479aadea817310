/*
 * Glide URL model whose cache key is only the URL path, so the same image under another host or
 * query string shares one cached entry.
 */
package com.example.shendu.utils.glide;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 自定义缓存的key
 */
public class GlideCacheUrl extends GlideUrl {

    private String mUrl;
    public GlideCacheUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        return TextUtils.isEmpty(mUrl) ? super.getCacheKey():Uri.parse(mUrl).getPath();
    }
}
