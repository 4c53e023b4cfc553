/*
 * Runs the prompt's left-button action and then closes the prompt. The callback is held weakly, so
 * if it has been collected the tap just dismisses.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

class SwitchLeftClickListener implements View.OnClickListener {
    final DialogManager dialogManager;
    final WeakReference<SwitchCallback> reference;
    final Dialog dialog;

    SwitchLeftClickListener(DialogManager dialogManager,
                            WeakReference<SwitchCallback> reference,
                            Dialog dialog) {
        this.dialogManager = dialogManager;
        this.reference = reference;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // While the dialog exists, the strong tag on its tips view keeps the callback reachable
        // between the two get() calls.
        if (reference != null && reference.get() != null) {
            reference.get().onLeftClick();
        }

        dialog.dismiss();
    }
}
