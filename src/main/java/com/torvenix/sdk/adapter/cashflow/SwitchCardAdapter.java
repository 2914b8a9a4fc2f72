/*
 * Backs a single-choice list of cards, each row showing balance and source texts and a check box.
 * The checked state lives on the card objects themselves, not in the adapter. The constructor
 * marks the card at selectId, selectCard moves the mark, and getView only copies each card's flag
 * into its check box. Because the list is held by reference, these flags stay visible to whoever
 * supplied the list.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.List;

public class SwitchCardAdapter extends BaseAdapter {
    private Context context;
    private List<CanUseCardVoucherBean.ContentBean.BmbCardBean> cards;

    public SwitchCardAdapter(Context context, List<CanUseCardVoucherBean.ContentBean.BmbCardBean> cards, int selectId) {
        this.context = context;
        this.cards = cards;
        // Leaves exactly one card checked when selectId is within 0 to size minus one. Any other
        // value, such as -1, unchecks every card.
        for (int i = 0; i < cards.size(); i++) {
            if (i == selectId) {
                cards.get(selectId).setChecked(true);
            } else {
                cards.get(i).setChecked(false);
            }
        }
    }

    public void selectCard(int position) {
        setCardChecked(position, true);
        notifyDataSetChanged();

    }


    /**
     * Clears every other card, so with check true at most one card stays selected. With check
     * false the whole list ends unchecked.
     */
    private void setCardChecked(int position, boolean check) {
        for (int i = 0; i < cards.size(); i++) {
            if (i == position) {
                cards.get(position).setChecked(check);
            } else {
                cards.get(i).setChecked(false);
            }
        }

    }


    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public CanUseCardVoucherBean.ContentBean.BmbCardBean getItem(int i) {
        return cards.get(i);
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
            convertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_cashflow_listview_item_switch_card"), null);
            holder.balanceView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_switch_card_balance"));
            holder.suitScopeView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_switch_card_suitScopeStr"));
            holder.faceValueView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_switch_card_faceValue"));
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceUtils.getId("bm_switch_card_radiobutton"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The face-value view gets the labelled balance text, while the balance view below gets
        // the bare balanceStr. The + "" turns a null balanceStr into the text "null" rather than
        // passing null.
        holder.faceValueView.setText("余额：" + cards.get(position).balanceStr + "八门币卡");
        holder.suitScopeView.setText("来源：" + cards.get(position).sourceGroupName);
        holder.balanceView.setText(cards.get(position).balanceStr + "");

        // The check box is set on every call, not only on inflation, because a recycled row still
        // carries the state of the card it showed last.
        if (cards.get(position).isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView balanceView;
        TextView suitScopeView;
        TextView faceValueView;
        CheckBox checkBox;

    }


}
