/*
 * Supplies a list widget with one image row per string in a list: each string is turned into a
 * drawable resource name and resolved at run time through ResourceUtils. setHeaders swaps the
 * whole list and asks the widget to redraw, and rows are reused through a ViewHolder kept in each
 * view's tag.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvenix.sdk.utils.ResourceUtils;

import java.util.List;

public class HeaderIconAdapter extends BaseAdapter {
    private Context context;
    private List<String> headers;

    public HeaderIconAdapter(Context context, List<String> headers) {
        this.context = context;
        this.headers = headers;
    }

    /**
     * Replaces the list reference rather than copying it. The redraw request makes getCount and
     * getView read the new list.
     */
    public void setHeaders(List<String> headers) {
        this.headers = headers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return headers.size();
    }

    @Override
    public String getItem(int i) {
        return headers.get(i);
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
            convertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_item_header_icon"), null);
            holder.headIconView = (ImageView) convertView.findViewById(ResourceUtils.getId("id_iv_item_headIcon_headIcon"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The drawable name is the prefix plus the entry, so an entry "3" loads the drawable named
        // "header_3".
        holder.headIconView.setImageResource(ResourceUtils.getDrawable("header_" + headers.get(position)));
        return convertView;
    }

    static class ViewHolder {
        ImageView headIconView;
    }
}
