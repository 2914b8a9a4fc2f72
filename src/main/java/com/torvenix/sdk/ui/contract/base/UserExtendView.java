package com.torvenix.sdk.ui.contract.base;

import com.torvenix.sdk.http.bean.UserExtendBean;

/**
 * 账号信息拓展页面的view接口
 */

public interface UserExtendView extends BaseView{

    /**
     * 显示用户信息
     */
    void showUserExtend(UserExtendBean userExtendBean);

    /**
     * 显示提示信息
     * @param message
     */
    void showUserMessage(String message);
}
