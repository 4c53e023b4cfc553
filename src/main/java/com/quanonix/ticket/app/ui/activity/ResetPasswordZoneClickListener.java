/*
 * Forwards a debounced tap on the country zone control of the password reset screen to
 * ResetPasswordActivity.onSelectCountryZoneClick, dropping taps made in quick succession.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPasswordZoneClickListener extends DebouncingOnClickListener {
    final ResetPasswordActivity$$ViewBinder binder;
    final ResetPasswordActivity activity;

    ResetPasswordZoneClickListener(ResetPasswordActivity$$ViewBinder binder_, ResetPasswordActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onSelectCountryZoneClick();
    }
}
