/*
 * Receives the button taps of the dialog shown when a password reset fails. It keeps the callback
 * that created it and takes no action on either tap.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class ResetPasswordRetryListener implements SwitchCallback {
    final ResetPasswordResultCallback callback;

    ResetPasswordRetryListener(ResetPasswordResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }
}
