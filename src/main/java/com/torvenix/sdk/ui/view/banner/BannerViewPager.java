/*
 * Shows a timer-driven, swipeable carousel of announcement pages with a row of dot indicators
 * beneath it. setData hands the list to a MsgNewAdapter, which also receives a reference back to
 * this view. It then starts the pager at a multiple of the list size, so the reported page count
 * leaves room to swipe left, and builds one dot per item. A Handler message loop moves the pager
 * forward one page per interval while autoPlay is set, and attaching to or detaching from the
 * window restarts or stops that loop. The page listener reduces each pager position modulo
 * pageCount to choose which dot is lit.
 */
package com.torvenix.sdk.ui.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.CustomViewPager;

import java.util.List;

public class BannerViewPager extends FrameLayout {

    /**
     * The single message code for the scroll loop, so hasMessages and removeMessages act only on
     * that loop.
     */
    private static final int MSG_SCROLL = 0;
    private ViewPager.PageTransformer pageTransformer;
    //是否自动轮播
    private boolean autoPlay;
    /**
     * 轮播间隔
     */
    private int interval;
    /**
     * 是否支持无限轮播
     */
    private boolean infinite;
    /**
     * 圆点指示器布局
     */
    private LinearLayout indicatorContainer;
    private TextView titleView;
    private CustomViewPager viewPager;
    /**
     * 圆点指示器
     */
    private BaseIndicator indicator;
    /**
     * ViewPager适配器
     */
    private MsgNewAdapter adapter;
    /**
     * ViewPager总页数
     */
    private int pageCount;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 轮播点击item监听器
     */
    private OnItemClickListener listener;
    /**
     * 图片和说明加载器
     */
    private ImageLoader imageLoader;
    /**
     * ViewPager 自动滚动handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // When autoPlay is false, the message is not re-sent and the loop ends; setting
            // autoPlay back to true does not restart it until onAttachedToWindow posts a new
            // message.
            if (autoPlay) {
                //当前指到那一页，并跳到下一页
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                //按轮播间隔延时重发消息
                handler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
            }
        }

    };

    public BannerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs once, after the FrameLayout is set up
     * and before any caller can reach the views.
     */
    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * pageCount starts at 1, so the modulo steps in the listeners have a divisor before setData
     * supplies the real size.
     */
    private void init() {
        //默认无限轮播
        infinite = true;
        //默认自动轮播
        autoPlay = true;
        //图片数量默认为1
        pageCount = 1;
        //默认轮播5秒
        interval = 5000;
        initViews();
        setupPageListener();
        // The first scroll message is queued at construction, before the view is attached.
        handler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A message may already be queued from init; posting a second one would run two loops and
        // advance two pages per interval.
        if (!handler.hasMessages(MSG_SCROLL)) {
            handler.sendEmptyMessageDelayed(MSG_SCROLL, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //离开窗口时停止轮播，重新挂上时再开始
        handler.removeMessages(MSG_SCROLL);
    }

    /**
     * ViewPager监听器，用来管理圆点指示器
     */
    private void setupPageListener() {
        //ViewPager滚动监听器，用来处理圆点指示器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position grows without bound, so it is reduced to a list index; for
                // example, with 3 items, position 3001 gives 3001 % 3 = 1 and lights the second
                // dot.
                for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                    if (i == position % pageCount) {
                        ((BaseIndicator) indicatorContainer.getChildAt(i)).setState(true);
                    } else {
                        ((BaseIndicator) indicatorContainer.getChildAt(i)).setState(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //获取View，并初始化viewPager和圆点指示器布局
        inflate(getContext(), ResourceUtils.getLayout("bm_layout_bannerviewpager"), this);
        // Ids are resolved by name at runtime; ResourceUtils returns 0 when a name is not found.
        viewPager = findViewById(ResourceUtils.getId("customViewPager"));
        indicatorContainer = findViewById(ResourceUtils.getId("bannerIndicators"));
        titleView = findViewById(ResourceUtils.getId("bannerTitle"));
    }

    /**
     * 设置公告数据和图片加载器
     */
    public BannerViewPager setData(List<AnnouncementBean> list, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        // A new adapter is built on every call, and pageCount follows the new list size.
        adapter = new MsgNewAdapter(context, this);
        adapter.setAnnouncements(list);
        pageCount = list.size();
        // With a single item, paging is switched off through CustomViewPager.setPagingEnabled; any
        // other size switches it on.
        if (list.size() == 1) {
            viewPager.setPagingEnabled(false);
        } else {
            viewPager.setPagingEnabled(true);
        }
        viewPager.setAdapter(adapter);
        //起始位置设为pageCount * 1000，这样才能向左滑动
        viewPager.setCurrentItem(pageCount * 1000);
        setIndicators(list.size());
        return this;
    }

    /**
     * 设置指示器
     */
    private void setIndicators(int count) {
        // The row is cleared first so that repeated calls replace the dots instead of adding to
        // them.
        indicatorContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            // With no custom indicator, each item gets a new DefaultIndicator that is 20 by 20 in
            // 1920-high design units, with 10 units of margin on each side in 1080-wide units. On
            // a 720x1280 screen, that is 20*1280/1920 = 13 px and 10*720/1080 = 6 px after
            // truncation.
            if (indicator == null) {
                DefaultIndicator indicatorView = new DefaultIndicator(getContext());
                //指示器大小按屏幕比例换算
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(toScreenPixels(getContext(), 20, false), toScreenPixels(getContext(), 20, false));
                //指示器左右边距按屏幕比例换算
                layoutParams.setMargins(toScreenPixels(getContext(), 10, true), 0, toScreenPixels(getContext(), 10, true), 0);
                indicatorView.setLayoutParams(layoutParams);
                indicatorContainer.addView(indicatorView);
            } else {
                // A View can have only one parent, so the custom indicator is removed from its
                // current parent before it is added here.
                BaseIndicator indicatorView = indicator;
                ViewParent viewParent = indicatorView.getParent();
                if (viewParent != null) {
                    ViewGroup parent = (ViewGroup) viewParent;
                    parent.removeView(indicatorView);
                }
                indicatorContainer.addView(indicatorView);
                Log.e("iii", indicatorContainer.getChildCount() + "");
            }
        }
        Log.e("iii", indicatorContainer.getChildCount() + "");
        //默认选中第一个指示器
        if (count > 0) {
            ((BaseIndicator) indicatorContainer.getChildAt(0)).setState(true);
        }
    }

    //加载图片资源
    public void loadImage(Context context, ImageView imageView, Object imageUrl) {
        // Delegates to the loader stored by setData.
        imageLoader.displayImage(context, imageUrl, imageView);
    }

    /**
     * 分发点击事件
     */
    protected void dispatchItemClick(View view) {
        if (listener != null) {
            // Reports the list index of the current page, not the raw pager position.
            listener.onItemClick(view, viewPager.getCurrentItem() % pageCount);
        }
    }

    /**
     * 将UI布局给的像素值按比例转换到实际分辨率下的像素值
     */
    public static int toScreenPixels(Context context, int pixels, boolean hor) {
        // Uses the application context's display metrics, so the result depends on the whole
        // display and not on this view's size.
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        int curw = dm.widthPixels;
        int curh = dm.heightPixels;
        int num;
        if (hor) {//水平(以宽度1080为基准)
            // Scales against a 1080-px-wide reference and truncates; for example, 10 px on a
            // 1440-wide screen gives (10/1080)*1440 = 13.33, which becomes 13.
            num = (int) (((float) pixels / 1080) * curw);
        } else {//垂直(以高度1920为基准)
            num = (int) (curh * ((float) pixels / 1920));
        }
        return num;
    }

    /**
     * 是否自动轮播
     */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * 设置是否自动播放
     */
    public BannerViewPager setAutoPlay(boolean autoPlay) {
        // Read only when the next scroll message arrives.
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 获取当前使用的指示器
     */
    protected BaseIndicator getIndicatorView() {
        return indicator;
    }

    /**
     * 设置指示器
     */
    private BannerViewPager setIndicatorView(BaseIndicator indicatorView) {
        // Stores the custom indicator, then resets the pager to the start position and rebuilds
        // the dots so the new indicator takes effect.
        this.indicator = indicatorView;
        Log.e("ooo", pageCount + "");
        viewPager.setCurrentItem(pageCount * 1000);
        setIndicators(pageCount);
        return this;
    }

    public BannerViewPager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        // Passing true makes ViewPager draw pages in reverse order while the transformer is
        // applied.
        viewPager.setPageTransformer(true, this.pageTransformer);
        return this;
    }


    /**
     * 设置轮播间隔
     */
    public BannerViewPager setInterval(int interval) {
        // The new delay applies from the next re-send; a message already queued keeps its old
        // delay.
        this.interval = interval;
        return this;
    }

    /**
     * 是否无限滚动
     */
    public boolean isInfinite() {
        return infinite;
    }

    /**
     * 设置是否无限滚动
     */
    public BannerViewPager setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    /**
     * 轮播图片点击接口
     */
    public interface OnItemClickListener {
        /**
         * position is an index into the data list, from 0 to pageCount - 1.
         */
        void onItemClick(View view, int position);
    }


}
