/*
 * Callback for a second two-button dialog on the order screen, where the right button is a no-op.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class MemberCardConfirmOrderSecondaryDialogListener implements SwitchCallback {
  final MemberCardConfirmOrderActivity activity;

  MemberCardConfirmOrderSecondaryDialogListener(MemberCardConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
  }

  @Override
  public void onLeftClick() {
    // The left button asks the presenter to query the order status.
    activity.presenter.queryOrderStatus();
  }
}
