/*
 * Loads one page of the user's consumption records and shows them on a ConsumeRecordView.
 * loadConsumeRecords signs user id, time and page number, and calls PayApi.getConsumeRecords while
 * a view is attached. Status 1 goes to showConsumeRecords, other statuses to showError with the
 * server msg, and request failures to showInfo. Each call stands alone, and no page or other state
 * is kept between calls.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.bean.ConsumeRecordBean;
import com.torvenix.sdk.ui.contract.ConsumeRecordView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;

import java.util.HashMap;

public class ConsumeRecordPresenter implements DataLoader{
    private ConsumeRecordView view;
    private Context context;

    public ConsumeRecordPresenter(Context context,ConsumeRecordView view){
        this.context = context;
        this.view = view;
    }

    /**
     * Empty; loading only starts from loadConsumeRecords.
     */
    @Override
    public void load() {

    }

    public void detach() {
        if(view !=null){
            view=null;
        }
    }

    /**
     * 加载消费记录
     */
    public void loadConsumeRecords(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // page is sent as decimal text, so page 2 becomes pageNum "2"; the caller chooses the
        // numbering and tracks which page comes next.
        params.put("pageNum", String.valueOf(page));
        params.put("sign", SignUtils.sign(params));
        if(view != null){
            PayApi.getConsumeRecords(params, new ResultCallback<ConsumeRecordBean>() {
                @Override
                public void onSuccess(ConsumeRecordBean consumeRecordBean) {
                    if(view != null){
                        if(consumeRecordBean.status == 1){
                            view.showConsumeRecords(consumeRecordBean);
                        }else{
                            view.showError(consumeRecordBean.msg);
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
