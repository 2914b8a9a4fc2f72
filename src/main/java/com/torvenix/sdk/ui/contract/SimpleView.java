package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 通用的协议接口，不需要显示相关内容
 */

public interface SimpleView extends BaseView {

}
