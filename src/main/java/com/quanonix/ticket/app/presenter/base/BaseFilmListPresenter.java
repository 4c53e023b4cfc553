/*
 * Abstract presenter base for a film list screen, bound to an FFilmListVInterface view. attach
 * binds the view first and then hands the Bundle to setArguments, which by default keeps it in
 * pageArguments; initConfig loads a ToolLogic for a given key into pageConfig. The abstract
 * methods leave several jobs to subclasses: loading hot films, coming films and banners, switching
 * between tabs and display modes, refresh, state restore, and navigation to details, city
 * selection, ticket purchase and activities.
 */
package com.quanonix.ticket.app.presenter.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.ToolLogic;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.FFilmListVInterface;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;

public abstract class BaseFilmListPresenter extends MvpBasePresenter<FFilmListVInterface>{

    /**
     * Holds whatever Bundle was passed to attach; it is null until setArguments runs, and stays
     * null when attach got null.
     */
    protected Bundle pageArguments;

    protected ToolLogic pageConfig;

    public BaseFilmListPresenter() {
        super();
    }

    /**
     * The view is bound through super.attachView before setArguments runs, so an overriding
     * setArguments can already reach the view.
     */
    public void attach(FFilmListVInterface appView, Bundle parameter) {
        super.attachView(appView);
        setArguments(parameter);
    }

    protected void setArguments(Bundle parameterObject) {
        this.pageArguments = parameterObject;
    }

    protected void initConfig(String key) {
        this.pageConfig = ToolLogicLoader.loadToolLogic(key);
    }

    protected abstract void loadHotFilms();

    public abstract void toggleViewMode() ;

    protected abstract void initView();

    public abstract void switchToHotFilms();

    protected abstract void loadCurrentTab();

    protected abstract void restoreState(Bundle outState);

    public abstract void switchToComingFilms();

    public abstract void gotoSelectCity();

    protected abstract void loadBanners();

    protected abstract void loadComingFilms();

    public abstract void openBanner(int i);

    public abstract boolean isNineGridMode();

    public abstract boolean isGalleryMode();

    public abstract void refresh();

    public abstract void buyTicket(int i);

    public abstract void showComingFilmDetail(int i);

    public abstract void showHotFilmDetail(int i);

    public abstract void showActivity(ActivitySimpleVo activity);

}
