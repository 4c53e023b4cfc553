package com.quanonix.ticket.common.base;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Every callback of MvpLceView is left empty, so subclasses override only the ones they need.
 */
public class LceBaseActivity extends TicketBaseActivity implements MvpLceView {

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }
}
