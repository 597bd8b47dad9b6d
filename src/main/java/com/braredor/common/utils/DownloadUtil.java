/*
 * Fetches a URL with one shared OkHttpClient and streams the response body to a file, reporting
 * through OnDownloadListener. A URL that the request builder rejects fails at once, on the
 * caller's thread. Otherwise the call runs asynchronously, and progress, failure and success are
 * all reported from its callback. Success is reported once, after the whole body has been written
 * and both streams have closed.
 */
package com.braredor.common.utils;

import android.content.Context;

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
 * Downloads a URL to a file. The callbacks come on OkHttp's worker thread.
 */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    /**
     * One client serves every download, so connections are pooled across calls.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadUtil get() {
        return INSTANCE;
    }

    public void download(Context context, String url, String saveFilePath, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            // A malformed or null url reports failure synchronously, before any request is made.
            listener.onDownloadFailed();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveFilePath);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body fails before the file is created.
                    if (!response.isSuccessful() || body == null) {
                        listener.onDownloadFailed();
                        return;
                    }
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // This is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Multiplying before dividing keeps whole percents: 4096 of 8192
                                // bytes gives 50.
                                listener.onDownloading((int) (done * 100 / total));
                            }
                        }
                    }
                } catch (IOException e) {
                    // A partly written file is removed when reading or writing fails.
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after both streams have closed without error.
                listener.onDownloadSuccess();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
