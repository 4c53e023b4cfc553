/*
 * Forwards a click on the phone-binding screen's verification view to the activity's
 * onObtainVerificationCodeClick. ButterKnife's debouncing base class drops rapid repeat taps
 * before doClick runs.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingPhoneVerificationClickListener extends DebouncingOnClickListener {
  final BindingPhoneActivity$$ViewBinder binder;
  final BindingPhoneActivity activity;

  BindingPhoneVerificationClickListener(BindingPhoneActivity$$ViewBinder binder, BindingPhoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onObtainVerificationCodeClick();
  }
}
