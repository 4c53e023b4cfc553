/*
 * Passes a debounced click on the consumption record control to
 * MemberCardRecordActivity.onClickConsumtionRecord, keeping the activity's misspelled method name
 * as it stands.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsumptionRecordClickListener extends DebouncingOnClickListener {
    final MemberCardRecordActivity$$ViewBinder binder;
    final MemberCardRecordActivity activity;

    ConsumptionRecordClickListener(MemberCardRecordActivity$$ViewBinder _binder, MemberCardRecordActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Runs only for clicks the debouncing base lets through, so repeated quick taps trigger
        // the handler once.
        this.activity.onClickConsumtionRecord();
    }
}
