/*
 * Loads the full list of vip levels and the user's own grade for a VipView. Both requests carry
 * the decoded token, the game-bound user id and the time in seconds, with the sign computed last
 * over those entries. Each callback checks the view first, so replies arriving after detachView
 * are dropped.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.bean.AllVipBean;
import com.torvenix.sdk.http.bean.MyVipBean;
import com.torvenix.sdk.ui.contract.VipView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.HashMap;

/**
 * @Description:
 * 八门币vip
 */
public class VipPresenter implements DataLoader {


    private Context context;
    private VipView view;

    public VipPresenter(Context context, VipView view) {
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
     * 加载所有vip等级
     */

    public void loadAllVip() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TokenUtils.decode(UserPrefs.getToken(context)));
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign must come after the other entries, because it is computed from the map as it
        // stands at this call.
        params.put("sign", SignUtils.sign(params));

        if (null != this.view) {
            PayApi.getAllVip(params, new ResultCallback<AllVipBean>() {
                @Override
                public void onSuccess(AllVipBean data) {
                    if (null == view) return;
                    // Only status 1 shows the list; any other status shows the server's msg as an
                    // error.
                    if (data.status == 1) {
                        view.showAllVips(data);
                    } else {
                        view.showError(data.msg);
                    }
                }

                @Override
                public void onError(String message) {
                    // A network error shows the raw message through showInfo, with no separate
                    // error state.
                    if (null != view) view.showInfo(message);
                }
            });
        }
    }

    /**
     * 加载会员等级
     */


    public void loadVipGrade() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        params.put("token", TokenUtils.decode(UserPrefs.getToken(context)));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("sign", SignUtils.sign(params));
        if (null != this.view) {
            PayApi.getVipGrade(params, new ResultCallback<MyVipBean>() {
                @Override
                public void onSuccess(MyVipBean data) {
                    // Unlike loadAllVip, the grade goes to showVipGrade without a status check, so
                    // the view receives the bean whatever its status.
                    if (null == view) return;

                    view.showVipGrade(data);
                }

                @Override
                public void onError(String message) {
                    if (null != view) view.showInfo(message);
                }
            });
        }

    }

}
