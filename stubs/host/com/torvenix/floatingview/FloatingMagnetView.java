// Stand-in for the magnet view of the floating-view library that no
// registry serves: a frame that can be dragged, snaps to the nearest side and reports taps.
package com.torvenix.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {

    /** Read on every show path; false keeps the floating entry off everywhere. */
    public static boolean enabled = true;
    public static boolean isHidden = false;

    private static final int TOUCH_TIME_THRESHOLD = 150;

    private FloatingListener listener;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private long downTime;

    public FloatingMagnetView(Context context) {
        super(context);
        setClickable(true);
    }

    public void setMagnetViewListener(FloatingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                setX(downX + event.getRawX() - downRawX);
                setY(downY + event.getRawY() - downRawY);
                break;
            case MotionEvent.ACTION_UP:
                moveToEdge();
                if (System.currentTimeMillis() - downTime < TOUCH_TIME_THRESHOLD && listener != null) {
                    listener.onClick(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float middle = parent.getWidth() / 2f;
        float x = getX() + getWidth() / 2f < middle ? 0 : parent.getWidth() - getWidth();
        animate().setDuration(300).x(x).start();
    }

    public void onRemove() {
        if (listener != null) {
            listener.onRemove(this);
        }
    }

    /** Removes this view from whatever container holds it. */
    void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
