/*
 * Passes a debounced click on the member card record screen's recharge record control to
 * MemberCardRecordActivity.onClickRechargeRecord.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeRecordClickListener extends DebouncingOnClickListener {
    final MemberCardRecordActivity$$ViewBinder binder;
    final MemberCardRecordActivity activity;

    RechargeRecordClickListener(MemberCardRecordActivity$$ViewBinder _binder, MemberCardRecordActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Runs only when the debouncing base accepts the tap, so switching rapidly between record
        // controls can drop a click.
        this.activity.onClickRechargeRecord();
    }
}
