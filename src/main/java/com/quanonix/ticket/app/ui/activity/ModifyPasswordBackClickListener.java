/*
 * Routes a debounced click on the password screen's back button to
 * ModifyPasswordActivity.onClickBackBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordBackClickListener extends DebouncingOnClickListener {
    final ModifyPasswordActivity$$ViewBinder binder;
    final ModifyPasswordActivity activity;

    ModifyPasswordBackClickListener(ModifyPasswordActivity$$ViewBinder _binder, ModifyPasswordActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Reached through the base class's onClick, which suppresses further debounced clicks
        // until its re-enable post runs on the main thread.
        this.activity.onClickBackBtn();
    }
}
