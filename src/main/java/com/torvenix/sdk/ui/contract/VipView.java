package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.AllVipBean;
import com.torvenix.sdk.http.bean.MyVipBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * vip
 */

public interface VipView extends BaseView {

    /**
     * 展示全部VIP信息
     */
    void showAllVips(AllVipBean allVipBean);

    /**
     * 展示VIP等级信息
     */
    void showVipGrade(MyVipBean vipGradeBean);
}
