/*
 * Renders announcement rows for a message list: icon, relative publication time, title,
 * HTML-formatted content, a pinned mark and a read mark. The list is supplied by the constructor
 * or replaced through setAnnouncements, and rows are recycled through a ViewHolder kept in the
 * view tag. For each row, the announcement's type is looked up in the local database by typeId to
 * supply a fallback icon.
 */
package com.torvenix.sdk.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.core.db.AnnouncementTypeBeanDao;
import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementTypeBean;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.Utils;
import com.torvenix.sdk.utils.image.ImageLoader;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Description: 软件公告具体信息适配器
 */

public class AnnouncementAdapter extends BaseAdapter {
    private List<AnnouncementBean> announcements;
    private Context context;

    public AnnouncementAdapter(Context context, List<AnnouncementBean> announcements) {
        this.announcements = announcements;
        this.context = context;
    }

    /**
     * 设置adapter数据
     */
    public void setAnnouncements(List<AnnouncementBean> announcements) {
        // Only swaps the reference; the caller must call notifyDataSetChanged for the list to
        // redraw.
        this.announcements = announcements;
    }

    @Override
    public int getCount() {
        return this.announcements.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // Views are reused, so every holder field is set below on every call; leaving one out
        // would show stale data from an earlier row.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(ResourceUtils.getLayout("bm_notice_list_item"), null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        AnnouncementBean bean = announcements.get(i);
        //判断状态图标
        AnnouncementTypeBean typeBean = DaoManager.getInstance().getDaoSession(context).getAnnouncementTypeBeanDao()
                .queryBuilder().where(AnnouncementTypeBeanDao.Properties.Id.eq(bean.getTypeId())).unique();
        // Icon priority is the announcement's own icon, then its type's icon, then the bundled
        // gameicon drawable; the type query runs on each bind and yields null when no type row
        // matches.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            ImageLoader.getInstance().displayImage(
                    bean.getIcon(), vh.icon, true);
        } else if (typeBean != null && !TextUtils.isEmpty(typeBean.getIcon())) {
            ImageLoader.getInstance().displayImage(
                    typeBean.getIcon(), vh.icon, true);
        } else {
            vh.icon.setImageResource(ResourceUtils.getDrawable("gameicon"));
        }

        //时间
        Date startTime = null;
        // A publication time that fails to parse leaves startTime null, so the time label is set
        // to an empty string and the row still renders.
        try {
            startTime = Utils.parseDateTime(bean.getPublicationTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String time = "";
        if (null != startTime) {
            time = Utils.formatTimeAgo(startTime);
        }
        vh.time.setText(time);
        vh.title.setText(bean.getTitle());

        String tmpContent = bean.getContent();
        // Each occurrence of the img opener is stripped before Html.fromHtml, so no image element
        // is built; content must be non-null since it is dereferenced here.
        if (bean.getContent().contains("<img src=")) {
            tmpContent = bean.getContent().replaceAll("<img src=", "");
        }
        vh.content.setText(Html.fromHtml(tmpContent));
        // Only rows 0 and 1 can show the pinned mark, and only when the tag equals top, so a top
        // announcement at row 2 shows none; tag must be non-null.
        if (bean.getTag().equals("top") && i <= 1) {
            vh.topMark.setVisibility(View.VISIBLE);
        } else {
            vh.topMark.setVisibility(View.GONE);
        }

        if (bean.getIsRead()) {
            vh.readMark.setVisibility(View.VISIBLE);
        } else {
            vh.readMark.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the six child views found once per inflated row, so later binds skip findViewById.
     */
    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView content;
        TextView time;
        ImageView topMark;
        ImageView readMark;

        public ViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(ResourceUtils.getId("notice_list_item_icon"));
            this.title = (TextView) view.findViewById(ResourceUtils.getId("notice_list_item_title"));
            this.content = (TextView) view.findViewById(ResourceUtils.getId("notice_list_item_content"));
            this.time = (TextView) view.findViewById(ResourceUtils.getId("notice_list_item_time"));
            this.topMark = (ImageView) view.findViewById(ResourceUtils.getId("notice_list_item_msgtop"));
            this.readMark = (ImageView) view.findViewById(ResourceUtils.getId("notice_list_item_read"));
        }
    }
}
