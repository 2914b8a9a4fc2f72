/*
 * Adds one callback to BaseView that hands the view a BmbUsedRecordBean to display.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.BmbUsedRecordBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 平台币使用记录
 */

public interface BmbUsedRecordView extends BaseView{

    void showUsedRecord(BmbUsedRecordBean bmbUsedRecordBean);
}
