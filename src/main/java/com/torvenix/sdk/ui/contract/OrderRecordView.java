/*
 * Adds one callback to BaseView that hands the view an OrderRecordBean to show.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.OrderRecordBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 订单记录
 */

public interface OrderRecordView extends BaseView{
    
    void showOrderRecords(OrderRecordBean orderRecordBean);
}
