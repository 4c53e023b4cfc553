/*
 * View contract, extending ExtendedMvpView, for the main page. It sets up fragments, city, views
 * and the toolbar around a selected index, switches fragments by index, and navigates with a
 * Bundle.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.mvp.core.view.extension.ExtendedMvpView;

public interface AMainPageVInterface extends ExtendedMvpView {
    /**
     * 初始化碎片
     *
     * @param index 当前选中的碎片位置
     */
    void initFragment(int index);

    /**
     * 初始化城市
     */
    void initCity();

    /**
     * 初始化视图
     */
    void initView();

    /**
     * 初始化头部工具栏
     */
    void initToolBar(int selectIndex);

    /**
     * 显示切换城市的对话框
     */
    void showSwitchCityDialog();

    /**
     * 选中碎片
     */
    void selectFragment(int index);

    /**
     * 页面跳转
     */
    void pageSkip(Bundle bundle);
}
