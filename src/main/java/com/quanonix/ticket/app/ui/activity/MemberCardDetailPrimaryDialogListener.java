/*
 * Two-button dialog callback on the card detail screen: the left button unbinds the card through
 * the presenter.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class MemberCardDetailPrimaryDialogListener implements SwitchCallback {
  final MemberCardDetailActivity activity;

  MemberCardDetailPrimaryDialogListener(MemberCardDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * The right button leaves the card bound.
   */
  @Override
  public void onRightClick() {
  }

  @Override
  public void onLeftClick() {
    activity.presenter.unbindCard();
  }
}
