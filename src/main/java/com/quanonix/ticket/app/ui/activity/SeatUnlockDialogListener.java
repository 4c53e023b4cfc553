/*
 * Handles the two buttons of a SeatActivity dialog. The left button calls the presenter's
 * showTimeout; the right button does nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class SeatUnlockDialogListener implements SwitchCallback {
    final SeatActivity activity;

    SeatUnlockDialogListener(SeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.presenter.showTimeout();
    }

    @Override
    public void onRightClick() {
    }
}
