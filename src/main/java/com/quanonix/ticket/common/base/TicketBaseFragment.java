package com.quanonix.ticket.common.base;

import android.support.v4.app.Fragment;

/**
 * Base of the main screen's tab fragments (films, cinemas, discovery, me), the fragment
 * counterpart of TicketBaseActivity. The load/content/error callbacks of the MVP view are left
 * empty under their plain names, which the obfuscated names lead to.
 */
public abstract class TicketBaseFragment extends Fragment {

    public void onDataReady(Object data) {
    }

    public void onTabVisibilityChanged(boolean visible) {
    }

    public void showProgress(boolean pullToRefresh) {
    }

    public void hideProgress() {
    }

    public void showErrorView(Throwable e, boolean pullToRefresh) {
    }

    public void a_(boolean pullToRefresh) {
        showProgress(pullToRefresh);
    }

    public void k_() {
        hideProgress();
    }

    public void a(Throwable e, boolean pullToRefresh) {
        showErrorView(e, pullToRefresh);
    }

    public void a(Object data) {
        onDataReady(data);
    }

    public void b(boolean visible) {
        onTabVisibilityChanged(visible);
    }
}
