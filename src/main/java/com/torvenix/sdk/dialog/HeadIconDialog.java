/*
 * Shows a grid of twelve head icons, reports the tapped position to a listener and closes. Setting
 * the layout in the constructor makes BaseDialog run findViews and then initData. Afterwards the
 * constructor re-enables cancelling by back key and outside touch, which BaseDialog's constructor
 * had turned off.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvenix.sdk.adapter.cashflow.HeaderIconAdapter;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class HeadIconDialog extends BaseDialog {

    private TextView titleView;
    private MyGridView gridView;

    OnItemSelectedListener listener;

    public HeadIconDialog(Context context) {
        super(context);
        setContentView(ResourceUtils.getLayout("bm_dialog_head_icon_selector"));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        List<String> headers = new ArrayList<>();
        // Entries are the strings "1" to "12". The grid reports a zero-based position, so tapping
        // "1" passes 0 to the listener.
        for (int i = 1; i <= 12; i++) {
            headers.add(String.valueOf(i));
        }

        HeaderIconAdapter adapter = new HeaderIconAdapter(context, headers);
        adapter.setHeaders(headers);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                // Closes after any tap, whether or not a listener is set.
                HeadIconDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void findViews() {
        titleView = (TextView) findViewById(ResourceUtils.getId("id_tv_dialog_headIconSelector_title"));
        gridView = (MyGridView) findViewById(ResourceUtils.getId("id_rv_dialog_headIconSelector_headIconContainer"));
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        // A null argument is ignored, so the listener can be replaced but not cleared. It is read
        // at tap time, so it may be set after construction.
        if (l != null) {
            listener = l;
        }
    }
}
