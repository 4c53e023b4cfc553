/*
 * Drives the film detail screen for one film, set through setFilm. setBundle obtains the film
 * service, reads the loading and error strings, initialises the view and then calls refresh, which
 * requests the detail tagged with hashCode(). FilmDetailCallback returns the result to
 * handleDetailData, which fills the view and keeps the detail for the stills pages. The navigation
 * methods build a Bundle, mostly keyed by "skipClassName" for pageSkip, and writing a comment
 * first goes through login with FilmLoginCallback. detachView cancels the request only when the
 * screen is finishing.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.AFilmDetailVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmDetailVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.FilmCommentListActivity;
import com.quanonix.ticket.app.ui.activity.FilmDetailActivity;
import com.quanonix.ticket.app.ui.activity.FilmStillsActivity;
import com.quanonix.ticket.app.ui.activity.FilmStillsPagerActivity;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowActivtiy;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.model.FilmDetailMo;
import com.quanonix.ticket.biz.requestMo.FilmDetailRequestMo;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.order.impl.FilmServiceConfig;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginStateListener;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Film detail screen: loads the detail and comments, and routes to stills, comments, the comment
 * editor and ticket buying.
 */
public class FilmDetailPresenter extends com.quanonix.ticket.app.presenter.base.FilmDetailPresenter {
    private List<FilmCommentVo> comments;
    private FilmCommentListMo commentListMo;
    private FilmDetailVo filmDetail;
    private FilmDetailMo filmDetailMo;
    private FilmService filmService;
    /**
     * Public and set by setFilm; it must be set before setBundle, because refresh reads it and
     * shows the error view when it or its film id is empty.
     */
    public FilmSimpleVo film;
    /**
     * Package-visible, like noFilmDetailMsg, so FilmDetailCallback can read them; both are filled
     * in setBundle before the first request.
     */
    String loadingMsg;
    private LoginStateListener loginListener;
    String noFilmDetailMsg;
    private int pageSize = 1;
    private int tabIndex = 0;
    private boolean firstLoad = true;

    public void attachView(AFilmDetailVInterface view, Bundle savedState) {
        super.attach(view, savedState, ToolLogicLoader.DEFAULT_TOOL_LOGIC_CLASS);
    }

