/*
 * View contract, extending ExtendedMvpView, for a film detail page. It shows the FilmDetailVo and
 * a comment list given with a total count, with loading and empty states for both. It also covers
 * loading dialogs, tips, and Bundle-based navigation to other pages and to writing a comment.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.mvp.core.view.extension.ExtendedMvpView;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmDetailVo;

import java.util.List;

public interface AFilmDetailVInterface extends ExtendedMvpView {
    /**
     * 初始化UI
     */
    void initView();

    /**
     * 显示电影详情
     */
    void showFilmDetail();

    /**
     * 显示没有电影详情的情况
     */
    void showNoFilmDetailData();

    /**
     * 显示加载对话框
     *
     * @param tip 提示语
     */
    void showLoadingDialog(String tip);

    /**
     * 隐藏加载对话框
     */
    void cancelLoadingDialog();

    /**
     * 显示提示内容
     *
     * @param tip 提示语
     */
    void showTips(String tip);

    /**
     * 设置影片详情的相关UI资源及数据
     */
    void setFilmDetailData(FilmDetailVo filmDetail);

    /**
     * 设置影片评价列表的UI资源及数据
     */
    void setCommentListData(List<FilmCommentVo> commentList, int total);

    /**
     * 显示评论列表
     */
    void showCommentList();

    /**
     * 显示正在加载评论列表的情况
     */
    void showLoadingCommentList();

    /**
     * Empty-state counterpart to showCommentList and showLoadingCommentList for the comment area.
     */
    void showNoCommentListData();

    /**
     * Takes a boolean, so one method both shows and hides the comment button.
     */
    void showCommentBtn(boolean isShow);

    /**
     * 显示购票按钮
     */
    void showBuyTicketBtn();

    /**
     * 页面发生跳转
     */
    void pageSkip(Bundle bundle);

    /**
     * 跳转到发表影评界面
     */
    void skipToComment(Bundle bundle);

    /**
     * 返回
     */
    void back();
}
