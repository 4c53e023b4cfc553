/*
 * Declares the calls a presenter makes on the cinema list view. Two setters hand over banner and
 * cinema lists, and the init methods prepare widgets and listeners. The remaining methods switch
 * what is shown: lists, empty states, loading dialogs, tips, page jumps and web pages.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

/**
 * View contract for the cinema list screen, a Mosby MvpLceView.
 */
public interface FCinemaListVInterface extends MvpLceView {

    void setBannerListData(List<BannerVo> list);

    void setCinemaData(List<CinemaVo> list);

    //init
    void initView();

    void initListener();

    //list UI
    void showCinemaList();

    void showLoadingDialog(String text);

    void cancelLoadingDialog();

    void showBannerList();

    void showNoBannerData();

    void showNoCinemaListData(Throwable throwable, boolean isNetWork);

    void showTips(String text);

    void pageSkip(Bundle bundle);

    void goToWebView(String url);

}
