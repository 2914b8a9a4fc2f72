/*
 * Lists consumption records, each row showing transaction name, creation time and amount. The list
 * comes from the constructor and grows through addRecords as more pages load. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.ConsumeRecordBean;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.List;

/**
 * Description: 帮豆消费明细适配器
 */

public class ConsumeRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ConsumeRecordBean.ContentBeanX.ContentBean> records;

    public ConsumeRecordAdapter(Context context, List<ConsumeRecordBean.ContentBeanX.ContentBean> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * 加载更多
     */
    public void addRecords(List<ConsumeRecordBean.ContentBeanX.ContentBean> records) {
        // Appends to the list object the constructor received and redraws; a null argument throws
        // from addAll.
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

    public ConsumeRecordBean.ContentBeanX.ContentBean getRecord(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Child views are looked up only when a row is inflated; reused rows rely on the holder's
        // references.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(
                    ResourceUtils.getLayout("bm_cashflow_item_consume_record"), null);
            vh.transName = (TextView) convertView.findViewById(ResourceUtils
                    .getId("bm_consume_record_transName"));
            vh.createTime = (TextView) convertView.findViewById(ResourceUtils
                    .getId("bm_consume_record_createTime"));
            vh.amount = (TextView) convertView.findViewById(ResourceUtils
                    .getId("bm_consume_record_transAmountStr"));
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.transName.setText(this.records.get(position).transName);
        vh.createTime.setText(this.records.get(position).createTime);
        // Every record is shown as a spend because a minus sign is always prepended; for example,
        // transAmountStr 5 shows as -5.
        vh.amount.setText("-" + records.get(position).transAmountStr);
        return convertView;
    }

    /**
     * References to the three text views of one inflated row.
     */
    static class ViewHolder {
        TextView transName;
        TextView createTime;
        TextView amount;
    }
}
