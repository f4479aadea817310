// Stand-in for PdfViewPager's file download (es.voghdev.pdfviewpager), which no registry here serves:
// fetches the file with OkHttp on a background thread and reports on the main thread.
package es.voghdev.pdfviewpager.library.remote;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each download call streams the body on its own thread into a .part file beside the destination
 * and only then swaps it in, so a broken fetch leaves no truncated file at destinationPath.
 * Progress, success and failure are posted to the main thread, and any failure deletes the .part
 * file.
 */
public class DownloadFileOkHttp implements DownloadFile {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Listener listener;

    public DownloadFileOkHttp(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void download(String url, String destinationPath) {
        new Thread(() -> {
            File destination = new File(destinationPath);
            File partial = new File(destinationPath + ".part");
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                if (body == null) throw new IOException("empty answer for " + url);
                int total = (int) body.contentLength();
                File dir = destination.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot make " + dir);
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = done;
                        mainHandler.post(() -> listener.onProgressUpdate(progress, total));
                    }
                }
                if (destination.exists() && !destination.delete()) {
                    throw new IOException("cannot replace " + destination);
                }
                if (!partial.renameTo(destination)) {
                    throw new IOException("cannot move " + partial + " to " + destination);
                }
                mainHandler.post(() -> listener.onSuccess(url, destinationPath));
            } catch (Exception e) {
                partial.delete();
                mainHandler.post(() -> listener.onFailure(e));
            }
        }, "pdf-download").start();
    }
}
