package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.callback.OnShowHideListener;

/**
 * Relays show and hide events for a card to the presenter by index.
 */
class MemberCardListItemActionCallback implements OnShowHideListener {

  final MemberCardListActivity activity;

  MemberCardListItemActionCallback(MemberCardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShow(int index) {
    activity.presenter.onItemSelected(index);
  }

  @Override
  public void onHide(int index) {
    // Hiding a card is handled the same way as clicking it, through onItemClick.
    activity.presenter.onItemClick(index);
  }
}
