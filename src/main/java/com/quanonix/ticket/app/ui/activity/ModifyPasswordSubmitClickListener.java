/*
 * Sends a debounced click on the password submit button to
 * ModifyPasswordActivity.onClickModifyPassBtn. Unlike most sibling listeners, it passes the
 * clicked view along.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordSubmitClickListener extends DebouncingOnClickListener {
    final ModifyPasswordActivity$$ViewBinder binder;
    final ModifyPasswordActivity activity;

    ModifyPasswordSubmitClickListener(ModifyPasswordActivity$$ViewBinder _binder, ModifyPasswordActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The view is forwarded unchanged, so the handler can tell which bound view fired if more
        // than one shares this listener.
        this.activity.onClickModifyPassBtn(view);
    }
}
