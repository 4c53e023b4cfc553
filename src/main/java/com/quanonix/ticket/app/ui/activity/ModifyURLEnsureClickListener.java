/*
 * Sends a debounced click on the URL screen's ensure control to ModifyURLActivity.onClickEnsure.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyURLEnsureClickListener extends DebouncingOnClickListener {
    final ModifyURLActivity$$ViewBinder binder;
    final ModifyURLActivity activity;

    ModifyURLEnsureClickListener(ModifyURLActivity$$ViewBinder _binder, ModifyURLActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Only one of several rapid taps gets through the debouncing base, so the ensure handler
        // is not run twice for a double tap.
        this.activity.onClickEnsure();
    }
}
