/*
 * Loads the details of one card voucher, keyed by relation id, and hands them to a
 * CardDetailsView. loadCardDetails signs a map of user id, time and relation id and sends it
 * through PayApi. Status 1 goes to showCardDetails, other statuses to showError and request
 * failures to showInfo. No loading message is shown or hidden here, unlike the used-record
 * presenter.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.bean.CardDetailsBean;
import com.torvenix.sdk.ui.contract.CardDetailsView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;

import java.util.HashMap;

public class CardDetailsPresenter implements DataLoader{
    private CardDetailsView view;
    private Context context;

    public CardDetailsPresenter(Context context,CardDetailsView view){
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
     * 加载卡劵详情数据
     */
    public void loadCardDetails(String relationId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        // time is in Unix seconds, from milliseconds divided by 1000, so 1700000000123 ms becomes
        // "1700000000".
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("relationId", relationId);
        params.put("sign", SignUtils.sign(params));
        // The map is built and signed even when detached, but the request is only sent while a
        // view is attached.
        if(view != null){
            PayApi.getCardDetails(params, new ResultCallback<CardDetailsBean>() {
                @Override
                public void onSuccess(CardDetailsBean cardDetailsBean) {
                    if(view != null){
                        if(cardDetailsBean.status == 1){
                            view.showCardDetails(cardDetailsBean);
                        }else{
                            view.showError(cardDetailsBean.msg);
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
