/*
 * Forwards a card list row tap to the activity's presenter as the row position alone.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MemberCardListItemClickListener implements AdapterView.OnItemClickListener {
  final MemberCardListActivity activity;

  MemberCardListItemClickListener(MemberCardListActivity activity) {
    this.activity = activity;
  }

  /**
   * Only position is passed on, e.g. 0 for the first adapter row; no debounce applies.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.presenter.onItemClick(position);
  }
}
