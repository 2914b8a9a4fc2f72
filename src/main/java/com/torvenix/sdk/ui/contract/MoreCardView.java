/*
 * Adds two callbacks to BaseView: one passes a MoreCardBean, the other a plain message string.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.MoreCardBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 更多礼包卡
 */

public interface MoreCardView extends BaseView{
    
    void showMoreCards(MoreCardBean moreCardBean);
    
    void showMoreCardsMessage(String message);
}
