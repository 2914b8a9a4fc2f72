/*
 * Shows card entries, each with a card icon, a styled balance-and-scope line and a source group
 * name. In selection mode, every row shows a check icon reflecting whether its relationId is a key
 * in selectedCards. Outside selection mode, only the row whose relationId equals
 * selectedRelationId shows a success icon. Callers page in more cards with addCards and read or
 * fill the selection through the map from getSelectedCards.
 */
package com.torvenix.sdk.adapter.cashflow;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.sdk.http.bean.BmbCardsBean;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 帮豆卡列表适配器，支持选择模式
 */

public class BmbCardAdapter extends BaseAdapter {
    private Context context;
    private List<BmbCardsBean> cards;
    private boolean selectionMode;//帮豆卡选择模式
    /**
     * Chooses the on or off card drawable for every row alike.
     */
    private boolean active;

    /**
     * Starts at 0 until set, so outside selection mode a card whose relationId is 0 shows the
     * success icon.
     */
    private int selectedRelationId;

    /**
     * Keyed by relationId; only the keys are read here, and the values are left to callers.
     */
    private Map<Integer, Integer> selectedCards;//勾中的帮豆卡

    public BmbCardAdapter(Context context, List<BmbCardsBean> cards, boolean active) {
        this.context = context;
        this.cards = cards;
        this.active = active;
        selectedCards = new HashMap<>();
    }

    /**
     * Does not redraw; the new id takes effect on the next getView pass.
     */
    public void setSelectedRelationId(int relationId) {
        this.selectedRelationId = relationId;
    }

    /**
     * 加载更多
     */
    public void addCards(List<BmbCardsBean> cards) {
        // Appends to the list object the constructor received, so the caller's list grows as well,
        // then redraws.
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * 获取选中的卡
     */
    public Map<Integer, Integer> getSelectedCards() {
        // Returns the live map, not a copy, so entries the caller adds or removes change which
        // rows show as selected at the next redraw.
        return selectedCards;
    }

    /**
     * 设置是否为选择模式
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    @Override
    public int getCount() {
        return this.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    public BmbCardsBean getCard(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(
                    ResourceUtils.getLayout("bm_cashflow_listview_item_card"), null);
            vh.cardIcon = (ImageView) convertView
                    .findViewById(ResourceUtils.getId("bm_item_card_ib"));
            vh.faceValue = (TextView) convertView.findViewById(ResourceUtils
                    .getId("bm_item_card_faceValue"));
            vh.scopeText = (TextView) convertView.findViewById(ResourceUtils
                    .getId("bm_item_card_suitScopeStr"));
            vh.balanceIcon = (ImageView) convertView.findViewById(ResourceUtils
                    .getId("bm_item_card_balance"));
            vh.successIcon = (ImageView) convertView.findViewById(ResourceUtils
                    .getId("combination_success"));
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both icons get their visibility set in each branch, so recycled rows never keep the
        // previous mode's state.
        if (selectionMode) {
            vh.balanceIcon.setVisibility(View.VISIBLE);
            vh.successIcon.setVisibility(View.GONE);
            if (selectedCards.containsKey(cards.get(position).relationId)) {
                vh.balanceIcon.setImageResource(ResourceUtils
                        .getDrawable("icon_bmcard_selected"));
            } else {
                vh.balanceIcon.setImageResource(ResourceUtils.getDrawable("icon_bmcard_select"));
            }
        } else {
            if (selectedRelationId == cards.get(position).relationId) {
                vh.successIcon.setVisibility(View.VISIBLE);
            } else {
                vh.successIcon.setVisibility(View.GONE);
            }
            vh.balanceIcon.setVisibility(View.GONE);
        }

        vh.cardIcon.setBackgroundResource(active ? ResourceUtils.getDrawable("bamenka_on") :
                ResourceUtils.getDrawable("bamenka_off"));
        // Concatenating an empty string turns a null balanceStr into the text null, so the
        // empty-result branch of buildBalanceText is reached only for an empty balance string.
        vh.faceValue.setText(buildBalanceText(cards.get(position).balanceStr + "",
                cards.get(position).suitScopeStr));

        vh.scopeText.setText("" + cards.get(position).sourceGroupName);
        return convertView;
    }

    /**
     * Joins balance and scope with one space and styles each part. For example, balance 100 and
     * scope 5 games give 100 5 games: characters 0 to 2 get #4d4d4d at 14dp, and characters 4 to
     * 10 get #999999 at 12dp. With an empty scope only the balance is styled; a null scope is
     * appended as the text null with no styling.
     */
    private SpannableString buildBalanceText(String balance, String scope) {
        SpannableString sp;
        if (balance != null && balance.length() != 0) {
            sp = new SpannableString(balance + " " + scope);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4d4d4d")), 0, balance.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(14, true), 0, balance.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (scope != null && scope.length() != 0) {
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), balance.length() + 1,
                        balance.length() + scope.length() + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(12, true), balance.length() + 1,
                        balance.length() + scope.length() + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            sp = new SpannableString("");
        }

        return sp;
    }

    static class ViewHolder {
        ImageView cardIcon;
        TextView faceValue;
        TextView scopeText;
        ImageView balanceIcon;
        ImageView successIcon;
    }
}
