/*
 * Routes a debounced click on the member card record screen's back control to
 * MemberCardRecordActivity.onClickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MemberCardRecordBackClickListener extends DebouncingOnClickListener {
    final MemberCardRecordActivity$$ViewBinder binder;
    final MemberCardRecordActivity activity;

    MemberCardRecordBackClickListener(MemberCardRecordActivity$$ViewBinder _binder, MemberCardRecordActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Fires once per accepted click. A rapid double tap is collapsed by the base class, so the
        // back handler is not entered twice in a row.
        this.activity.onClickBack();
    }
}
