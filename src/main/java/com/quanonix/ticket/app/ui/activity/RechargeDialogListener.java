/*
 * Answers the two buttons of a SwitchCallback dialog on the recharge screen. The left button
 * submits the recharge through the activity's presenter; the right does nothing here.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class RechargeDialogListener implements SwitchCallback {
    final MemberCardRecharegeActivity activity;

    RechargeDialogListener(MemberCardRecharegeActivity activity) {
        this.activity = activity;
    }

    @Override // com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback
    public void onLeftClick() {
        // Reads the activity's presenter field directly, so it must be set before the dialog can
        // be clicked.
        this.activity.presenter.submitRecharge();
    }

    @Override // com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback
    public void onRightClick() {
    }
}
