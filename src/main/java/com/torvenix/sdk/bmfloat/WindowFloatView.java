/*
 * A floating logo button in a WindowManager window that follows the finger and snaps to the nearer
 * side edge on release. setParams, setWindow and setup must be called before touches arrive.
 * onTouchEvent moves params through the window manager and uses the screen width when snapping. A
 * touch counts as a tap only if it never went past the touch slop, and a tap goes to the float
 * click listener.
 */
package com.torvenix.sdk.bmfloat;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 窗口模式的悬浮球：可拖动，松手后贴到左右边，点击通知监听
 */
public class WindowFloatView extends FloatView {

    private WindowManager.LayoutParams params;
    private WindowManager windowManager;
    private int screenWidth;
    /**
     * Scaled touch slop: movement up to this many pixels on each axis still counts as a tap.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean moved;

    public WindowFloatView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ImageView logo = new ImageView(context);
        logo.setImageResource(ResourceUtils.getDrawable("bm_logo"));
        addView(logo);
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public void setWindow(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void setup(Context context) {
        // Snapping reads this width, so it must be set before the first drag ends.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 从窗口中移除
     */
    public void dismiss() {
        if (windowManager != null && getParent() != null) {
            windowManager.removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Moves are applied as offsets from the window position at touch-down. Raw screen
                // coordinates are used because the view itself moves under the finger.
                downX = params.x;
                downY = params.y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once past the slop, dragging stays on for the rest of the gesture, even if the
                // finger comes back near the start.
                if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    windowManager.updateViewLayout(this, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    // 贴边：靠近哪边就停在哪边
                    params.x = params.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
                    windowManager.updateViewLayout(this, params);
                } else if (floatClickListener != null) {
                    floatClickListener.onFloatClick(this);
                }
                break;
            default:
                break;
        }
        // Returns true in every case, so the rest of the gesture keeps coming to this view.
        return true;
    }
}
