/*
 * Adds one callback to BaseView that passes a MoreVoucherBean to the view.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.MoreVoucherBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 优惠券
 */

public interface MoreVoucherView extends BaseView{
    
    void showMoreVouchers(MoreVoucherBean moreVoucherBean);
}
