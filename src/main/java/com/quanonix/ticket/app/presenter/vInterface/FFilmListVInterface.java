/*
 * Declares the calls a presenter makes on the film list view, which holds hot films, upcoming
 * films and banners. Data setters take a FilmListVo or a banner list. The switch and show methods
 * choose between the hot and upcoming sets, and between list, gallery and NineRG layouts. The
 * remaining methods cover empty states, loading dialogs, tips, page jumps and web pages, as on the
 * cinema list view.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.FilmListVo;

import java.util.List;

public interface FFilmListVInterface extends MvpLceView {

    //data
    void setHotFilmData(FilmListVo voList);

    void setCommingFilmData(FilmListVo voList);

    void setBannerListData(List<BannerVo> list);

    void refreshFilmTotalNum(FilmListVo voList);

    void refreshView();

    //init
    void initView();

    void initListener();

    void showHotFilmList();

    void switchToHotFilm();

    void switchToCommingFilm();

    void switchToListMode();

    void showBannerList();

    void showNoBannerData();

    void showNoFilmGalleryData();

    void showNoFilmNineRGData();

    void switchToSecondShowMode();

    void showNoFilmData(Throwable throwable, boolean isNetWork);

    void showCommingFilmGallery();


    void showCommingFilmList();

    void showCommingFilmNineRG();


    void showHotFilmGallery();

    void showHotFilmNineRG();

    void showLoadingDialog(String text);

    void cancelLoadingDialog();

    void showTips(String text);

    void pageSkip(Bundle bundle);

    void goToWebView(String url);


}
