/*
 * Runs the film list screen: a now-showing tab, a coming-soon tab, a banner strip and a display
 * mode. setArguments fetches the services and tip strings and draws the first tab. refresh loads
 * the current tab, and the banners as well when none are held. The callbacks report into
 * handleBannerList and handleFilmList and fill the per-tab caches, which the tab switches reuse
 * unless a needRefresh flag is set. All requests use the presenter's hash code as their id, so
 * detachView can cancel them together.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppConfig;
import com.quanonix.ticket.app.presenter.base.BaseFilmListPresenter;
import com.quanonix.ticket.app.presenter.extras.IntentKeys;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.FFilmListVInterface;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.BannerListVo;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmListVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.ActivityDetailActivity;
import com.quanonix.ticket.app.ui.activity.FilmDetailActivity;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowActivtiy;
import com.quanonix.ticket.app.ui.activity.SelectCityActivity;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.biz.model.BannerListMo;
import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.biz.model.FilmSimpleListMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.requestMo.FilmSimpleListRequestMo;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.service.MediaService;
import com.quanonix.ticket.biz.order.impl.FilmServiceConfig;
import com.quanonix.ticket.biz.order.impl.MediaServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class FilmListPresenter extends BaseFilmListPresenter {
    /**
     * Starts on the hot tab. initView and loadCurrentTab both branch on this value to pick the
     * tab they show and load.
     */
    private int filmType           = HOT_FILM_TYPE;
    /**
     * 1 is list mode and 2 is the second show mode. toggleViewMode flips it between these two values
     * only.
     */
    private int viewMode           = 1;

    /**
     * 热映电影 类型
     */
    private final static int HOT_FILM_TYPE = 1;

    /**
     * 即将上映 类型
      */
    private final static int COMING_FILM_TYPE = 2;

    /**
     * 热映电影 页码
     */
    private final static int HOT_TAB = 1;

    /**
     * 即将上映 页码
     */
    private final static int COMING_TAB = 2;


    /**
     * Both services stay null until setArguments fetches them, so the load methods need
     * setArguments to have run first.
     */
    private FilmService filmService;
    private MediaService bannerService;

    private BannerListMo bannerListMo;
    private FilmSimpleListMo filmSimpleListMo;

    /**
     * Each holds the last list built by handleFilmList for its tab. buyTicket and the detail
     * methods read films by position from these.
     */
    private FilmListVo hotFilmListVo;
    private FilmListVo comingFilmListVo;
    /**
     * Package-visible so BannerCallback can set it to null after a failure.
     */
    BannerListVo bannerListVo;

    /**
     * Sent with every film and banner request. It stays null until setCityCode is called.
     */
    private String cityCode;

    /**
     * Raw lists from the last successful network load of each tab. They are null before any
     * success and after a failure, and cache hits do not set them.
     */
    List<FilmSimpleMo> hotFilmCache;
    List<FilmSimpleMo> comingFilmCache;

    /**
     * A true flag makes the next switch to that tab reload instead of redrawing the cache.
     * loadCurrentTab clears the flag of the tab it loads.
     */
    private boolean hotFilmNeedRefresh = false;
    private boolean comingFilmNeedRefresh = false;

    /**
     * The callbacks are created at field initialization, so each is bound to this presenter before
     * any request is sent.
     */
    ResultCallback<List<BannerMo>> bannerCallback = new BannerCallback(this);

    ResultCallback<List<FilmSimpleMo>> hotFilmCallback = new HotFilmCallback(this);

    ResultCallback<List<FilmSimpleMo>> comingFilmCallback = new ComingFilmCallback(this);

    /**
     * Filled from string resources in setArguments. The callbacks read them for the loading dialog
     * and the error states.
     */
    String noFilmListTip;
    String loadingFilmTip;

    /**
     * Sends no request itself; the new code is used from the next load.
     */
    public void setCityCode(String cityCode){
        this.cityCode = cityCode;
    }

    @Override
    public void attach(FFilmListVInterface view, Bundle savedState) {
        super.attach(view, savedState);
    }

    @Override
    protected void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // initConfig runs before the services are fetched and before initView, so the base
        // setup is in place when the view is first drawn.
        super.initConfig(ToolLogicLoader.DEFAULT_TOOL_LOGIC_CLASS);
        filmService = (FilmService) ShawshankServiceManager.getSafeShawshankService(
                FilmService.class.getName(), FilmServiceConfig.class.getName());
        bannerService = (MediaService) ShawshankServiceManager.getSafeShawshankService(
                MediaService.class.getName(), MediaServiceImpl.class.getName());
        noFilmListTip = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_film_list);
        loadingFilmTip = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_film_list);
        // The listener is only bound when a view exists. With no view, initView also draws
        // nothing.
        if (isViewAttached()){
            getView().initListener();
        }
        initView();
    }


    public void setComingFilmNeedRefresh(boolean comingFilmNeedRefresh){
        this.comingFilmNeedRefresh = comingFilmNeedRefresh;
    }

    public void setHotFilmNeedRefresh(boolean hotFilmNeedRefresh){
        this.hotFilmNeedRefresh = hotFilmNeedRefresh;
    }

    @Override
    protected void initView() {
        if (isViewAttached()) {
            getView().initView();
            // Only the tab header is switched here; no data loads until loadCurrentTab or refresh
            // runs.
            if(filmType == HOT_FILM_TYPE) {
                getView().switchToHotFilm();
            } else if(filmType == COMING_FILM_TYPE) {
                getView().switchToCommingFilm();
            }
        }
    }

    @Override
    public void loadCurrentTab() {
        if (isViewAttached()) {
            // refreshView runs before the load. Clearing the loaded tab's flag means a later
            // switch back to this tab redraws the cache instead of loading again.
            getView().refreshView();
            if(filmType == HOT_FILM_TYPE) {
                hotFilmNeedRefresh = false;
                loadHotFilms();
            } else  if(filmType == COMING_FILM_TYPE) {
                comingFilmNeedRefresh = false;
                loadComingFilms();
            }
        }
    }

    @Override
    public void refresh() {
        loadCurrentTab();
        // Banners are fetched only while bannerListVo is null. BannerCallback.onFail resets it to
        // null, so a failed load is retried on the next refresh.
        if(null == bannerListVo) {
            loadBanners();
        }

    }

    /**
     * 跳转到活动详情
     *
     * @param vo 后台返回数据
     */
    @Override
    public void showActivity(ActivitySimpleVo vo) {
        // The view must be a Fragment with a host activity here, because it is cast and its
        // activity starts the detail screen.
        Activity activity = ((Fragment) getView()).getActivity();
        activity.startActivity(new Intent(activity, ActivityDetailActivity.class)
                .putExtra(IntentKeys.SELECT_ACTIVITY, vo));
    }

    /**
     * 加载热映电影列表
     */
    @Override
    protected void loadHotFilms() {
        // Each load builds a new request from the current cityCode, and the hash code id lets
        // detachView cancel it.
        FilmSimpleListRequestMo request = new FilmSimpleListRequestMo(cityCode, "LARGE");
        filmService.getFilmList(hashCode(), request, hotFilmCallback);
    }

    /**
     * 加载即将上映列表
     */
    @Override
    protected void loadComingFilms() {
        FilmSimpleListRequestMo request = new FilmSimpleListRequestMo(cityCode, "LARGE");
        filmService.getUpcomingFilms(hashCode(), request, comingFilmCallback);
    }

    @Override
    public void loadBanners() {
        bannerService.getBanners(hashCode(), cityCode, bannerCallback);
    }

    void handleBannerList(List<BannerMo> mo) {
        // bannerListVo is replaced before the emptiness check, so even an empty result leaves it
        // non-null, and refresh fetches no more banners until a failure clears it.
        bannerListVo = new BannerListVo(mo);
        if (!AppUtil.getInstance().isEmpty2(bannerListVo) && !AppUtil.getInstance().isEmpty2(bannerListVo.getBannerList())) {
            getView().setBannerListData(bannerListVo.getBannerList());
            getView().showBannerList();
        } else {
            getView().showNoBannerData();
        }
    }

    /**
     * Synchronized on the presenter like buyTicket, so a tab's list is not replaced while
     * buyTicket is reading it under the same lock.
     */
    final synchronized void handleFilmList(List<FilmSimpleMo> mo, int tab, boolean refresh) {
        // tab is compared with HOT_TAB and COMING_TAB, which the callbacks pass as the literals 1
        // and 2. Any other value changes nothing.
        if (HOT_TAB == tab) {
            // The tab's FilmListVo is replaced on every call, even with empty data, so the
            // position-based methods then see the new list.
            hotFilmListVo = new FilmListVo(mo, "filmTypeHot");
            if (!AppUtil.getInstance().isEmpty2(hotFilmListVo) && !AppUtil.getInstance().isEmpty2(hotFilmListVo.getFilmList())) {
                getView().showHotFilmList();
                if(isGalleryMode()) {
                    getView().showHotFilmGallery();
                    getView().refreshFilmTotalNum(hotFilmListVo);
                } else if(isNineGridMode()) {
                    getView().showHotFilmNineRG();
                }
                // The tab switches pass false: the list is rebuilt and shown, but the view's data
                // is not set again.
                if (refresh) {
                    getView().setHotFilmData(hotFilmListVo);
                }
            } else {
                // With no films, the no-data state is shown, plus the gallery or nine-grid empty
                // state when that mode is on.
                getView().showNoFilmData(new Exception(noFilmListTip), false);
                if(isGalleryMode()) {
                    getView().showNoFilmGalleryData();
                } else if(isNineGridMode()) {
                    getView().showNoFilmNineRGData();
                }
            }
        } else if (COMING_TAB == tab) {
            comingFilmListVo = new FilmListVo(mo, "filmTypeComing");
            if (!AppUtil.getInstance().isEmpty2(comingFilmListVo) && !AppUtil.getInstance().isEmpty2(comingFilmListVo.getFilmList())) {
                getView().showCommingFilmList();
                if(isGalleryMode()) {
                    getView().showCommingFilmGallery();
                    getView().refreshFilmTotalNum(comingFilmListVo);
                } else if(isNineGridMode()) {
                    getView().showCommingFilmNineRG();
                }
                if (refresh) {
                    getView().setCommingFilmData(comingFilmListVo);
                }
            } else {
                getView().showNoFilmData(new Exception(noFilmListTip), false);
                if(isGalleryMode()) {
                    getView().showNoFilmGalleryData();
                } else if(isNineGridMode()) {
                    getView().showNoFilmNineRGData();
                }
            }
        }

    }


    @Override
    public boolean isGalleryMode() {
        // Both mode checks read AppConfig on each call and are true only when the flag equals "Y"
        // exactly; a null flag reads as false. If both are true, handleFilmList takes the gallery
        // branch.
        return "Y".equals(AppConfig.getInstance(TicketBaseApplication.getInstance()).checkFlag);
    }

    @Override
    public boolean isNineGridMode() {
        return "Y".equals(AppConfig.getInstance(TicketBaseApplication.getInstance()).updateFlag);
    }

    @Override
    public void openBanner(int position) {
        List<BannerVo> bannerVos = bannerListVo.getBannerList();
        // A null banner list or a position outside the list is ignored.
        if (bannerVos != null && position >= 0 && position < bannerVos.size()) {
            getView().goToWebView(bannerVos.get(position).getLinkUrl());
        }
    }


    private boolean isHotFilmEmpty (int position) {
        // The checks run left to right, so the element at position is read only once the list is
        // known to be non-empty. The position must still lie within the list.
        return AppUtil.getInstance().isEmpty2(hotFilmListVo) ||
                AppUtil.getInstance().isEmpty2(hotFilmListVo.getFilmList()) ||
                AppUtil.getInstance().isEmpty2(hotFilmListVo.getFilmList().get(position));
    }

    private boolean isComingFilmEmpty (int position) {
        return AppUtil.getInstance().isEmpty2(comingFilmListVo) ||
                AppUtil.getInstance().isEmpty2(comingFilmListVo.getFilmList()) ||
                AppUtil.getInstance().isEmpty2(comingFilmListVo.getFilmList().get(position));
    }

    @Override
    public synchronized void buyTicket(int position) {
        FilmSimpleVo film = null;
        if (isViewAttached()) {
            String currentListCityCode = PreferenceHelper.getPreference(TicketBaseApplication.getInstance(), "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE");
            String selectCityCode = PreferenceHelper.getPreference(TicketBaseApplication.getInstance(), "selectCityCode");
            List<CinemaVo> cinemaVos;
            // The cinema list stored in preferences is used only when it was saved for the
            // selected city. Example: selected city "A" with a list saved for "A" reads the list;
            // a list saved for "B" leaves cinemaVos null.
            if(null != selectCityCode && selectCityCode.equals(currentListCityCode)) {
                cinemaVos = (List<CinemaVo>) PreferenceHelper.getPreference(TicketBaseApplication.getInstance(), "com.quanonix.data.CURRENT_CINEMA_LIST", new CinemaListTypeToken(this).getType());
            } else {
                cinemaVos = null;
            }

            Bundle bundle = new Bundle();
            // The position is looked up in the list of whichever tab is current.
            if (filmType == HOT_FILM_TYPE && !isHotFilmEmpty(position)) {
                film = hotFilmListVo.getFilmList().get(position);
            } else if (filmType == COMING_FILM_TYPE && !isComingFilmEmpty(position)) {
                film = comingFilmListVo.getFilmList().get(position);
            }
            if (film != null) {
                // Exactly one stored cinema skips cinema choice and opens show selection for that
                // cinema with the film id. Zero cinemas, several cinemas or no stored list open
                // cinema selection with the whole film.
                if(cinemaVos != null && cinemaVos.size() == 1) {
                    bundle.putSerializable("selectCinema", cinemaVos.get(0));
                    bundle.putString("skipClassName", SelectFilmShowActivity.class.getName());
                    bundle.putString("filmId", film.getFilmId());
                } else {
                    bundle.putString("skipClassName", SelectCinemaShowActivtiy.class.getName());
                    bundle.putSerializable("film", film);
                }
                getView().pageSkip(bundle);
            }
        }
    }


    /**
     * 切换到热映电影
     */
    @Override
    public void switchToHotFilms() {
        if(isViewAttached()) {
            // Does nothing if the hot tab is already current. The header switches first. The data
            // then comes from a reload if the flag is set, otherwise from the cache, or an error
            // state if the cache is null.
            if(filmType == COMING_FILM_TYPE) {
                getView().switchToHotFilm();
                filmType = HOT_FILM_TYPE;
                if(hotFilmNeedRefresh) {
                    hotFilmNeedRefresh = false;
                    loadHotFilms();
                } else if(hotFilmCache == null) {
                    if(isGalleryMode()) {
                        getView().showNoFilmGalleryData();
                    } else if(isNineGridMode()) {
                        getView().showNoFilmNineRGData();
                    }
                    getView().showError(new Exception(noFilmListTip), false);
                } else {
                    // hotFilmListVo is rebuilt from the cache, but with refresh false the view's
                    // list data is not set again.
                    handleFilmList(hotFilmCache, HOT_TAB, false);
                }
            }
        }
    }

    /**
     * 切换到即将上映
     */
    @Override
    public void switchToComingFilms() {
        if(isViewAttached()) {
            // Works like switchToHotFilms with the two tabs swapped.
            if(filmType == HOT_FILM_TYPE) {
                getView().switchToCommingFilm();
                filmType = COMING_FILM_TYPE;
                if(comingFilmNeedRefresh) {
                    comingFilmNeedRefresh = false;
                    loadComingFilms();
                } else if(comingFilmCache == null) {
                    if(isGalleryMode()) {
                        getView().showNoFilmGalleryData();
                    } else if(isNineGridMode()) {
                        getView().showNoFilmNineRGData();
                    }
                    getView().showError(new Exception(noFilmListTip), false);
                } else {
                    handleFilmList(comingFilmCache, COMING_TAB, false);
                }
            }
        }
    }

    @Override
    public void gotoSelectCity() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putString("skipClassName", SelectCityActivity.class.getName());
            getView().pageSkip(bundle);
        }
    }

    /**
     *  在列表模式与第二展示模式之间切换
     */
    @Override
    public void toggleViewMode() {
        if(isViewAttached()) {
            if(viewMode == 1) {
                viewMode = 2;
                getView().switchToSecondShowMode();
            } else if(viewMode == 2) {
                viewMode = 1;
                getView().switchToListMode();
            }
        }
    }

    @Override
    public void showHotFilmDetail(int position) {
        // showHotFilmDetail always reads the hot list and showComingFilmDetail always reads the
        // coming list, whatever filmType is.
        if (isViewAttached() && !isHotFilmEmpty(position)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("film", hotFilmListVo.getFilmList().get(position));
            // type carries the current filmType, 1 for hot or 2 for coming.
            bundle.putInt("type", filmType);
            bundle.putString("skipClassName", FilmDetailActivity.class.getName());
            getView().pageSkip(bundle);
        }
    }

    @Override
    public void showComingFilmDetail(int position) {
        if (isViewAttached() && !isComingFilmEmpty(position)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("film", comingFilmListVo.getFilmList().get(position));
            bundle.putInt("type", filmType);
            bundle.putString("skipClassName", FilmDetailActivity.class.getName());
            getView().pageSkip(bundle);
        }
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public void detachView(boolean finishing) {
        super.detachView(finishing);
        // Requests are cancelled only when finishing. If finishing is false they keep running, and
        // their callbacks check isViewAttached before touching the view.
        if (finishing) {
            filmService.cancel(hashCode());
            bannerService.cancel(hashCode());
        }
    }
}
