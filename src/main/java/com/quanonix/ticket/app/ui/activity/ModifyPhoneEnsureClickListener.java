/*
 * Sends a debounced click on the phone screen's ensure control to
 * ModifyPhoneActivity.onEnsureClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPhoneEnsureClickListener extends DebouncingOnClickListener {
    final ModifyPhoneActivity$$ViewBinder binder;
    final ModifyPhoneActivity activity;

    ModifyPhoneEnsureClickListener(ModifyPhoneActivity$$ViewBinder _binder, ModifyPhoneActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The base class's shared static enabled flag stops a quick second tap, on this or any
        // debounced button, from reaching the handler.
        this.activity.onEnsureClick();
    }
}
