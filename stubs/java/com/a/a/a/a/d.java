package com.a.a.a.a;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Stand-in for the obfuscated MVP library: a view that loads, shows content or an error
 * (an MvpLceView). {@code showError} is the plain name of {@code a(Throwable, boolean)}; the
 * short names lead to the plain names that the program's views override.
 */
public interface d<M> extends MvpView {
    /** showLoading */
    default void a_(boolean pullToRefresh) {
        showProgress(pullToRefresh);
        setProgressVisible(pullToRefresh);
    }

    /** showContent */
    default void k_() {
        hideProgress();
        clearError();
    }

    /** showError */
    default void a(Throwable e, boolean pullToRefresh) {
        showErrorView(e, pullToRefresh);
        onError(e, pullToRefresh);
    }

    /** setData */
    default void a(M data) {
        onDataReady(data);
        onData(data);
    }

    /** loadData */
    default void b(boolean pullToRefresh) {
        onTabVisibilityChanged(pullToRefresh);
        onRefreshChanged(pullToRefresh);
    }

    default void showError(Throwable e, boolean pullToRefresh) {
        a(e, pullToRefresh);
    }

    // The plain names the program's views give the calls above (fragments use the first five,
    // activities the other five); each does nothing unless a view overrides it.
    default void showProgress(boolean pullToRefresh) {
    }

    default void hideProgress() {
    }

    default void showErrorView(Throwable e, boolean pullToRefresh) {
    }

    default void onDataReady(M data) {
    }

    default void onTabVisibilityChanged(boolean pullToRefresh) {
    }

    default void setProgressVisible(boolean pullToRefresh) {
    }

    default void clearError() {
    }

    default void onError(Throwable e, boolean pullToRefresh) {
    }

    default void onData(M data) {
    }

    default void onRefreshChanged(boolean pullToRefresh) {
    }
}
