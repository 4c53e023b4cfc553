/*
 * Answers a MyOrderDetailActivity switch dialog. Only the right button acts, by calling the
 * presenter's onRightDialogClick. A left click does nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class MyOrderDetailDialogListener implements SwitchCallback {
    final MyOrderDetailActivity activity;

    MyOrderDetailDialogListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        activity.presenter.onRightDialogClick();
    }
}
