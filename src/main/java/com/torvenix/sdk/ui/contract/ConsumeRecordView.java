/*
 * Adds one callback to BaseView that passes a ConsumeRecordBean for the view to render.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.ConsumeRecordBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 消费记录
 */

public interface ConsumeRecordView extends BaseView {

    void showConsumeRecords(ConsumeRecordBean consumeRecordBean);
}
