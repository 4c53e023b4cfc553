/*
 * Answers a PaySuccessActivity switch dialog. Only the left button acts, by calling the
 * presenter's loadData. A right click does nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class PaySuccessDialogListener implements SwitchCallback {
    final PaySuccessActivity activity;

    PaySuccessDialogListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.presenter.loadData();
    }

    @Override
    public void onRightClick() {
    }
}
