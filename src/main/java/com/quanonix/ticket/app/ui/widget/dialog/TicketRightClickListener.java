/*
 * Handles the pay-tool dialog's right button, which closes the dialog only when the callback's
 * canDismiss allows it.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

class TicketRightClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final ListView listView;
    final TicketCallback callback;
    final Dialog dialog;

    TicketRightClickListener(DialogManager dialogManager, ListView listView, TicketCallback ticketCallback, Dialog dialog) {
        this.dialogManager = dialogManager;
        this.listView = listView;
        this.callback = ticketCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The adapter is detached before asking, so when canDismiss returns false the dialog stays
        // open with its list emptied.
        listView.setAdapter(null);
        if (callback.canDismiss()) {
            dialog.dismiss();
        }
    }
}
