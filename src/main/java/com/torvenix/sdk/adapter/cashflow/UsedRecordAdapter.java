/*
 * Lists income and spending records, each row showing name, transaction number, creation time and
 * an amount whose sign depends on transType. Records come from the constructor and grow through
 * addRecords. Rows are recycled through a ViewHolder in the view tag.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.BmbUsedRecordBean;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.List;

/**
 * Description: 帮豆收支明细适配器
 */

public class UsedRecordAdapter extends BaseAdapter {
    private Context context;
    private List<BmbUsedRecordBean.BmbUsedRecordEntity.ContentEntity> records;

    public UsedRecordAdapter(Context context, List<BmbUsedRecordBean.BmbUsedRecordEntity.ContentEntity> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * 加载更多
     */
    public void addRecords(List<BmbUsedRecordBean.BmbUsedRecordEntity.ContentEntity> records) {
        // Appends to the list object passed to the constructor, then redraws.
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

    public BmbUsedRecordBean.BmbUsedRecordEntity.ContentEntity getRecord(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Lookups happen only when a row is inflated; all four texts are rewritten on each call so
        // recycled rows show current data.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(
                    ResourceUtils.getLayout("bm_cashflow_listview_item_usedrecord"), null);
            vh.transName = (TextView) convertView.findViewById(ResourceUtils.getId("tv_usedrecord_transName"));
            vh.orderNo = (TextView) convertView.findViewById(ResourceUtils.getId("tv_usedrecord_orderNo"));
            vh.createTime = (TextView) convertView.findViewById(ResourceUtils.getId("tv_usedrecord_createTime"));
            vh.amount = (TextView) convertView.findViewById(ResourceUtils.getId("tv_usedrecord_transAmountStr"));
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.transName.setText(this.records.get(position).transName);
        // String concatenation makes setText receive a CharSequence, turning transNo into its text
        // form.
        vh.orderNo.setText("" + records.get(position).transNo);
        vh.createTime.setText(this.records.get(position).createTime);
        // Types 1, 3 and 5 prefix transAmountStr with a plus and types 2 and 4 with a minus; any
        // other type shows transAmountNewStr unchanged. For example, type 4 with amount 20 shows
        // -20.
        switch (this.records.get(position).transType) {
            case 1:
            case 3:
            case 5:
                vh.amount.setText("+" + records.get(position).transAmountStr);
                break;
            case 2:
            case 4:
                vh.amount.setText("-" + records.get(position).transAmountStr);
                break;
            default:
                vh.amount.setText(records.get(position).transAmountNewStr);
                break;
        }
        return convertView;
    }

    /**
     * Holds the four text views looked up once per inflated row.
     */
    static class ViewHolder {
        TextView transName;
        TextView orderNo;
        TextView createTime;
        TextView amount;
    }
}
