/*
 * Answers a SwitchCallback dialog on the recharge success screen. The left button reloads data
 * through the activity's presenter; the right button does nothing here.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class RechargeSuccessDialogListener implements SwitchCallback {
    final MemberCardRechargeSuccessActivity activity;

    RechargeSuccessDialogListener(MemberCardRechargeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override // com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback
    public void onLeftClick() {
        // Uses the activity's presenter field directly, so that presenter must exist before this
        // dialog is shown.
        this.activity.presenter.loadData();
    }

    @Override // com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback
    public void onRightClick() {
    }
}
