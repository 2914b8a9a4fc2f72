package com.torvenix.sdk.ui.contract.base;

/**
 * view的基类
 */
public interface BaseView {

    /**
     * 显示信息
     * @param content 想显示的内容信息
     */
    void showMessage(String content);

    /**
     * 显示错误信息
     * @param errorMsg 错误信息
     */
    void showError(String errorMsg);

    /**
     * 隐藏正在加载的页面
     */
    void hideLoading();

    /**
     * 显示提示信息
     * @param msg
     */
    void showInfo(String msg);
}
