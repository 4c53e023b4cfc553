/*
 * Password-input callback that hands the entered string straight to the presenter's
 * payWithCardPassword. The remember-password and cancel events do nothing here.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;

class ConfirmGoodOrderPayPassCallback implements PasswordInputCallback {
    final ConfirmGoodOrderActivity activity;
    ConfirmGoodOrderPayPassCallback(ConfirmGoodOrderActivity target) {
        this.activity = target; 
    }

    @Override
    public void intputPass(String s) {
        activity.presenter.payWithCardPassword(s);

    }

    @Override
    public void rememberPass(boolean b) {

    }

    @Override
    public void cancel() {

    }

}
