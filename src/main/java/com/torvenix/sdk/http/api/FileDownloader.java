/*
 * Downloads a URL into a given file with an OkHttp call from HttpClientFactory and reports through
 * DownloadListener. The network work runs on OkHttp's callback thread, while every listener call
 * is posted to the main looper through mainHandler. A good run reports progress only when the
 * length is known, each changed percentage once, then one onSuccess. Transport errors, non-2xx
 * codes, a missing body, or read and write errors give onFailure instead.
 */
package com.torvenix.sdk.http.api;

import android.os.Handler;
import android.os.Looper;

import com.torvenix.sdk.http.api.bmSdkApi.ErrorMessageMapper;
import com.torvenix.sdk.http.client.HttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到指定位置，进度、成功和失败都在主线程回调
 */
public class FileDownloader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure(String reason);
    }

    public void download(String url, final File saveFile, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        HttpClientFactory.createClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(listener, ErrorMessageMapper.toErrorMessage(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body ends the call here. The response is closed
                // before reporting, and the reason carries the code, e.g. 404 gives "下载失败：404".
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    postFailure(listener, "下载失败：" + response.code());
                    return;
                }
                // contentLength is -1 when the server sends no length, and then no progress is
                // posted, only the final success.
                long total = body.contentLength();
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(saveFile);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Percent done, rounded down and computed in long, e.g. 5,000 of
                            // 20,000 bytes gives 25.
                            final int progress = (int) (done * 100 / total);
                            // Only changed values are posted, not one event per 8 KB read.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(progress);
                                    }
                                });
                            }
                        }
                    }
                    out.flush();
                    // Success is posted only after the whole stream has been copied and flushed.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(saveFile);
                        }
                    });
                } catch (IOException e) {
                    postFailure(listener, ErrorMessageMapper.toErrorMessage(e));
                } finally {
                    // The output stream and the response are closed on every path after the body
                    // was opened; an error while closing the file is ignored.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                    response.close();
                }
            }
        });
    }

    private void postFailure(final DownloadListener listener, final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(reason);
            }
        });
    }
}
