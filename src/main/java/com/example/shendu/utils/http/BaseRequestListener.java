/*
 * No-op RequestListener whose four callbacks are empty, so subclasses override only the ones they
 * need.
 */
package com.example.shendu.utils.http;

import java.io.IOException;

public class BaseRequestListener implements RequestListener {
    @Override
    public void onSuccess(String url, String data) {

    }

    @Override
    public void onSuccess(String url, String data, String key) {

    }

    @Override
    public void onFailed(String url, IOException throwable) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
