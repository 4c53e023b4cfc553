/*
 * Two-button dialog callback for the order screen; only the left button has an effect.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class MemberCardConfirmOrderPrimaryDialogListener implements SwitchCallback {
  final MemberCardConfirmOrderActivity activity;

  MemberCardConfirmOrderPrimaryDialogListener(MemberCardConfirmOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightClick() {
  }

  @Override
  public void onLeftClick() {
    // The left button starts the card application through the activity's presenter.
    activity.presenter.applyMemberCard();
  }
}
