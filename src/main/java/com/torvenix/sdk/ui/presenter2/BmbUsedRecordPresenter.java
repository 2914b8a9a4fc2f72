/*
 * Fetches one page of usage records for a relation id and passes them to a BmbUsedRecordView.
 * loadUsedRecords builds and signs a request map and shows a loading message. It then calls
 * PayApi, and its callback hides the loading state and shows either the records or the server
 * message. detach drops the view so that later responses are ignored.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.bean.BmbUsedRecordBean;
import com.torvenix.sdk.ui.contract.BmbUsedRecordView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;

import java.util.HashMap;

public class BmbUsedRecordPresenter implements DataLoader{
    private BmbUsedRecordView view;
    private Context context;

    public BmbUsedRecordPresenter(Context context,BmbUsedRecordView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void load() {

    }

    /**
     * Every callback checks view before using it, so clearing it here is what stops late responses
     * from reaching a view that has gone away.
     */
    public void detach() {
        if(view !=null){
            view=null;
        }
    }

    /**
     * 加载八门币使用记录
     */
    public void loadUsedRecords(String relationId, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        params.put("pageNum", String.valueOf(page));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("relationId", relationId);
        // sign is put last, so the map given to SignUtils.sign holds userId, pageNum, time and
        // relationId but no sign entry.
        params.put("sign", SignUtils.sign(params));
        // After detach() the view is null and nothing is shown or requested.
        if(view != null){
            view.showMessage("");
            PayApi.getBmbUsedRecords(params, new ResultCallback<BmbUsedRecordBean>() {
                @Override
                public void onSuccess(BmbUsedRecordBean bmbUsedRecordBean) {
                    if(view != null){
                        view.hideLoading();
                        // Only status 1 counts as success; any other status shows the server msg
                        // through showError, while transport failures go to showInfo instead.
                        if(bmbUsedRecordBean.status == 1){
                            view.showUsedRecord(bmbUsedRecordBean);
                        }else{
                            view.showError(bmbUsedRecordBean.msg);
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if(view != null){
                        view.hideLoading();
                        view.showInfo(message);
                    }
                }
            });
        }
    }
}
