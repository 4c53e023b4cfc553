package com.quanonix.ticket.app.presenter.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.payment.ToolLogic;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.FFilmListVInterface;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;

/**
 * Base for film-list presenters bound to an FFilmListVInterface view; subclasses supply the
 * abstract steps, and pageArguments and pageConfig are left null until attach and initConfig run.
 */
public abstract class BaseFilmListPresenter extends MvpBasePresenter<FFilmListVInterface>{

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

    /**
     * Replaces pageConfig with whatever ToolLogicLoader returns for key; calling it again
     * overwrites the earlier config.
     */
    protected void initConfig(String key) {
        this.pageConfig = ToolLogicLoader.loadToolLogic(key);
    }

    protected abstract void initView2();

    public abstract void loadData() ;

    protected abstract void initToolBar();

    public abstract void refreshLocation();

    protected abstract void getBindIntent();

    protected abstract void restoreState(Bundle outState);

    public abstract void initCity();

    public abstract void gotoSelectCity();

    protected abstract void loadGrades();

    protected abstract void loadCinemas();

    public abstract void selectItem(int i);

    public abstract boolean isReady();

    public abstract boolean isCityValid();

    public abstract void submitApply();

    public abstract void selectGradeAt(int i);

    public abstract void selectFragment(int i);

    public abstract void initFragment(int i);

    public abstract void showActivity(ActivitySimpleVo activity);

}
