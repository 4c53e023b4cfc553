/*
 * Sends a debounced click on the phone screen's clean control to ModifyPhoneActivity.onCleanClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPhoneCleanClickListener extends DebouncingOnClickListener {
    final ModifyPhoneActivity$$ViewBinder binder;
    final ModifyPhoneActivity activity;

    ModifyPhoneCleanClickListener(ModifyPhoneActivity$$ViewBinder _binder, ModifyPhoneActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The view argument is ignored. Whatever the clean handler does is decided entirely by the
        // activity's own state at click time.
        this.activity.onCleanClick();
    }
}
