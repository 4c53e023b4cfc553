/*
 * Routes a debounced click on the recharge screen's back control to
 * MemberCardRecharegeActivity.onclickBack, using the activity's lowercase method name as it
 * stands.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeBackClickListener extends DebouncingOnClickListener {
    final MemberCardRecharegeActivity$$ViewBinder binder;
    final MemberCardRecharegeActivity activity;

    RechargeBackClickListener(MemberCardRecharegeActivity$$ViewBinder _binder, MemberCardRecharegeActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Only clicks accepted by the debouncing base reach here, so quick repeated taps on back
        // run the handler once.
        this.activity.onclickBack();
    }
}
