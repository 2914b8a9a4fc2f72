/*
 * Shows one announcement: its title, how long ago it was published, an optional validity period,
 * its HTML body, and an optional join button that opens the announcement's link. setAnnouncement
 * must be called before the view is created, because initViews and initData read the announcement
 * without null checks.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.LaunchHelper;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.Utils;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.text.ParseException;
import java.util.Date;

public class NoticeDetailsFragment extends BaseFragment {

    private BmTopActionbar actionBar;
    private TextView pushTimeView;
    private TextView activityTimeView;
    private TextView titleView;
    private WebView contentView;
    private LinearLayout activityLayout;
    private Button partakeButton;
    /**
     * Set by the caller through setAnnouncement; read in initViews, initData and onClick.
     */
    private AnnouncementBean announcement;

    public void setAnnouncement(AnnouncementBean announcement) {
        this.announcement = announcement;
    }

    @Override
    protected void initViews() {
        actionBar = rootView.findViewById(ResourceUtils.getId("bm_notice_details_actionbar"));
        pushTimeView = rootView.findViewById(ResourceUtils.getId("bm_notice_details_pushtime"));
        activityTimeView = rootView.findViewById(ResourceUtils.getId("bm_notice_details_activitytime"));
        contentView = rootView.findViewById(ResourceUtils.getId("bm_notice_details_content"));
        titleView = rootView.findViewById(ResourceUtils.getId("bm_notice_details_title"));
        activityLayout = rootView.findViewById(ResourceUtils.getId("bm_notice_details_activitysllt"));
        partakeButton = rootView.findViewById(ResourceUtils.getId("bm_notice_details_partake"));
        // With no link there is nothing to join, so the button is hidden; its listener is still
        // set but cannot be reached.
        if (TextUtils.isEmpty(announcement.getUrl())) {
            partakeButton.setVisibility(View.GONE);
        }
        partakeButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setupActionBar();
        titleView.setText(announcement.getTitle());
        Date date = null;
        try {
            // An unparsable publication time is logged, and the push time text is left empty.
            date = Utils.parseDateTime(announcement.getPublicationTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String pushTime = "";
        if (date != null) {
            pushTime = Utils.formatTimeAgo(date);
        }
        pushTimeView.setText(pushTime);
        // The activity-time row is hidden when the announcement has no validity text.
        if (!TextUtils.isEmpty(announcement.getValidTimeStr())) {
            activityTimeView.setText(announcement.getValidTimeStr());
        } else {
            activityLayout.setVisibility(View.GONE);
        }
        // The body HTML is rendered with a null base URL, so relative paths in it resolve against
        // about:blank.
        contentView.loadDataWithBaseURL(null, announcement.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_notice_deatils");
    }

    private void setupActionBar() {
        actionBar.setMiddleTitle("公告详情", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (partakeButton == v) {
            // Opens the announcement link through LaunchHelper and passes this screen's title
            // along.
            LaunchHelper.openFromLink(context, announcement.getUrl(), "公告详情");
        }
    }
}
