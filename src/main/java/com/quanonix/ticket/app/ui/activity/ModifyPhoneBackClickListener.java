/*
 * Routes a debounced click on the phone screen's header back control to
 * ModifyPhoneActivity.onHeaderBackClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPhoneBackClickListener extends DebouncingOnClickListener {
    final ModifyPhoneActivity$$ViewBinder binder;
    final ModifyPhoneActivity activity;

    ModifyPhoneBackClickListener(ModifyPhoneActivity$$ViewBinder _binder, ModifyPhoneActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Only clicks accepted by the debouncing base reach here, so a rapid double tap on back
        // calls the handler once.
        this.activity.onHeaderBackClick();
    }
}
