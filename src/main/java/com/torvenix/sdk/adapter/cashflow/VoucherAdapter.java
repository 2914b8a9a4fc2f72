/*
 * Shows a growable list of vouchers; each row has an icon, a title combining name and required
 * amount, a validity text and an expiry text. The constructor keeps the caller's list and
 * addVouchers appends to that same list. Batches of results therefore accumulate, and the caller's
 * list grows with them. getView fills rows through a ViewHolder kept in the view's tag.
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

import com.torvenix.sdk.http.bean.VouchersBean;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.image.ImageLoader;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {
    private Context context;
    private List<VouchersBean> vouchers;

    public VoucherAdapter(Context context, List<VouchersBean> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    /**
     * Appends rather than replaces. The argument must not be null, since addAll rejects null, and
     * the redraw makes the new rows appear.
     */
    public void addVouchers(List<VouchersBean> vouchers) {
        this.vouchers.addAll(vouchers);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public VouchersBean getItem(int i) {
        return vouchers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_cashflow_listview_item_voucher"), null);
            holder.iconView = (ImageView) convertView.findViewById(ResourceUtils.getId("bm_icon_type"));
            holder.titleView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_item_voucher_title"));
            holder.validityView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_item_voucher_validityStr"));
            holder.expireView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_voucher_item_expireStr"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(vouchers.get(position).icon, holder.iconView, true);
        // A voucher with name "Gift" and requirementAmountStr "100" gets the title "Gift (100)".
        // An empty or null name gives an empty title even when an amount is present.
        holder.titleView.setText(TextUtils.isEmpty(vouchers.get(position).name) ? "" : vouchers.get(position).name + " (" + vouchers.get(position).requirementAmountStr + ")");
        // Empty and null become "", clearing text left over from the row this view showed before.
        holder.validityView.setText(TextUtils.isEmpty(vouchers.get(position).validityStr) ? "" : vouchers.get(position).validityStr);
        holder.expireView.setText(TextUtils.isEmpty(vouchers.get(position).expireStr) ? "" : vouchers.get(position).expireStr);
        return convertView;
    }

    static class ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView validityView;
        TextView expireView;
    }
}
