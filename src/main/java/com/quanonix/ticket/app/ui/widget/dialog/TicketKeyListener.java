/*
 * Makes the back key act like the pay-tool dialog's left button: the list adapter is detached,
 * onConfirm is called and the dialog is dismissed.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ListView;

class TicketKeyListener implements DialogInterface.OnKeyListener {

    final DialogManager dialogManager;
    final ListView listView;
    final TicketCallback callback;

    TicketKeyListener(DialogManager dialogManager, ListView listView, TicketCallback ticketCallback) {
        this.dialogManager = dialogManager;
        this.listView = listView;
        this.callback = ticketCallback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listView.setAdapter(null);
            callback.onConfirm();
            dialog.dismiss();
            // True consumes the back key, so the dialog's default cancel doesn't also run. Other
            // keys return false and are handled normally.
            return true;
        } else {
            return false;
        }
    }
}
