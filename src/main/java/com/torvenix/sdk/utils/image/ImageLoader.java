/*
 * Loads images from URLs into ImageViews through a shared singleton. displayImage tags the view
 * with the URL and serves a memory-cache hit at once when caching is asked for. Otherwise it
 * downloads on one of three background threads and posts the bitmap to the main thread. The tag
 * check there drops a result for a view that has since been given another URL.
 */
package com.torvenix.sdk.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载，后台下载后在主线程显示
 */
public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Bounded at 8 MiB, counted by each bitmap's byte size; least recently used entries are
     * evicted past that.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * At most three downloads run at once; later requests queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 显示图片
     * @param url 图片地址
     * @param imageView 显示的控件
     * @param cache 是否使用内存缓存
     */
    public void displayImage(final String url, final ImageView imageView, final boolean cache) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // Tagging before the cache check means a cache hit also stops an earlier pending download
        // from replacing this image.
        imageView.setTag(url);
        // With cache false the cache is neither read nor written.
        Bitmap cached = cache ? memoryCache.get(url) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // A failed or undecodable download leaves the view's current image as it is.
                if (bitmap == null) {
                    return;
                }
                if (cache) {
                    memoryCache.put(url, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //控件已被复用到别的地址时不再设置
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A slow host can hold one of the three threads for up to these 10 seconds per phase.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // HTTP error statuses make getInputStream throw, so they also end here and return
            // null.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and on failure.
                connection.disconnect();
            }
        }
    }
}
