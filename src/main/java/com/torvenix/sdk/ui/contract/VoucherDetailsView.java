/*
 * Adds one callback to BaseView that passes a VoucherDetailsBean for the view to display.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.VoucherDetailsBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 优惠券详情
 */

public interface VoucherDetailsView extends BaseView{

    void showVoucherDetails(VoucherDetailsBean voucherDetailsBean);
}
