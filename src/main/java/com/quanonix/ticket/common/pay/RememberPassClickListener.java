/*
 * Click handler for the remember-password label. It flips the Boolean kept in the check icon's tag
 * and redraws the icon as a checked box in blue or an empty box in normal text colour. It then
 * reports the new state to the callback. It shares the tag with RememberPassToggleListener, so
 * clicks on either view act on one flag.
 */
package com.quanonix.ticket.common.pay;

import android.app.Activity;
import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;
import com.quanonix.ticket.common.widget.IconfontTextView;

class RememberPassClickListener implements View.OnClickListener {
    final PasswordDialogFactory ownerInstance;

    final IconfontTextView ivRememberPass;
    final Activity activity;
    final PasswordInputCallback callback;
    RememberPassClickListener(PasswordDialogFactory ownerInstance, IconfontTextView ivRememberPass, Activity activity, PasswordInputCallback callback) {
        this.ownerInstance = ownerInstance;
        this.ivRememberPass = ivRememberPass;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the tag already set to a Boolean. PasswordDialogFactory sets it to false,
        // so the first click gives true.
        Boolean flag = !((Boolean) ivRememberPass.getTag());
        ivRememberPass.setTag(flag);
        if (flag) {
            ivRememberPass.setText(R.string.iconf_fangxinggouxuankuang);
            ivRememberPass.setTextColor(activity.getResources().getColor(R.color.blue_ex));
        } else {
            ivRememberPass.setText(R.string.iconf_fangxinggouxuankuangkong);
            ivRememberPass.setTextColor(activity.getResources().getColor(R.color.normal_text_ex));
        }
        // The callback hears every change, so two clicks report true and then false.
        callback.rememberPass(flag);
    }
}
