/*
 * Passes taps on a payment method row straight to
 * MemberCardConfirmOrderActivity.onItemClickPayMethod with all four callback arguments.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MemberCardConfirmOrderPayMethodItemClickListener implements
    AdapterView.OnItemClickListener {
  final MemberCardConfirmOrderActivity$$ViewBinder viewBinder;
  final MemberCardConfirmOrderActivity activity;

  MemberCardConfirmOrderPayMethodItemClickListener(
      MemberCardConfirmOrderActivity$$ViewBinder viewBinder,
      MemberCardConfirmOrderActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  /**
   * Not debounced: every item tap reaches the activity, with position as the row's adapter index,
   * e.g. 0 for the first method.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onItemClickPayMethod(parent, view, position, id);
  }
}
