/*
 * Renders payment channel rows, each showing an icon chosen from the channel's payment mode and
 * its button name; the Bmb channel also shows a balance text. The four-argument constructor picks
 * a vertical or horizontal row layout and accepts a null list. The three-argument constructor uses
 * a single generic layout. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.torvenix.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 支付通道适配器
 */

public class PayChannelAdapter extends BaseAdapter {

    private List<JokePayChannelBean.PayChannelBean> channels;
    private String layoutName;
    private Context context;
    private String balanceText;
    private boolean verticalLayout;

    public PayChannelAdapter(Context context, List<JokePayChannelBean.PayChannelBean> channels, String balanceText, boolean verticalLayout) {
        this.balanceText = balanceText;
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.channels = channels == null ? new ArrayList<JokePayChannelBean.PayChannelBean>() : channels;
        this.verticalLayout = verticalLayout;
        if (verticalLayout) {
            layoutName = "joke_item_paychannel_ver";
        } else {
            layoutName = "joke_item_paychannel_hor";
        }
    }

    public PayChannelAdapter(Context context, List<JokePayChannelBean.PayChannelBean> channels, boolean verticalLayout) {
        this.context = context;
        // This constructor keeps the list exactly as given, so channels must not be null here.
        this.channels = channels;
        this.verticalLayout = verticalLayout;
        layoutName = "joke_item_paychannel";
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public JokePayChannelBean.PayChannelBean getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder vh = null;
        if (contentView == null) {
            vh = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout(layoutName), null);
            vh.icon = (ImageView) contentView.findViewById(ResourceUtils.getId("joke_item_pay_icon"));
            vh.name = (TextView) contentView.findViewById(ResourceUtils.getId("joke_item_pay_name"));
            contentView.setTag(vh);
        } else {
            vh = (ViewHolder) contentView.getTag();
        }
        // The balance view is looked up on every bind rather than cached at inflation. It is
        // hidden first so a recycled row that showed a Bmb balance does not keep it; layouts
        // without that id yield null and are skipped.
        try {
            vh.balance = (TextView) contentView.findViewById(ResourceUtils.getId("joke_item_paychannel_yue"));
            if (vh.balance != null) {
                vh.balance.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        JokePayChannelBean.PayChannelBean bean = channels.get(position);
        //根据payment mode设置图标资源
        switch (bean.getPaymentMode()) {
            case "Alipay":
                vh.icon.setBackgroundResource(ResourceUtils.getDrawable("joke_pay_zhifubao"));
                break;
            case "Unionpay":
                vh.icon.setBackgroundResource(ResourceUtils.getDrawable("joke_pay_unionpay"));
                break;
            case "WeChatPay":
                vh.icon.setBackgroundResource(ResourceUtils.getDrawable("joke_pay_weixin"));
                break;
            case "Qpay":
                vh.icon.setBackgroundResource(ResourceUtils.getDrawable("joke_pay_qq_wallet"));
                break;
            case "Jdpay":
                vh.icon.setBackgroundResource(ResourceUtils.getDrawable("joke_pay_qq_jd"));
                break;
            case "BankPay":
                vh.icon.setBackgroundResource(ResourceUtils.getDrawable("joke_pay_unionpay"));
                break;
            // Only this case makes the balance visible with balanceText, and it relies on the row
            // layout having the balance view.
            case "Bmb":
                vh.icon.setBackgroundResource(ResourceUtils.getDrawable("joke_pay_logo"));
                vh.balance.setText("" + balanceText);
                vh.balance.setVisibility(View.VISIBLE);
                break;
            default:
                vh.icon.setBackgroundResource(ResourceUtils.getDrawable("joke_pay_logo"));
                break;
        }

        vh.name.setText(bean.getPayButtonName());

        return contentView;
    }

    /**
     * Icon and name are bound at inflation, while balance is refreshed on each getView.
     */
    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView balance;
    }
}
