/*
 * Routes a debounced click on the user name screen's back button to
 * ModifyUserNameActivity.onClickBackBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyUserNameBackClickListener extends DebouncingOnClickListener {
    final ModifyUserNameActivity$$ViewBinder binder;
    final ModifyUserNameActivity activity;

    ModifyUserNameBackClickListener(ModifyUserNameActivity$$ViewBinder _binder, ModifyUserNameActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Reached through the base class's onClick, which blocks other debounced clicks until its
        // re-enable post runs on the main thread.
        this.activity.onClickBackBtn();
    }
}
