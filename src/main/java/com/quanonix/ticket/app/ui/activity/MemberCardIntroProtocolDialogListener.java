/*
 * Handles the protocol dialog's two answers: each closes the dialog, records acceptance in the
 * activity's accepted flag, and swaps the checkbox icon text to match.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Dialog;

import com.quanonix.ticket.R;

class MemberCardIntroProtocolDialogListener implements
    MemberCardIntroActivity.ProtocolItemHolder.ProtocolListener {
  final MemberCardIntroActivity activity;
  final Dialog dialog;

  MemberCardIntroProtocolDialogListener(MemberCardIntroActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    dialog.dismiss();
    // Set the flag and the icon together so the shown state always matches accepted.
    activity.accepted = true;
    activity.viewHolder.acceptProtocol.setText(R.string.iconf_roundcheckfill);
  }

  @Override
  public void onCancel() {
    dialog.dismiss();
    activity.accepted = false;
    activity.viewHolder.acceptProtocol.setText(R.string.iconf_round);
  }
}
