/*
 * Consumes back-key events for a loading dialog so that key can't close it, while every other key
 * keeps the dialog's default handling.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final DialogManager dialogManager;

    BackKeyListener(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }
}
