/*
 * Handles the two buttons of a SeatActivity dialog. The left button calls the presenter's
 * showLoading, and the right button calls its hideLoading.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class SeatRefreshDialogListener implements SwitchCallback {
    final SeatActivity activity;

    SeatRefreshDialogListener(SeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.presenter.showLoading();
    }

    @Override
    public void onRightClick() {
        activity.presenter.hideLoading();
    }
}
