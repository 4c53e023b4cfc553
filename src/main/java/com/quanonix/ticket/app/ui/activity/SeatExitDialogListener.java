/*
 * Handles the two buttons of a SeatActivity dialog. The left button calls the presenter's
 * showError and then finishes the activity; the right button does nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class SeatExitDialogListener implements SwitchCallback {
    final SeatActivity activity;

    SeatExitDialogListener(SeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.presenter.showError();
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
