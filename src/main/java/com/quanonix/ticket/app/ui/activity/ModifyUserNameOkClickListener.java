/*
 * Sends a debounced click on the user name screen's OK button to
 * ModifyUserNameActivity.onClickOkBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyUserNameOkClickListener extends DebouncingOnClickListener {
    final ModifyUserNameActivity$$ViewBinder binder;
    final ModifyUserNameActivity activity;

    ModifyUserNameOkClickListener(ModifyUserNameActivity$$ViewBinder _binder, ModifyUserNameActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The debouncing base lets one of several quick taps through, so a double tap does not
        // send the name change twice from here.
        this.activity.onClickOkBtn();
    }
}
