/*
 * Sends a debounced click on the recharge success screen's ensure button to
 * MemberCardRechargeSuccessActivity.onClickEnsure.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeSuccessEnsureClickListener extends DebouncingOnClickListener {
    final MemberCardRechargeSuccessActivity$$ViewBinder binder;
    final MemberCardRechargeSuccessActivity activity;

    RechargeSuccessEnsureClickListener(MemberCardRechargeSuccessActivity$$ViewBinder _binder, MemberCardRechargeSuccessActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Only one of several rapid taps passes the debouncing base, so the ensure handler runs
        // once per burst of taps, and the view argument is ignored.
        this.activity.onClickEnsure();
    }
}
