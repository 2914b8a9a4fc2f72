/*
 * Adds one callback to BaseView that hands the view a CardVoucherBean to display.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.CardVoucherBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 我的礼品卡
 */

public interface CardVoucherView extends BaseView{

    void showCardVoucher(CardVoucherBean cardVoucherBean);
}
