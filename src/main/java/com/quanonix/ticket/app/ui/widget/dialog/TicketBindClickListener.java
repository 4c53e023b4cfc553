/*
 * Handles the pay-tool dialog's bind-card row by calling onBindCard and then dismissing. The
 * callback runs while the dialog is still showing and must not be null.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;

class TicketBindClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final TicketCallback callback;
    final Dialog dialog;

    TicketBindClickListener(DialogManager dialogManager, TicketCallback ticketCallback, Dialog dialog) {
        this.dialogManager = dialogManager;
        this.callback = ticketCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.onBindCard();
        dialog.dismiss();
    }
}
