/*
 * Sends a debounced click on the recharge button to MemberCardRecharegeActivity.onClickRecharge.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeClickListener extends DebouncingOnClickListener {
    final MemberCardRecharegeActivity$$ViewBinder binder;
    final MemberCardRecharegeActivity activity;

    RechargeClickListener(MemberCardRecharegeActivity$$ViewBinder _binder, MemberCardRecharegeActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The debouncing base lets just one of several quick taps through, so a double tap does
        // not start two recharge flows from this listener.
        this.activity.onClickRecharge();
    }
}
