/*
 * Forwards item clicks from the phone screen's option list to
 * ModifyPhoneActivity.onOptionItemSelected. As a plain AdapterView listener, repeated taps are not
 * debounced.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ModifyPhoneOptionItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyPhoneActivity$$ViewBinder binder;
    final ModifyPhoneActivity activity;

    ModifyPhoneOptionItemClickListener(ModifyPhoneActivity$$ViewBinder _binder, ModifyPhoneActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All four arguments are passed through unchanged, so the activity resolves the chosen
        // option from position or id itself.
        this.activity.onOptionItemSelected(parent, view, position, id);
    }
}
