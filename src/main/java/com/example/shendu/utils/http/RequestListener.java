/*
 * Callback contract for a network request: two success forms, one of which also carries a key, a
 * failure form with the IOException, and progress updates.
 */
package com.example.shendu.utils.http;

import java.io.IOException;

/**
 * 网络请求监听
 */
public interface RequestListener {
    /**
     * 网络请求成功
     *
     * @param data
     */
    void onSuccess(String url, String data);

    void onSuccess(String url, String data, String key);

    /**
     * 网络请求失败
     *
     * @param throwable
     */
    void onFailed(String url, IOException throwable);

    /**
     * 网络请求进度
     */
    void onProgress(int progress);
}
