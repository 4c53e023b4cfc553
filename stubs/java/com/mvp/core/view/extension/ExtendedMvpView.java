package com.mvp.core.view.extension;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Stand-in for an MvpView with loading and error states: the calls that presenters
 * make on it, which do nothing unless the view overrides them.
 */
public interface ExtendedMvpView extends MvpView {
    default void showLoading(boolean pullToRefresh) {
    }

    default void showLoadingView(boolean show) {
    }

    default void showError(Throwable e, boolean pullToRefresh) {
    }

    default void showLoadError(Throwable e, boolean pullToRefresh) {
    }
}
