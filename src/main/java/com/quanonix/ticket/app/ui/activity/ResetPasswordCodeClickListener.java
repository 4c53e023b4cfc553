/*
 * Forwards a debounced tap on the get-code button of the password reset screen to
 * ResetPasswordActivity.onObtainVerificationCodeClick, dropping taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordCodeClickListener extends DebouncingOnClickListener {
    final ResetPasswordActivity$$ViewBinder binder;
    final ResetPasswordActivity activity;

    ResetPasswordCodeClickListener(ResetPasswordActivity$$ViewBinder binder_, ResetPasswordActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onObtainVerificationCodeClick();
    }
}
