/*
 * Loads pages of the user's cards and merges cards, reporting both results to a MoreCardView.
 * loadMoreCards signs user id, decoded token, time, page number and flag, then calls
 * PayApi.getMoreCards. combineCards starts from RequestParams.getBaseParams, adds the ids and
 * calls PayApi.mergeCards. Both methods check the view before sending and again in each callback,
 * and detach clears it so that late replies are ignored.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.bean.MoreCardBean;
import com.torvenix.sdk.http.bean.MsgInfo;
import com.torvenix.sdk.ui.contract.MoreCardView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.HashMap;
import java.util.Map;

public class MoreCardPresenter implements DataLoader{
    private MoreCardView view;
    private Context context;
    public MoreCardPresenter(Context context,MoreCardView view){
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
     * 加载更多我的卡券
     */
    public void loadMoreCards(String flag, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        params.put("token", TokenUtils.decode(UserPrefs.getToken(context)));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // page is sent as decimal text, so 3 becomes "3"; the caller tracks which page comes next.
        params.put("pageNum", String.valueOf(page));
        params.put("flag", flag);
        // sign is added after the other five entries, so the map passed to SignUtils.sign holds
        // all of them.
        params.put("sign", SignUtils.sign(params));
        if(view != null){
            PayApi.getMoreCards(params, new ResultCallback<MoreCardBean>() {
                @Override
                public void onSuccess(MoreCardBean moreCardBean) {
                    if(view != null){
                        if(moreCardBean.status == 1){
                            view.showMoreCards(moreCardBean);
                        }else{
                            view.showError(moreCardBean.msg);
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

    /**
     *
     * 合卡
     */
    public void combineCards(final String id) {
        // No sign is computed in this method; id is put unchanged as the ids value into whatever
        // map getBaseParams returns.
        Map<String, String> params = RequestParams.getBaseParams(context);
        params.put("ids", id);
        if(view != null){
            PayApi.mergeCards(params, new ResultCallback<MsgInfo>() {
                @Override
                public void onSuccess(MsgInfo msgInfo) {
                    if(view != null){
                        if(view != null){
                            // On status 1 the view shows the server's content text as the merge
                            // message, not msg.
                            if (msgInfo.status == 1) {//加载成功
                                view.showMoreCardsMessage(msgInfo.content);
                            } else {
                                view.showError(msgInfo.msg);
                            }
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // Request failures go to showInfo and server refusals to showError, as in
                    // loadMoreCards.
                    if(view != null){
                        view.showInfo(message);
                    }
                }
            });
        }
    }
}
