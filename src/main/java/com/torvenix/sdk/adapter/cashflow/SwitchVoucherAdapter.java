/*
 * Backs a single-choice list of usable vouchers; each row shows an icon loaded through
 * ImageLoader, a name, two date texts and a check box. Selection is stored as the checked flag on
 * the voucher objects of the shared list. The constructor marks the voucher at selectId,
 * selectVoucher moves the mark and requests a redraw, and getView copies each flag into its row's
 * check box. Rows are reused through a ViewHolder in each view's tag.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.image.ImageLoader;

import java.util.List;

public class SwitchVoucherAdapter extends BaseAdapter {
    private Context context;
    private List<CanUseCardVoucherBean.ContentBean.VouchersBean> vouchers;

    public SwitchVoucherAdapter(Context context, List<CanUseCardVoucherBean.ContentBean.VouchersBean> vouchers, int selectId) {
        this.context = context;
        this.vouchers = vouchers;
        // With selectId inside the list only that voucher is checked. With any index outside it,
        // such as -1 for no preselection, every voucher is cleared.
        for (int i = 0; i < vouchers.size(); i++) {
            if (i == selectId) {
                vouchers.get(selectId).setChecked(true);
            } else {
                vouchers.get(i).setChecked(false);
            }
        }
    }

    /**
     * Called with a row position, for example 2 in a list of 4: voucher 2 becomes checked,
     * vouchers 0, 1 and 3 are cleared, and the list is redrawn so the check boxes follow.
     */
    public void selectVoucher(int position) {
        setVoucherChecked(position, true);
        notifyDataSetChanged();

    }


    /**
     * Keeps the one-selection rule by clearing every index other than position on each call.
     */
    private void setVoucherChecked(int position, boolean check) {
        for (int i = 0; i < vouchers.size(); i++) {
            if (i == position) {
                vouchers.get(position).setChecked(check);
            } else {
                vouchers.get(i).setChecked(false);
            }
        }

    }


    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public CanUseCardVoucherBean.ContentBean.VouchersBean getItem(int i) {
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
            convertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_cashflow_listview_item_switch_voucher"), null);
            holder.iconView = (ImageView) convertView.findViewById(ResourceUtils.getId("bm_switch_voucher_ib"));
            holder.nameView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_switch_voucher_name"));
            holder.expireView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_switch_voucher_expireStr"));
            holder.validityView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_switch_voucher_validityStr"));
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceUtils.getId("bm_switch_voucher_checkbox"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets the icon, name and date texts again, because a recycled row's views
        // still hold the previous voucher's content.
        ImageLoader.getInstance().displayImage(vouchers.get(position).icon, holder.iconView, true);
        holder.nameView.setText(vouchers.get(position).name);
        holder.expireView.setText(vouchers.get(position).expireStr);
        holder.validityView.setText(vouchers.get(position).validityStr);
        // Set in both branches so a reused row never keeps the check state of another voucher.
        if (vouchers.get(position).isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView expireView;
        TextView validityView;
        CheckBox checkBox;

    }


}
