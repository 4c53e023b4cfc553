/*
 * Consumes back-key events for a prompt built with flag false, so back can't close it; every other
 * key gets the dialog's default handling.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SwitchKeyListener implements DialogInterface.OnKeyListener {
    final DialogManager dialogManager;

    SwitchKeyListener(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }

}
