/*
 * Fetches vouchers for a list screen. loadVoucherList pages through the user's vouchers filtered
 * by flag, and loadUnusableVouchers pages through those that cannot be used for a given game and
 * amount. Both send results to showMoreVouchers, statuses other than 1 to showError and network
 * errors to showInfo. Replies that arrive after detachView are dropped.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.bean.MoreVoucherBean;
import com.torvenix.sdk.ui.contract.MoreVoucherView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.HashMap;

/**
 * @Description:
 *  更多优惠券
 */
public class VoucherListPresenter implements DataLoader {

    private Context context;
    private MoreVoucherView view;

    public VoucherListPresenter(Context context, MoreVoucherView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void load() {

    }

    public void detachView() {
        if (this.view != null) {
            this.view = null;
        }
    }

    /**
     * 加载优惠券列表
     *
     * @param flag 筛选标志
     * @param pageNo 页码
     */
    public void loadVoucherList(String flag, int pageNo) {
        HashMap<String, String> params = new HashMap<>();
        // The user id comes from UserPrefs here, not from the game-bound AccountStore id used by
        // the voucher detail and card-voucher requests.
        params.put("userId", String.valueOf(UserPrefs.getUserId(context)));
        params.put("token", TokenUtils.decode(UserPrefs.getToken(context)));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // The flag is stored as given; HashMap accepts a null value, so a null flag is passed on
        // to sign and the request.
        params.put("flag", flag);
        params.put("pageNum", String.valueOf(pageNo));
        // The sign is computed last, over the user id, decoded token, time, flag and page number
        // already in the map.
        params.put("sign", SignUtils.sign(params));
        if (this.view != null) {
            PayApi.getUsableVouchers(params, new ResultCallback<MoreVoucherBean>() {
                @Override
                public void onSuccess(MoreVoucherBean data) {
                    if (null == VoucherListPresenter.this.view) return;
                    // Only status 1 fills the list; any other status shows the server's msg as an
                    // error.
                    if (data.status == 1) {  // 优惠券显示
                        VoucherListPresenter.this.view.showMoreVouchers(data);
                    } else {
                        VoucherListPresenter.this.view.showError(data.msg);
                    }
                }

                @Override
                public void onError(String message) {
                    if (null != VoucherListPresenter.this.view)
                        VoucherListPresenter.this.view.showInfo(message);
                }
            });
        }
    }

    /**
     * 某游戏下该支付金额不可使用的优惠券（支付时切换卡券页的"不可用"页）
     *
     * @param appId 游戏id
     * @param pageNo 页码
     * @param money 支付金额
     */

    public void loadUnusableVouchers(long appId, int pageNo, String money) {
        // This request carries no time, token or sign entries, and it sets pageSize to a fixed
        // "10".
        HashMap<String, String> params = new HashMap<>();
        params.put("statisticsNo", RequestParams.getStatisticsNo(context));
        // platformId and terminal are read from static fields of ChannelConfig.
        params.put("platformId", String.valueOf(ChannelConfig.channelVersion));
        params.put("terminal", ChannelConfig.platform);
        params.put("pageNum", String.valueOf(pageNo));
        params.put("appId", String.valueOf(appId));
        params.put("userId", String.valueOf(UserPrefs.getUserId(context)));
        params.put("pageSize", "10");
        // The money string is sent as given, while loadCanUseVouchers turns a float into a whole
        // number first.
        params.put("money", money);
        if (this.view != null) {
            // The result is shown in the same list view as loadVoucherList.
            PayApi.getUnusableVouchers(params, new ResultCallback<MoreVoucherBean>() {
                @Override
                public void onSuccess(MoreVoucherBean data) {
                    if (null == VoucherListPresenter.this.view) return;
                    // Only status 1 fills the list; any other status shows the server's msg as an
                    // error.
                    if (data.status == 1) {
                        VoucherListPresenter.this.view.showMoreVouchers(data);
                    } else {
                        VoucherListPresenter.this.view.showError(data.msg);
                    }
                }

                @Override
                public void onError(String message) {
                    // A network error shows the raw message through showInfo.
                    if (null != VoucherListPresenter.this.view) VoucherListPresenter.this.view.showInfo(message);
                }
            });
        }
    }
}
