package com.torvenix.sdk.ui.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.Utils;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Renders each announcement as a detail page (title, times, HTML body) and repeats the list
 * endlessly for the banner.
 */
public class MsgNewAdapter extends PagerAdapter {

    private Context context;

    private List<View> views;
    private List<AnnouncementBean> announcements;

    /**
     * This is the divisor for position % count. It stays 1 when the list is null or empty, so the
     * modulo never divides by zero.
     */
    private int count = 1;
    private BannerViewPager bannerPager;
    /**
     * 轮播图片View的ScaleType
     */
    private ImageView.ScaleType scaleType;

    public MsgNewAdapter(Context context, BannerViewPager bannerPager) {
        this.context = context;
        views = new ArrayList<>();
        this.bannerPager = bannerPager;
    }

    public List<AnnouncementBean> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<AnnouncementBean> announcements) {
        this.announcements = announcements;
        if (this.announcements != null && this.announcements.size() != 0) {
            count = this.announcements.size();
        }
    }

    private ImageView.ScaleType getScaleType() {
        return scaleType == null ? ImageView.ScaleType.CENTER_CROP : scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public int getCount() {
        // A non-empty list reports Integer.MAX_VALUE pages so the pager can cycle. A null or empty
        // list reports 0, so no page is ever instantiated.
        return announcements == null || announcements.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, as returned from instantiateItem.
        return view == object;
    }

    /**
     * Called to remove the page
     *
     * @param container the containing View which is displaying this adapter's
     *                  page views
     * @param position  the page position that is being removed
     * @param object    as returned by {@link #instantiateItem}
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {#finishUpdate(ViewGroup)}.
     *
     * @param container the containing View in which the page will be shown
     * @param position  the page position to be instantiated
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        if (views.size() <= count) {
            for (int i = 0; i < count; i++) {
               View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_fragment_notice_deatils"), null);
                views.add(view);
            }
        }
        // Maps the virtual position to a list item. For example, 3001 with 3 items gives item 1.
        AnnouncementBean bean = announcements.get(position % count);
        // A fresh view is inflated for every position, so pages are not reused after destroyItem.
        final View announcementView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_fragment_notice_deatils"), null);
        BmTopActionbar actionBar = announcementView.findViewById(ResourceUtils.getId("bm_notice_details_actionbar"));
        TextView noticeDetailsPushTime = announcementView.findViewById(ResourceUtils.getId("bm_notice_details_pushtime"));
        TextView noticeDetailsActTime = announcementView.findViewById(ResourceUtils.getId("bm_notice_details_activitytime"));
        WebView contentView = announcementView.findViewById(ResourceUtils.getId("bm_notice_details_content"));
        TextView title = announcementView.findViewById(ResourceUtils.getId("bm_notice_details_title"));
        Button partake = announcementView.findViewById(ResourceUtils.getId("bm_notice_details_partake"));
        LinearLayout activityLayout = announcementView.findViewById(ResourceUtils.getId("bm_notice_details_activitysllt"));
        partake.setVisibility(View.GONE);
        actionBar.setVisibility(View.GONE);
        title.setText(bean.getTitle());

        // A publication time that fails to parse leaves the time label empty instead of failing
        // the whole page.
        Date date = null;
        try {
            date = Utils.parseDateTime(bean.getPublicationTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        noticeDetailsPushTime.setText(date != null ? Utils.formatTimeAgo(date) : "");
        if (!TextUtils.isEmpty(bean.getValidTimeStr())) {
            noticeDetailsActTime.setText(bean.getValidTimeStr());
        } else {
            // The activity period row is hidden when there is no valid-time text.
            activityLayout.setVisibility(View.GONE);
        }
        contentView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);
        // The page must be in the container before it is returned, because the pager matches it
        // through isViewFromObject.
        container.addView(announcementView);

        return announcementView;
    }
}
