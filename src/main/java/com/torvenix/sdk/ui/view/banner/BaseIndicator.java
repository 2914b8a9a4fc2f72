/*
 * Base type for indicator dots; BannerViewPager casts each child of its indicator row to this type
 * and calls setState with true for the selected page and false for every other page.
 */
package com.torvenix.sdk.ui.view.banner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 创建Indicator，需要继承此类
 */
abstract public class BaseIndicator extends View {

    public BaseIndicator(Context context) {
        super(context);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置圆点的选中状态
     *
     * @param isSelected
     */
    public abstract void setState(boolean isSelected);
}
