/*
 * Forwards a tap on the back control of the phone-binding screen to
 * BindingPhoneActivity.onHeaderBackClick. DebouncingOnClickListener drops taps that arrive before
 * the re-enable it posts to the main thread has run.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingPhoneBackClickListener extends DebouncingOnClickListener {
    final BindingPhoneActivity$$ViewBinder binder;
    final BindingPhoneActivity activity;

    BindingPhoneBackClickListener(BindingPhoneActivity$$ViewBinder binder_, BindingPhoneActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onHeaderBackClick();
    }
}
