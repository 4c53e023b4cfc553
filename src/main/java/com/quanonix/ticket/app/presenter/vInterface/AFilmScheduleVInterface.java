/*
 * View contract, extending ExtendedMvpView, for a cinema's schedule page. It fills a horizontal
 * date strip, a film gallery with a selected position, schedule and activity lists, special
 * services and a bind-card prompt. It reports loading, empty and stop-sell states. getContext
 * returns the hosting Activity, and pageSkip and skipToBindCard pass Bundles for navigation.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;

import com.mvp.core.view.extension.ExtendedMvpView;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilmVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaSpecialOfferVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;

import java.util.List;

public interface AFilmScheduleVInterface extends ExtendedMvpView {

    /**
     * 初始化UI资源
     */
    void initView();

    /**
     * 初始化上映日期的滚动视图
     *
     * @param dateTextList 日期文本列表
     */
    void initScheduleDateHSV(List<String> dateTextList);

    /**
     * 显示加载对话框
     *
     * @param tip 提示
     */
    void showLoadingDialog(String tip);

    /**
     * Closes what showLoadingDialog opened.
     */
    void cancelLoadingDialog();

    /**
     * 设置特殊服务的相关数据
     */
    void setSpecialServices(List<CinemaSpecialOfferVo> serviceList);

    void schduleIsStopSell();

    /**
     * 初始化影片列表的视图
     */
    void setFilmListData(List<CinemaFilmVo> gallerySource, int position);

    /**
     * 初始化排期列表视图
     */
    void setSchduleListData(List<ScheduleVo> scheduleSource, long length);

    /**
     * Besides the ActivitySimpleVo list, this takes hasTags and isActivityBtnClicked flags.
     */
    void setActivityListData(List<ActivitySimpleVo> activitys, boolean hasTags, boolean isActivityBtnClicked);

    void refreshFilmGalleryItemInfo(final CinemaFilmVo film);

    void skipToBindCard(Bundle bundle);

    void isLogin(boolean isLogin);

    void showScheduleList();

    void showNoDateListData();

    /**
     * Carries both the Throwable and an isEmpty flag in one callback.
     */
    void showNoScheduleListData(Throwable e, boolean isEmpty);

    void showActivityList(boolean isEmpty);

    void showBindCard(boolean isDefaultCard);

    void showDateList();

    /**
     * 显示提示内容
     *
     * @param tip 提示
     */
    void showTips(String tip);

    /**
     * 滚动条选中的效果
     *
     * @param position 位置
     */
    void selectGalleryItem(int position);

    /**
     * 页面跳转
     *
     * @param bundle 携带的数据
     */
    void pageSkip(Bundle bundle);

    /**
     * Counterpart to selectGalleryItem for the date strip that initScheduleDateHSV sets up,
     * addressed by position.
     */
    void selectScheduleDateHSVItem(final int currentPosition);

    /**
     * 获取视图的上下文
     */
    Activity getContext();

    void back();
}
