/*
 * Sends a debounced click on the email screen's back button to ModifyEmailActivity.onClickBackBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyEmailBackClickListener extends DebouncingOnClickListener {
    final ModifyEmailActivity$$ViewBinder binder;
    final ModifyEmailActivity activity;

    ModifyEmailBackClickListener(ModifyEmailActivity$$ViewBinder _binder, ModifyEmailActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Only clicks that pass the base class's shared enabled check reach here; the clicked view
        // is not consulted.
        this.activity.onClickBackBtn();
    }
}
