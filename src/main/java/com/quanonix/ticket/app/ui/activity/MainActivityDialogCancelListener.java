/*
 * Dialog button handler that cancels the dialog whichever button was pressed.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.DialogInterface;

class MainActivityDialogCancelListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  MainActivityDialogCancelListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // cancel() notifies any registered cancel listener, then dismisses.
    dialog.cancel();
  }
}
