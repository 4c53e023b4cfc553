/*
 * Dialog button handler that has the main activity save the selected city.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.DialogInterface;

class MainActivityDialogConfirmListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  MainActivityDialogConfirmListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Any button using this listener saves, whichever one was pressed.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.saveSelectedCity();
  }
}
