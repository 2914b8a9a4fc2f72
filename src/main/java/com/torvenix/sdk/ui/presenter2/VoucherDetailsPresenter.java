/*
 * Loads the details of one voucher for the game-bound user and shows them on a VoucherDetailsView.
 * After detachView the callbacks find no view and drop the reply.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.bean.VoucherDetailsBean;
import com.torvenix.sdk.ui.contract.VoucherDetailsView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;

import java.util.HashMap;

/**
 * @Description:
 * 优惠券详情
 */
public class VoucherDetailsPresenter implements DataLoader {


    private Context context;
    private VoucherDetailsView view;

    public VoucherDetailsPresenter(Context context, VoucherDetailsView view) {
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
     * @param id         优惠券id
     * @param relationId 关系id
     * @param flag       标志
     */


    public void loadVoucherDetails(int id, int relationId, int flag) {
        // The request holds no token. The three ints are sent as decimal text, so flag 2 becomes
        // "2", and the sign is added after them.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("flag", String.valueOf(flag));
        params.put("id", String.valueOf(id));
        params.put("relationId", String.valueOf(relationId));
        params.put("sign", SignUtils.sign(params));

        if (null != this.view) {
            PayApi.getVoucherDetails(params, new ResultCallback<VoucherDetailsBean>() {
                @Override
                public void onSuccess(VoucherDetailsBean data) {
                    if (null == view) return;
                    // Only status 1 shows the details; any other status shows the server's msg as
                    // an error.
                    if (data.status == 1) {
                        view.showVoucherDetails(data);
                    } else {
                        view.showError(data.msg);
                    }
                }

                @Override
                public void onError(String message) {
                    // A network error shows the raw message through showInfo.
                    if (null != view) view.showInfo(message);
                }
            });
        }
    }
}