    public void setFilm(FilmSimpleVo film) {
        this.film = film;
    }

    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        this.filmService = (FilmService) ShawshankServiceManager.getSafeShawshankService(FilmService.class.getName(), FilmServiceConfig.class.getName());
        this.noFilmDetailMsg = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_film_detail);
        this.loadingMsg = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_film_detail);
        if (isViewAttached()) {
            getView().initView();
        }
        // Created here so that, once setBundle has run, writeComment always has a listener to hand
        // to refreshSession.
        initLoginListener();
        refresh();
    }

    @Override
    public void refresh() {
        if (AppUtil.getInstance().isEmpty2(this.film) || AppUtil.getInstance().isEmpty2(this.film.getFilmId())) {
            getView().showLoadError(new Exception(this.noFilmDetailMsg), false);
            return;
        }
        // The request tag hashCode() is the same value that detachView later cancels.
        this.filmService.getFilmDetail(hashCode(), new FilmDetailRequestMo(this.film.getFilmId()), new FilmDetailCallback(this));
    }

    @Override
    public void gotoCommentList() {
        if (isViewAttached() && !AppUtil.getInstance().isEmpty2(this.film)) {
            Bundle bundle = new Bundle();
            bundle.putString("skipClassName", FilmCommentListActivity.class.getName());
            bundle.putSerializable("film", this.film);
            if (isViewAttached()) {
                getView().pageSkip(bundle);
            }
        }
    }

    @Override
    public void back() {
        if (isViewAttached()) {
            getView().back();
        }
    }

    void handleDetailData(FilmDetailMo filmDetail) {
        if (isViewAttached()) {
            // The detail and its comments are replaced on every result, cached or fresh, so a
            // second delivery redraws the screen.
            this.filmDetail = new FilmDetailVo(filmDetail);
            this.comments = this.filmDetail.comments;
            if (AppUtil.getInstance().isEmpty2(this.filmDetail)) {
                getView().showLoadError(new Exception(this.noFilmDetailMsg), false);
                return;
            }
            getView().setFilmDetailData(this.filmDetail);
            getView().showFilmDetail();
            // An empty comment list switches to the no-comments state; otherwise the comments are
            // shown with the detail's total count.
            if (AppUtil.getInstance().isEmpty2(this.comments)) {
                getView().showNoCommentListData();
            } else {
                getView().setCommentListData(this.comments, this.filmDetail.getCommentTotalCount());
                getView().showCommentList();
            }
            if (canBuyTicket()) {
                getView().showBuyTicketBtn();
            }
            getView().showCommentBtn(this.filmDetail.isShowCommentBtn());
        }
    }

    /**
     * True only for a coming film on pre-sale, or a hot film that is hot or on pre-sale, since &&
     * binds tighter than ||. Example: filmType "filmTypeHot" with isHot false and isPreSell true
     * gives true. "filmTypeComing" with isHot true and isPreSell false gives false, as does any
     * other filmType.
     */
    private boolean canBuyTicket() {
        return !AppUtil.getInstance().isEmpty2(this.film) && ("filmTypeComing".equals(this.film.filmType) && this.film.isPreSell() || "filmTypeHot".equals(this.film.filmType) && (this.film.isHot() || this.film.isPreSell()));
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void selectTab(int position) {
        // Only records the new index; the view is not told.
        if (isViewAttached() && position != this.tabIndex) {
            this.tabIndex = position;
        }
    }

    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public void writeComment() {
        // A non-null current account counts as logged in; otherwise the session refresh runs, and
        // FilmLoginCallback opens the editor after a successful login.
        if (isLogin()) {
            skipToComment();
        } else {
            LoginManager.getInstance().refreshSession(true, this.loginListener);
        }
    }

    /**
     * Package-visible and final so FilmLoginCallback can call it after login; it needs a film but
     * not a loaded detail.
     */
    final void skipToComment() {
        if (isViewAttached() && !AppUtil.getInstance().isEmpty2(this.film)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("film", this.film);
            if (isViewAttached()) {
                getView().skipToComment(bundle);
            }
        }
    }

    private boolean isLogin() {
        return LoginManager.getInstance().getCurrentAccount() != null;
    }

    private void initLoginListener() {
        this.loginListener = new FilmLoginCallback(this);
    }

    @Override
    public void gotoStills() {
        // Needs a loaded detail with at least one still; the raw cast requires getAllStills to
        // return an ArrayList instance at runtime.
        if (isViewAttached() && !AppUtil.getInstance().isEmpty2(this.filmDetail) && !AppUtil.getInstance().isEmpty2(this.filmDetail.getAllStills())) {
            Bundle bundle = new Bundle();
            bundle.putString("skipClassName", FilmStillsActivity.class.getName());
            bundle.putString("skipSource", FilmDetailActivity.class.getName());
            bundle.putStringArrayList("photoList", (ArrayList) this.filmDetail.getAllStills());
            getView().pageSkip(bundle);
        }
    }

    @Override
    public void gotoStillsPager(int position) {
        if (isViewAttached() && !AppUtil.getInstance().isEmpty2(this.filmDetail) && !AppUtil.getInstance().isEmpty2(this.filmDetail.getAllStills())) {
            Bundle bundle = new Bundle();
            bundle.putString("skipClassName", FilmStillsPagerActivity.class.getName());
            bundle.putStringArrayList("photoList", (ArrayList) this.filmDetail.getAllStills());
            // The position is passed on unchecked, and the pager gets the same full stills list as
            // gotoStills.
            bundle.putInt("position", position);
            getView().pageSkip(bundle);
        }
    }

    @Override
    public void buyTicket() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            List<CinemaVo> currentCinemaList = null;
            // Both codes come from shared preferences; a null selected city means the cached list
            // is never used.
            String currentCinemaListCityCode = PreferenceHelper.getString(TicketBaseApplication.getInstance(), "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE");
            String selectCityCode = PreferenceHelper.getString(TicketBaseApplication.getInstance(), "selectCityCode");
            // the cached cinema list only counts when it belongs to the selected city
            if (selectCityCode != null && selectCityCode.equals(currentCinemaListCityCode)) {
                currentCinemaList = (List) PreferenceHelper.getObject(TicketBaseApplication.getInstance(), "com.quanonix.data.CURRENT_CINEMA_LIST", new FilmDetailCinemaListTypeToken(this).getType());
            }
            // Exactly one cached cinema skips the cinema choice and opens that cinema's shows for
            // this film. No cache, an empty list or several cinemas, for example three, lead to
            // cinema selection carrying the film.
            if (currentCinemaList == null || currentCinemaList.size() != 1) {
                bundle.putString("skipClassName", SelectCinemaShowActivtiy.class.getName());
                bundle.putSerializable("film", this.film);
            } else {
                bundle.putString("skipClassName", SelectFilmShowActivity.class.getName());
                bundle.putSerializable("selectCinema", currentCinemaList.get(0));
                bundle.putString("filmId", this.film.getFilmId());
            }
            getView().pageSkip(bundle);
        }
    }

    @Override
    public void detachView(boolean isFinishing) {
        super.detachView(isFinishing);
        // The pending request is cancelled only when finishing; a result arriving after a
        // non-finishing detach is dropped by the callback's attach check.
        if (isFinishing) {
            this.filmService.cancel(hashCode());
        }
    }
}
