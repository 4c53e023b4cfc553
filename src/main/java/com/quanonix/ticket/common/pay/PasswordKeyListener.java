/*
 * Back-key handler for the password dialog. It reports a cancel to the callback and dismisses the
 * dialog.
 */
package com.quanonix.ticket.common.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;

class PasswordKeyListener implements DialogInterface.OnKeyListener {
    final PasswordDialogFactory ownerInstance;

    final PasswordInputCallback callback;
    final Dialog passwordDialog;
    PasswordKeyListener(PasswordDialogFactory ownerInstance, PasswordInputCallback callback, Dialog passwordDialog) {
        this.ownerInstance = ownerInstance;
        this.callback = callback;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key code is checked, not the key action. Returning false leaves the event
        // unconsumed, so the dialog's default back handling also runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            callback.cancel();
            passwordDialog.dismiss();
        }
        return false;
    }
}
