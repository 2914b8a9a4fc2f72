/*
 * Base for floating-button views; it stores one click listener for subclasses to call.
 */
package com.torvenix.sdk.bmfloat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 悬浮球的基类：保存点击监听
 */
public abstract class FloatView extends FrameLayout {

    /**
     * Null until set, so subclasses must check it before calling.
     */
    protected OnFloatClickListener floatClickListener;

    public FloatView(Context context) {
        super(context);
    }

    public void setFloatOnClickListener(OnFloatClickListener listener) {
        this.floatClickListener = listener;
    }

    public interface OnFloatClickListener {
        void onFloatClick(View floatView);
    }
}
