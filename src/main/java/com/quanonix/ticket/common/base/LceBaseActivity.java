package com.quanonix.ticket.common.base;

import com.a.a.a.a.d;

/**
 * Every callback of d is left empty, so subclasses override only the ones they need.
 */
public class LceBaseActivity extends TicketBaseActivity implements d{

    @Override
    public void a_(boolean pullToRefresh) {

    }

    @Override
    public void k_() {

    }

    @Override
    public void a(Throwable e, boolean pullToRefresh) {

    }

    @Override
    public void a(Object data) {

    }

    @Override
    public void b(boolean pullToRefresh) {

    }
}
