/*
 * Two-button dialog callback for ConfirmGoodOrderActivity. The left button does nothing, and the
 * right button calls the presenter's gotoRecharge.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class ConfirmGoodOrderDialogListener implements SwitchCallback {
    final ConfirmGoodOrderActivity activity;
    ConfirmGoodOrderDialogListener(ConfirmGoodOrderActivity target) {
        this.activity = target;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        activity.presenter.gotoRecharge();

    }

}
