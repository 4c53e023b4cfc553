/*
 * Two-button dialog callback on the card detail screen whose left button asks the presenter to
 * refresh.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class MemberCardDetailSecondaryDialogListener implements SwitchCallback {
  final MemberCardDetailActivity activity;

  MemberCardDetailSecondaryDialogListener(MemberCardDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * The right button has no effect.
   */
  @Override
  public void onRightClick() {
  }

  @Override
  public void onLeftClick() {
    activity.presenter.refresh();
  }
}
