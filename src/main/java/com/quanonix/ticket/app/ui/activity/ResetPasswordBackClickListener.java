/*
 * Forwards a debounced tap on the header back control of the password reset screen to
 * ResetPasswordActivity.onHeaderBackClick, ignoring taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordBackClickListener extends DebouncingOnClickListener {
    final ResetPasswordActivity$$ViewBinder binder;
    final ResetPasswordActivity activity;

    ResetPasswordBackClickListener(ResetPasswordActivity$$ViewBinder binder_, ResetPasswordActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onHeaderBackClick();
    }
}
