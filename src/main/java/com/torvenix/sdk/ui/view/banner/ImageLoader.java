package com.torvenix.sdk.ui.view.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * imageUrl is untyped, so the implementation decides which sources it accepts.
 */
public interface ImageLoader {
    /**
     * 图片加载器
     *
     * @param context
     * @param imageUrl  图片资源
     * @param imageView 用来显示图片的ImageView
     */
    void displayImage(Context context, Object imageUrl, ImageView imageView);
}
