/*
 * Plain, undebounced view click handler that dismisses the dialog it was constructed with.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Dialog;
import android.view.View;

class MemberCardIntroDialogDismissListener implements View.OnClickListener {
  final MemberCardIntroActivity activity;
  final Dialog dialog;

  MemberCardIntroDialogDismissListener(MemberCardIntroActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  /**
   * dismiss() closes the dialog without firing a cancel listener.
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
