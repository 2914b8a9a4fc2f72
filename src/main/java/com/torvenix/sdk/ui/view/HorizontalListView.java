/*
 * Lays each adapter item side by side in a horizontal LinearLayout inside a HorizontalScrollView.
 * setAdapter registers an observer so any data change or invalidation rebuilds all rows through
 * fillItems. There is no view recycling: each rebuild asks the adapter for fresh views.
 */
package com.torvenix.sdk.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：按适配器的行从左到右排开，可横向滚动，点击行通知监听
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout itemContainer;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Both callbacks rebuild the full row set, so a change to one item still recreates every view.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            fillItems();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The single direct child a HorizontalScrollView allows; all items go into it.
        addView(itemContainer);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unhooks the old adapter so its changes no longer rebuild this view.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // Requires a non-null adapter.
        adapter.registerDataSetObserver(dataObserver);
        fillItems();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void fillItems() {
        itemContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView, so every item view is made anew.
            final View item = adapter.getView(i, null, itemContainer);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The parent argument is null since this view is not an AdapterView, so
                        // listeners must not rely on it.
                        onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                    }
                }
            });
            itemContainer.addView(item);
        }
    }
}
