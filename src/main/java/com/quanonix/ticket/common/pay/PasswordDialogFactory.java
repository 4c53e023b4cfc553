/*
 * Builds the member-card password dialog and wires its controls to a PasswordInputCallback.
 * createPasswordDialog inflates the layout, fills in the card number and labels, and shows or
 * hides the remember-password controls. It then attaches the confirm, cancel-button, back-key and
 * two remember-password listeners, where the last two share one toggle state kept in the check
 * icon's tag. The singleton is built lazily through a holder class. The dialog is returned
 * unshown, so the caller decides when to show it.
 */
package com.quanonix.ticket.common.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class PasswordDialogFactory {

    private PasswordDialogFactory() {
    }

    /**
     * Holder idiom: INSTANCE is built when this nested class first loads, which happens on the
     * first getInstance call.
     */
    private static class PasswordDialogFactoryHolder {
        private static PasswordDialogFactory INSTANCE = new PasswordDialogFactory();
    }

    public static PasswordDialogFactory getInstance() {
        return PasswordDialogFactoryHolder.INSTANCE;
    }

    public Dialog createPasswordDialog(Activity activity, String cardNumber, boolean showRemember, PasswordInputCallback callback) {
        Dialog passwordDialog = new Dialog(activity, R.style.custom_dialog);
        passwordDialog.setContentView(R.layout.pop_input_memcard_password_layout_ex);
        TextView tvName = (TextView) passwordDialog.findViewById(R.id.pimpl_tv_name);
        TextView leftBtn = (TextView) passwordDialog.findViewById(R.id.pimpl_left);
        TextView tvCardNumber = (TextView) passwordDialog.findViewById(R.id.impl_card_number);
       final IconfontTextView ivRememberPass = (IconfontTextView) passwordDialog.findViewById(R.id.impl_check_img);
        Button btnEnsure = (Button) passwordDialog.findViewById(R.id.impl_ensure);
        // The tag holds the remember flag as a Boolean, starting false. Both remember listeners
        // cast and flip it, so it must be set before either can fire.
        ivRememberPass.setTag(false);
        final TextView tvRememberPass = (TextView) passwordDialog.findViewById(R.id.impl_check_text);
        // When hidden, the remember controls cannot be clicked, so rememberPass is never reported
        // and the flag stays false.
        if(showRemember){
            ivRememberPass.setVisibility(View.VISIBLE);
            tvRememberPass.setVisibility(View.VISIBLE);
        }else{
            ivRememberPass.setVisibility(View.GONE);
            tvRememberPass.setVisibility(View.GONE);
        }

        btnEnsure.setText(activity.getText(R.string.ensure_ex));
        final EditText tvPass = (EditText) passwordDialog.findViewById(R.id.impl_password);
        tvCardNumber.setText(cardNumber);
        tvName.setText(activity.getText(R.string.input_password_ex));

        btnEnsure.setOnClickListener(new PasswordConfirmListener(this, tvPass, activity, callback, passwordDialog));
        leftBtn.setOnClickListener(new PasswordCancelListener(this, callback, passwordDialog));
        passwordDialog.setOnKeyListener(new PasswordKeyListener(this, callback, passwordDialog));
        tvRememberPass.setOnClickListener(new RememberPassClickListener(this, ivRememberPass, activity, callback));
        ivRememberPass.setOnClickListener(new RememberPassToggleListener(this, ivRememberPass, activity, callback));

        // Touching outside cannot close the dialog. It leaves only through confirm, the cancel
        // button or the back key, and each of these reports to the callback.
        passwordDialog.setCanceledOnTouchOutside(false);
        Window window = passwordDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_window_anim_ex);  //添加动画
        return passwordDialog;
    }
}
