/*
 * Passes a debounced click on the member card record refresh control to
 * MemberCardRecordActivity.onClickRefresh.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardRecordRefreshClickListener extends DebouncingOnClickListener {
    final MemberCardRecordActivity$$ViewBinder binder;
    final MemberCardRecordActivity activity;

    MemberCardRecordRefreshClickListener(MemberCardRecordActivity$$ViewBinder _binder, MemberCardRecordActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The debouncing base drops taps that arrive before its re-enable post runs, so hammering
        // refresh does not start back-to-back reloads from this listener.
        this.activity.onClickRefresh();
    }
}
