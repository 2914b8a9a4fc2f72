/*
 * Loads the user's card vouchers filtered by a flag string and passes them to a CardVoucherView.
 * loadCardVouchers signs user id, time and flag, and calls PayApi.getCardVouchers while a view is
 * attached. Status 1 replies go to showCardVoucher, other statuses to showError and request
 * failures to showInfo. detach clears the view so that late replies are dropped.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.bean.CardVoucherBean;
import com.torvenix.sdk.ui.contract.CardVoucherView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;

import java.util.HashMap;

public class CardVoucherPresenter implements DataLoader{
    private CardVoucherView view;
    private Context context;

    public CardVoucherPresenter(Context context, CardVoucherView view){
        this.context = context;
        this.view = view;
    }
    @Override
    public void load() {
    }

    public void detach() {
        if(view !=null){
            view=null;
        }
    }

    /**
     * 加载优惠券数据
     */
    public void loadCardVouchers(String flag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // flag is passed through as given; a null flag is stored as a null value in the map before
        // signing.
        params.put("flag", flag);
        params.put("sign", SignUtils.sign(params));
        if(view != null){
            PayApi.getCardVouchers(params, new ResultCallback<CardVoucherBean>() {
                @Override
                public void onSuccess(CardVoucherBean cardVoucherBean) {
                    // Checked again because the response may arrive after detach.
                    if(view != null){
                        if(cardVoucherBean.status == 1){
                            view.showCardVoucher(cardVoucherBean);
                        }else{
                            view.showError(cardVoucherBean.msg);
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if(view != null){
                        view.showInfo(message);
                    }
                }
            });
        }
    }
}
