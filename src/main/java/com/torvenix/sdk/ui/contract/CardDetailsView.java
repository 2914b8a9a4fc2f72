package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.CardDetailsBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 礼品卡详情
 */

public interface CardDetailsView extends BaseView {

    /**
     * 显示礼品卡详情
     * @param cardDetailsBean
     */
    void showCardDetails(CardDetailsBean cardDetailsBean);
}
