/*
 * Handles the password dialog's confirm button. It reads the typed password, and if it is empty it
 * shows a toast and leaves the dialog open. Otherwise it hands the password to the callback and
 * closes the dialog.
 */
package com.quanonix.ticket.common.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;
import com.quanonix.ticket.common.util.AppUtil;

class PasswordConfirmListener implements View.OnClickListener {
    final PasswordDialogFactory ownerInstance;

    final EditText tvPass;
    final Activity activity;
    final PasswordInputCallback callback;
    final Dialog passwordDialog;
    PasswordConfirmListener(PasswordDialogFactory ownerInstance, EditText tvPass, Activity activity, PasswordInputCallback callback, Dialog passwordDialog) {
        this.ownerInstance = ownerInstance;
        this.tvPass = tvPass;
        this.activity = activity;
        this.callback = callback;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty: "  " becomes "" and triggers the
        // toast.
        String password = tvPass.getText().toString().trim();
        if (password.equals("")) {
            AppUtil.getInstance().showToast(activity, activity.getText(R.string.pass_is_empty_ex).toString());
        } else {
            // Dismiss follows only a non-empty password, so an empty submit keeps the user in the
            // dialog to retry.
            callback.intputPass(password);
            passwordDialog.dismiss();
        }
    }
}
