/*
 * Handles the pay-tool dialog's left button: it detaches the list adapter, reports onConfirm and
 * dismisses the dialog. The back key runs the same steps.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

class TicketConfirmClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final ListView listView;
    final TicketCallback callback;
    final Dialog dialog;

    TicketConfirmClickListener(DialogManager dialogManager, ListView listView, TicketCallback ticketCallback, Dialog dialog) {
        this.dialogManager = dialogManager;
        this.listView = listView;
        this.callback = ticketCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The adapter goes first, so by the time onConfirm runs, the list no longer draws from it.
        listView.setAdapter(null);
        callback.onConfirm();
        dialog.dismiss();
    }
}
