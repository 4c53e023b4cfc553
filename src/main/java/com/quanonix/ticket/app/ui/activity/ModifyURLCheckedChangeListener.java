/*
 * Forwards each checked-state change of a compound button on the URL screen to
 * ModifyURLActivity.onCheckChanged, along with the button and its new state.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.CompoundButton;

class ModifyURLCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyURLActivity$$ViewBinder binder;
    final ModifyURLActivity activity;

    ModifyURLCheckedChangeListener(ModifyURLActivity$$ViewBinder _binder, ModifyURLActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Android calls this for programmatic setChecked changes as well as user taps, so the
        // handler also runs when code flips the button.
        this.activity.onCheckChanged(button, isChecked);
    }
}
