/*
 * Vertical layout that adds pull-down refresh and pull-up load-more around a single content child.
 * init must run once after the child is inflated: it reads the child at index 0, gives it the
 * space left between a header spinner and a footer spinner, and hooks automatic load-more to
 * scrolling. onInterceptTouchEvent takes over a drag only when the content is at the matching
 * edge, and onTouchEvent then moves the content and decides on release. refreshing and loadingMore
 * block new gestures and each other until the caller ends them with stopRefresh or stopLoadMore.
 */
package com.torvenix.sdk.widget.refreshloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新、上拉加载更多的布局，只包一个内容子View（列表或RlmScrollView）
 */
public class RefreshLoadMoreLayout extends LinearLayout {

    private LoadRefreshListener listener;
    private boolean canRefresh = true;
    private boolean canLoadMore = false;
    private boolean autoLoadMore = false;
    private boolean refreshing;
    private boolean loadingMore;
    private View content;
    private View header;
    private View footer;
    private float downY;
    private final int touchSlop;
    private final int pullDistance;

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp converted to pixels, e.g. 120 px at density 2; it sets both release thresholds
        // and, halved, the spinners' height.
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void init(Builder builder) {
        listener = builder.listener;
        canRefresh = builder.canRefresh;
        canLoadMore = builder.canLoadMore;
        autoLoadMore = builder.autoLoadMore;
        content = getChildAt(0);
        LayoutParams contentParams = (LayoutParams) content.getLayoutParams();
        // Height 0 with weight 1 makes the content fill whatever the header and footer leave, so a
        // visible spinner shrinks the content.
        contentParams.height = 0;
        contentParams.weight = 1;
        content.setLayoutParams(contentParams);
        header = createProgressView();
        footer = createProgressView();
        addView(header, 0);
        addView(footer);
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // 自动加载：内容滚到底部时开始加载下一页
                if (autoLoadMore && content.getHeight() > 0 && !content.canScrollVertically(1)
                        && content.canScrollVertically(-1)) {
                    startLoadMore();
                }
            }
        });
    }

    private View createProgressView() {
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // Spinners are half of pullDistance high, e.g. 60 px at density 2, and start GONE so they
        // take no space until a task runs.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, pullDistance / 2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh or load runs, every gesture goes to the content, so touch cannot start a
        // second task.
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // touchSlop filters out small finger movement. A downward drag is taken only when
                // the content cannot scroll further up, and an upward one only when it cannot
                // scroll further down.
                if (dy > touchSlop && canRefresh && !content.canScrollVertically(-1)) {
                    return true;
                }
                if (dy < -touchSlop && canLoadMore && !content.canScrollVertically(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed.
                content.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                // Because the content moved dy/2, a refresh needs a downward drag of twice
                // pullDistance, e.g. 240 px at density 2. Load-more needs an upward drag of
                // pullDistance: with 120 px, the integer halving gives 60, and -dy/2 reaches 60 at
                // 120 px. Anything shorter just snaps back.
                if (dy / 2 >= pullDistance && canRefresh) {
                    startRefresh();
                } else if (-dy / 2 >= pullDistance / 2 && canLoadMore) {
                    startLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startRefresh() {
        // Only onTouchEvent calls this, after checking canRefresh; the guard keeps a refresh from
        // starting while another task runs.
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        header.setVisibility(View.VISIBLE);
        listener.onRefresh();
    }

    private void startLoadMore() {
        // canLoadMore is checked here because the scroll listener calls this without checking it.
        if (!canLoadMore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(View.VISIBLE);
        listener.onLoadMore();
    }

    public void stopRefresh() {
        // Only a running task is ended, so onRefreshEnd fires once per refresh and a stray stop
        // call does nothing.
        if (refreshing) {
            refreshing = false;
            header.setVisibility(View.GONE);
            listener.onRefreshEnd();
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setVisibility(View.GONE);
            listener.onLoadMoreEnd();
        }
    }

    /**
     * Holds the settings that init copies. Its defaults match the layout's own fields, and build
     * returns the same instance.
     */
    public static class Builder {

        private final LoadRefreshListener listener;
        private boolean canRefresh = true;
        private boolean canLoadMore = false;
        private boolean autoLoadMore = false;

        public Builder(LoadRefreshListener listener) {
            this.listener = listener;
        }

        public Builder setAutoLoadMore(boolean autoLoadMore) {
            this.autoLoadMore = autoLoadMore;
            return this;
        }

        public Builder enableLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
            return this;
        }

        /**
         * 是否可以下拉刷新
         */
        public Builder setEnabled(boolean canRefresh) {
            this.canRefresh = canRefresh;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public interface LoadRefreshListener {
        void onRefresh();

        void onLoadMore();

        void onRefreshEnd();

        void onLoadMoreEnd();
    }
}
