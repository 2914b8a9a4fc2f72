/*
 * A ScrollView that passes each scroll change on to registered listeners and slows down flings.
 * onScrollChanged lets the base class update first, then calls each listener in the order it was
 * added with the new and old offsets.
 */
package com.torvenix.sdk.widget.refreshloadmore.rlm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RlmScrollView extends ScrollView {

    /**
     * Duplicates are allowed, so a listener added twice is called twice, and one remove call drops
     * only one entry.
     */
    private List<OnScrollListener> listeners = new ArrayList<>();

    public RlmScrollView(Context context) {
        super(context);
    }

    public RlmScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RlmScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchScrollChanged(l, t, oldl, oldt);
    }

    public boolean addScrollListener(OnScrollListener listener) {
        return listeners.add(listener);
    }

    public boolean removeScrollListener(OnScrollListener listener) {
        return listeners.remove(listener);
    }

    private void dispatchScrollChanged(int l, int t, int oldl, int oldt) {
        // Loops over a copy, so a listener may add or remove listeners during its callback without
        // a ConcurrentModificationException.
        for (OnScrollListener listener : new ArrayList<>(listeners)) {
            listener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void fling(int velocityY) {
        // slow the fling down
        double reduceScale = 1.5;
        // The compound division truncates the result back to int: 3000 becomes 2000, and 1000
        // becomes 666.
        velocityY /= reduceScale;
        super.fling(velocityY);
    }

    public interface OnScrollListener {
        void onScrolled(ScrollView sv, int l, int t, int oldl, int oldt);
    }
}
