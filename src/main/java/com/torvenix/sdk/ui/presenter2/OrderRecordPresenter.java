/*
 * Fetches one page of order records for the stored user and passes it to an OrderRecordView.
 * loadOrderRecords builds and signs the request. Its callbacks check the view again, so after
 * detachView a late reply is dropped instead of touching a closed screen.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;

import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.bean.OrderRecordBean;
import com.torvenix.sdk.ui.contract.OrderRecordView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.SignUtils;

import java.util.HashMap;

/**
 * @Description:
 * 订单记录
 */
public class OrderRecordPresenter implements DataLoader {


    private Context context;
    private OrderRecordView view;

    public OrderRecordPresenter(Context context, OrderRecordView view) {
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

    public void loadOrderRecords(int pageNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserPrefs.getUserId(context)));
        // Time is sent in whole seconds, for example 1234567890123 ms becomes "1234567890".
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("pageNum", String.valueOf(pageNo));
        // The sign is computed from the map as it stands at this point, so it is added last; a
        // field put in afterwards would not be part of what sign received.
        params.put("sign", SignUtils.sign(params));
        if (this.view != null) {
            PayApi.getOrderRecords(params, new ResultCallback<OrderRecordBean>() {
                @Override
                public void onSuccess(OrderRecordBean data) {
                    if (null == OrderRecordPresenter.this.view) return;
                    // Only status 1 shows the records; any other status shows the server's msg as
                    // an error.
                    if (data.status == 1) {
                        OrderRecordPresenter.this.view.showOrderRecords(data);
                    } else {
                        OrderRecordPresenter.this.view.showError(data.msg);
                    }
                }

                @Override
                public void onError(String message) {
                    if (null != OrderRecordPresenter.this.view) {
                        OrderRecordPresenter.this.view.showInfo(message);
                    }
                }
            });
        }

    }
}
