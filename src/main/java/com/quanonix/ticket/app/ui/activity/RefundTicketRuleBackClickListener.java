/*
 * Forwards a debounced tap on the back control of the refund rules screen to
 * RefundTicketRuleActivity.onClickBackBtn. Taps arriving before the listener re-enables are
 * dropped.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefundTicketRuleBackClickListener extends DebouncingOnClickListener {
    final RefundTicketRuleActivity$$ViewBinder binder;
    final RefundTicketRuleActivity activity;

    RefundTicketRuleBackClickListener(RefundTicketRuleActivity$$ViewBinder binder_, RefundTicketRuleActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickBackBtn();
    }
}
