/*
 * Routes a debounced click on the recharge success screen's back control to
 * MemberCardRechargeSuccessActivity.onClickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeSuccessBackClickListener extends DebouncingOnClickListener {
    final MemberCardRechargeSuccessActivity$$ViewBinder binder;
    final MemberCardRechargeSuccessActivity activity;

    RechargeSuccessBackClickListener(MemberCardRechargeSuccessActivity$$ViewBinder _binder, MemberCardRechargeSuccessActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Reached through the base class's onClick, whose shared static flag blocks other
        // debounced clicks until the re-enable post runs on the main thread.
        this.activity.onClickBack();
    }
}
