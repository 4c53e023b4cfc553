/*
 * View contract, extending ExtendedMvpView, for a list of cinemas showing a film. It covers setup
 * calls, a horizontal date strip filled from date strings and selected by position, loading
 * dialogs and tips, a login flag, and the cinema list given as CinemaVo items. A Throwable plus an
 * isEmpty flag report a load with no list.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.mvp.core.view.extension.ExtendedMvpView;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

public interface ACinemaShowListByFilmIdVInterface extends ExtendedMvpView {
    void initView();

    void initListener();

    void initShowDateHSV(List<String> list);

    void showLoadingDialog(String tip);

    void cancelLoadingDialog();

    void showTips(String tip);

    void setCinemaData(List<CinemaVo> data);

    void showNoCinemaListData(Throwable e, boolean isEmpty);

    void isLogin(boolean isLogin);

    void showCinemaList();

    void showDateList();

    /**
     * 通过特定的key值选中下方的上映日期里面的某个
     *
     * @param key 这里一般情况下传递的是位置position
     */
    void selectShowDateHSVItem(int key);

    /**
     * 跳转页面
     */
    void pageSkip(Bundle bundle);

    void back();
}
