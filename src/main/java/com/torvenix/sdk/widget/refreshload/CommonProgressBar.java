/*
 * FrameLayout holding an indeterminate ProgressBar centred in it; show makes it visible, while
 * hide and stopLoading both set it GONE, so it also stops taking layout space.
 */
package com.torvenix.sdk.widget.refreshload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中的转圈，盖在列表上
 */
public class CommonProgressBar extends FrameLayout {

    public CommonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The spinner keeps its own size and stays centred whatever size the layout gets.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void stopLoading() {
        hide();
    }
}
