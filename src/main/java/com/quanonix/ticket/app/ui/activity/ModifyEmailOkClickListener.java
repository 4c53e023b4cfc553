/*
 * Sends a debounced click on the email screen's OK button to ModifyEmailActivity.onClickOkBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyEmailOkClickListener extends DebouncingOnClickListener {
    final ModifyEmailActivity$$ViewBinder binder;
    final ModifyEmailActivity activity;

    ModifyEmailOkClickListener(ModifyEmailActivity$$ViewBinder _binder, ModifyEmailActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The debouncing base lets only one of several quick taps through, so a double tap does
        // not submit the email change twice from here.
        this.activity.onClickOkBtn();
    }
}
