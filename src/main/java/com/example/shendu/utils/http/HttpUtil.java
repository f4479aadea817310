/*
 * Each download builds a request and enqueues it on the one shared client. On OkHttp's background
 * thread, save streams the body into the file. Every listener call is posted to the main-thread
 * handler, so all progress posts come before the final success or failure post. A URL that cannot
 * be parsed fails at once, with no network call.
 */
package com.example.shendu.utils.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * File downloads over OkHttp. Callbacks arrive on the main thread, so they may touch views.
 */
public class HttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Downloads url into the file at path (replacing it). Progress is reported in whole percents,
     * each value once, when the server gives the length; then onSuccess(url, path), or
     * onFailed(url, error) for a network error or an HTTP status other than 2xx.
     */
    public static void download(final String url, final String path, final RequestListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for text that is not an http or
            // https URL. It is wrapped in an IOException so the listener sees a single failure
            // path.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> listener.onFailed(url, new IOException(e.getMessage(), e)));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onFailed(url, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Success is posted only after save returns, that is, after the file has been
                    // fully written and closed.
                    save(response, new File(path), listener);
                    MAIN.post(() -> listener.onSuccess(url, path));
                } catch (IOException e) {
                    MAIN.post(() -> listener.onFailed(url, e));
                } finally {
                    // Closing the response in finally releases the connection whatever save did,
                    // including when it threw before reading the body.
                    response.close();
                }
            }
        });
    }

    private static void save(Response response, File file, RequestListener listener) throws IOException {
        // A non-2xx status fails before the file is opened, so an existing file at path is left
        // untouched.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File parent = file.getParentFile();
        // Missing parent folders are created; mkdirs returning false fails the download.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // contentLength is -1 when the server sends no length, and then no progress is posted at
        // all.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        // FileOutputStream truncates an existing file. A read or write error leaves what was
        // written so far and goes to onFailed.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // The percent is computed in long, so large files don't overflow: 4096 of
                    // 10000 bytes gives 40. Only a change is posted, so each percent is posted at
                    // most once.
                    final int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        MAIN.post(() -> listener.onProgress(progress));
                    }
                }
            }
        }
    }
}
