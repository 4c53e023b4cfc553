package com.quanonix.ticket.common.base;

import android.support.v4.app.Fragment;

/**
 * Base of the main screen's tab fragments (films, cinemas, discovery, me), the fragment
 * counterpart of TicketBaseActivity. The load/content/error callbacks of Mosby's MvpLceView are
 * left empty.
 */
public abstract class TicketBaseFragment extends Fragment {

    /**
     * All five are no-ops, so a tab fragment overrides only the callbacks it uses.
     */
    public void setData(Object data) {
    }

    public void loadData(boolean visible) {
    }

    public void showLoading(boolean pullToRefresh) {
    }

    public void showContent() {
    }

    public void showError(Throwable e, boolean pullToRefresh) {
    }
}
