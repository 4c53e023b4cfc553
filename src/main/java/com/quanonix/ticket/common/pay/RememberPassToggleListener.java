/*
 * Click handler for the remember-password check icon itself, doing the same toggle as the label's
 * handler. It flips the tag's Boolean, swaps the glyph and colour, then reports the new value to
 * the callback.
 */
package com.quanonix.ticket.common.pay;

import android.app.Activity;
import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;
import com.quanonix.ticket.common.widget.IconfontTextView;

class RememberPassToggleListener implements View.OnClickListener {
    final PasswordDialogFactory ownerInstance;

    final IconfontTextView ivRememberPass;
    final Activity activity;
    final PasswordInputCallback callback;
    RememberPassToggleListener(PasswordDialogFactory ownerInstance, IconfontTextView ivRememberPass, Activity activity, PasswordInputCallback callback) {
        this.ownerInstance = ownerInstance;
        this.ivRememberPass = ivRememberPass;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The flag lives in the view's tag, not in this object, so a label click followed by an
        // icon click turns it on and then off again.
        Boolean val = !((Boolean) ivRememberPass.getTag());
        ivRememberPass.setTag(val);
        if (val) {
            ivRememberPass.setText(R.string.iconf_fangxinggouxuankuang);
            ivRememberPass.setTextColor(activity.getResources().getColor(R.color.blue_ex));
        } else {
            ivRememberPass.setText(R.string.iconf_fangxinggouxuankuangkong);
            ivRememberPass.setTextColor(activity.getResources().getColor(R.color.normal_text_ex));
        }
        // Reporting follows the redraw, so the icon already matches the value the callback
        // receives.
        callback.rememberPass(val);
    }
}
