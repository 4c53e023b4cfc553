/*
 * Forwards a debounced tap on the confirm button of the password reset screen to
 * ResetPasswordActivity.onEnsureClick, ignoring taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordEnsureClickListener extends DebouncingOnClickListener {
    final ResetPasswordActivity$$ViewBinder binder;
    final ResetPasswordActivity activity;

    ResetPasswordEnsureClickListener(ResetPasswordActivity$$ViewBinder binder_, ResetPasswordActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onEnsureClick();
    }
}
