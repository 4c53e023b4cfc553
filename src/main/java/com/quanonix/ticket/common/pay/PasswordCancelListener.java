/*
 * Click handler for the password dialog's left button. It reports a cancel to the callback and
 * then dismisses the dialog that PasswordDialogFactory built.
 */
package com.quanonix.ticket.common.pay;

import android.app.Dialog;
import android.view.View;

import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;

class PasswordCancelListener implements View.OnClickListener {
    final PasswordDialogFactory ownerInstance;

    final PasswordInputCallback callback;
    final Dialog passwordDialog;
    PasswordCancelListener(PasswordDialogFactory ownerInstance, PasswordInputCallback callback, Dialog passwordDialog) {
        this.ownerInstance = ownerInstance;
        this.callback = callback;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel is reported before dismiss, so the callback runs while the dialog is still
        // showing.
        callback.cancel();
        passwordDialog.dismiss();

    }
}
