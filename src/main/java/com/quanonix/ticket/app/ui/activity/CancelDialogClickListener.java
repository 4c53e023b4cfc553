/*
 * Cancels the dialog it is attached to on the city picker. The pressed button index is ignored, so
 * any button wired to this listener cancels.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
  final SelectCityActivity activity;

  CancelDialogClickListener(SelectCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
