package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.ui.contract.base.UserExtendView;

/**
 * 用户信息
 */

public interface UserView extends UserExtendView {


}
