/*
 * Presents the cinemas of one city, optionally narrowed by movie and date, together with a banner
 * strip for that city. The setters fill the query fields, and setBundle must run before any
 * request, because it loads the display texts and both services; refresh then asks for cinemas and
 * loadBanners asks for banners. Replies come back through CinemaListLoadCallback and
 * BannerListCallback, which call showCinemas and showBanners. showCinemas keeps the
 * district-sorted list, so selectCinema and gotoSearchCinema use the order the view shows.
 * Selections leave through pageSkip bundles that name the target activity.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.CinemaListScreenPresenter;
import com.quanonix.ticket.app.presenter.order.CinemaSorter;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.app.presenter.vModel.BannerListVo;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaListVoEx;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.SearchCinemaActivity;
import com.quanonix.ticket.app.ui.activity.SelectCityActivity;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.biz.order.impl.MediaServiceImpl;
import com.quanonix.ticket.biz.requestMo.CinemaListRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.MediaService;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class CinemaListPresenter extends CinemaListScreenPresenter {


    private String cityCode;
    private String movieId;
    private String dateStr;
    private List<CinemaVo> cinemaVoList;    //process后的集合
    private List<CinemaMo> cinemaMoList;    //service返回的原始数据
    /**
     * Wrapper built from the raw list; its view models are the input to the district sort.
     */
    private CinemaListVoEx cinemaListVo;
    private CinemaService cinemaService;
    private MediaService bannerService;
    private BannerListVo bannerListVo;

    /**
     * Read by CinemaListLoadCallback for its loading dialog and error message, so both must be set
     * in setBundle before the first refresh.
     */
    String noCinemaListText;
    String loadingText;

    ResultCallback<List<BannerMo>> bannerCallback = new BannerListCallback(this);

    /**
     * 设置当前cityCode
     * @param cityCode
     */
    public void setCityCode(String cityCode) {
        // Read by refresh and loadBanners; a null or empty value makes refresh show the no-cinema
        // error instead of sending a request.
        this.cityCode = cityCode;
    }

    /**
     * 设置movieId
     *
     * @param movieId
     */
    public void setMovieId(String movieId) {
        // Passed unchecked into the cinema request that refresh builds, as is dateStr.
        this.movieId = movieId;
    }

    /**
     * 设置date
     *
     * @param dateStr
     */
    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    @Override
    public void attach(FCinemaListVInterface contentView, Bundle bundle) {
        super.attach(contentView, bundle);

    }

    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        super.bindModel(ToolLogicLoader.DEFAULT_TOOL_LOGIC_CLASS);
        noCinemaListText = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_cinema_list);
        loadingText = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_cinema_list);
        // Both services are fetched here, so refresh, loadBanners and detachView all assume
        // setBundle has already run.
        cinemaService = (CinemaService) ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());
        bannerService = (MediaService) ShawshankServiceManager.getSafeShawshankService(MediaService.class.getName(), MediaServiceImpl.class.getName());

        if (isViewAttached()) {
            getView().initListener();
        }

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void loadBanners() {
        // Uses the current cityCode, which may still be null at this point.
        bannerService.getBanners(this.hashCode(), this.cityCode, bannerCallback);
    }

    void showBanners(List<BannerMo> bannerMos) {
        // Each reply replaces the earlier banners, so openBanner positions refer to the latest
        // list handed to the view.
        this.bannerListVo = new BannerListVo(bannerMos);
        // A null wrapper or an empty banner list shows the no-banner state.
        if (!AppUtil.getInstance().isEmpty2(bannerListVo) && !AppUtil.getInstance().isEmpty2(bannerListVo.getBannerList())) {
            (getView()).setBannerListData(bannerListVo.getBannerList());
            getView().showBannerList();
        } else {
            getView().showNoBannerData();
        }
    }

    @Override
    public void openBanner(int position) {
        List<BannerVo> list = this.bannerListVo.getBannerList();
        // Positions outside the current list are ignored; for example, position 3 with three
        // banners does nothing.
        if (list != null && position >= 0 && position < list.size()) {
            BannerVo bannerVo = list.get(position);
            getView().goToWebView(bannerVo.getLinkUrl());
        }
    }

    @Override
    public void refresh() {
        // The view is reset before the city check, so the error path also starts from a fresh
        // view.
        this.getView().initView();

        if (AppUtil.getInstance().isEmpty2(this.cityCode)) {
            this.getView().showError(new Exception(noCinemaListText),false);
        } else {
            CinemaListRequestMo requestMo = new CinemaListRequestMo(this.cityCode, this.movieId, this.dateStr);
            // Each refresh creates a new callback; all requests share the hashCode tag, so
            // detachView cancels any still running.
            this.cinemaService.getCinemas(this.hashCode(), requestMo, new CinemaListLoadCallback(this));
        }

    }

    void processCinemas(List<CinemaMo> cinemaMos) {
        this.cinemaMoList = cinemaMos;
        this.cinemaListVo = new CinemaListVoEx(cinemaMos);
        // The list shown and the list indexed by selectCinema is the district-sorted one, not
        // the service order.
        this.cinemaVoList = CinemaSorter.getInstance().sortByDistrict(cinemaListVo.getCinemaVos());
    }

    void showCinemas(List<CinemaMo> cinemaMos) {

        this.processCinemas(cinemaMos);
        // An empty sorted list shows the no-data state with the same text used for failures.
        if (AppUtil.getInstance().isEmpty2(this.cinemaVoList)) {
            this.getView().showNoCinemaListData(new Exception(noCinemaListText),false);
        } else {
            this.getView().showCinemaList();
            (getView()).setCinemaData(this.cinemaVoList);
        }
    }

    @Override
    public void selectCinema(int position) {
        if (this.isViewAttached()) {
            Bundle str = new Bundle();
            // position indexes the district-sorted cinemaVoList, which is the same order set on
            // the view.
            str.putSerializable("selectCinema", this.cinemaVoList.get(position));
            str.putString("skipClassName", SelectFilmShowActivity.class.getName());
            this.getView().pageSkip(str);
        }

    }

    @Override
    public void gotoSelectCity() {
        if (this.isViewAttached()) {
            Bundle str = new Bundle();
            str.putString("skipClassName", SelectCityActivity.class.getName());
            this.getView().pageSkip(str);
        }

    }

    @Override
    public void gotoSearchCinema() {
        if (this.isViewAttached()) {
            Bundle str = new Bundle();
            // The whole sorted list is handed to the search screen.
            str.putSerializable("cinemaVoList", (ArrayList) this.cinemaVoList);
            str.putString("skipClassName", SearchCinemaActivity.class.getName());
            this.getView().pageSkip(str);
        }

    }

    @Override
    public void detachView(boolean stopped) {
        super.detachView(stopped);
        // Detaching when stopped cancels both pending cinema and banner requests by this
        // presenter's tag, so their callbacks should no longer update the view.
        if (stopped) {
            this.cinemaService.cancel(this.hashCode());
            this.bannerService.cancel(this.hashCode());
        }

    }

}
