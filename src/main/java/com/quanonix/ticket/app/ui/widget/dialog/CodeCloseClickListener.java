/*
 * Dismisses the dialog it was built with when the ticket-code dialog's close icon is tapped, and
 * does nothing else on the click.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;

class CodeCloseClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final Dialog dialog;

    CodeCloseClickListener(DialogManager dialogManager, Dialog dialog) {
        this.dialogManager = dialogManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
