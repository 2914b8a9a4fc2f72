/*
 * Lists order records with transaction name, creation time and a signed, colored amount. Records
 * come from the constructor and grow through addRecords. Rows are recycled through a ViewHolder in
 * the view tag.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.OrderRecordBean;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.List;

/**
 * Description: 帮豆订单明细适配器
 */

public class OrderRecordAdapter extends BaseAdapter {
    private Context context;
    private List<OrderRecordBean.ContentBeanX.ContentBean> records;

    public OrderRecordAdapter(Context context, List<OrderRecordBean.ContentBeanX.ContentBean> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * 加载更多
     */
    public void addRecords(List<OrderRecordBean.ContentBeanX.ContentBean> records) {
        // Appends to the list object given to the constructor and redraws so the new page appears.
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public OrderRecordBean.ContentBeanX.ContentBean getRecord(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Views are found once per inflation; text and color are reset on every call because
        // recycled rows keep the previous row's values.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(
                    ResourceUtils.getLayout("bm_cashflow_item_order_record"), null);
            vh.transName = (TextView) convertView.findViewById(ResourceUtils
                    .getId("bm_order_record_transName"));
            vh.createTime = (TextView) convertView.findViewById(ResourceUtils
                    .getId("bm_order_record_createTime"));
            vh.amount = (TextView) convertView.findViewById(ResourceUtils
                    .getId("bm_order_record_transAmount"));
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.transName.setText(this.records.get(position).transName);
        vh.createTime.setText(this.records.get(position).createTime);
        // transFlag 2 gets a minus sign and any other flag gets a plus. For example, flag 2 with
        // 30 shows -30 and flag 1 shows +30.
        vh.amount.setText(records.get(position).transFlag == 2 ? "-" + records.get(position)
                .transAmountStr :
                "+" + records.get(position).transAmountStr);
        // The color test repeats the sign test so sign and color agree: black for flag 2, blue
        // otherwise. Both color ids are resolved by name at each bind.
        vh.amount.setTextColor(records.get(position).transFlag == 2 ? ContextCompat.getColor
                (context, ResourceUtils.getColor("bm_sdk_color_black_000000")) : ContextCompat
                .getColor(context, ResourceUtils.getColor("bm_sdk_color_blue")));
        return convertView;
    }

    static class ViewHolder {
        TextView transName;
        TextView createTime;
        TextView amount;
    }
}
