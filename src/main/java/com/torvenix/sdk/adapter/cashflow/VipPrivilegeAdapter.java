/*
 * Lists VIP privileges, showing each one's icon, name, description and a lock marker. The list may
 * be null, in which case the adapter reports no rows. Rows are reused through a ViewHolder stored
 * in the view's tag.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.AllVipBean;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.image.ImageLoader;

import java.util.List;

public class VipPrivilegeAdapter extends BaseAdapter {
    private List<AllVipBean.ContentBean.UserVipPrivilegeVoBean> privileges;
    private Context context;

    public VipPrivilegeAdapter(List<AllVipBean.ContentBean.UserVipPrivilegeVoBean> privileges, Context context) {
        this.privileges = privileges;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget draws nothing instead of failing. getItem and
        // getView are only asked for positions below this count.
        return privileges == null ? 0 : privileges.size();
    }

    @Override
    public AllVipBean.ContentBean.UserVipPrivilegeVoBean getItem(int i) {
        return privileges.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_fragment_vip_item"), null);
            holder.iconView = (ImageView) view.findViewById(ResourceUtils.getId("privilege_icon"));
            holder.lockIconView = (ImageView) view.findViewById(ResourceUtils.getId("iv_suoding"));
            holder.titleView = (TextView) view.findViewById(ResourceUtils.getId("privile_title"));
            holder.contentView = (TextView) view.findViewById(ResourceUtils.getId("privile_content"));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(privileges.get(i).icon, holder.iconView, true);
        // The lock marker is hidden only when functionFlag and permissionMark both equal 1; for
        // example 1 and 0, or 0 and 1, keep it visible. INVISIBLE keeps the marker's space in the
        // row, so the layout does not shift.
        holder.lockIconView.setVisibility(privileges.get(i).functionFlag == 1 && privileges.get(i).permissionMark == 1 ? View.INVISIBLE : View.VISIBLE);
        // Empty or null texts are replaced by "" so a reused row never keeps a previous
        // privilege's title or description.
        holder.titleView.setText(TextUtils.isEmpty(privileges.get(i).privilegeName) ? "" : privileges.get(i).privilegeName);
        holder.contentView.setText(TextUtils.isEmpty(privileges.get(i).desc) ? "" : privileges.get(i).desc);
        return view;
    }



    static class ViewHolder {
        ImageView iconView;
        ImageView lockIconView;
        TextView titleView;
        TextView contentView;
    }
}
