/*
 * Forwards item clicks from the recharge screen's payment method list to
 * MemberCardRecharegeActivity.onPayMethodItemClick. As a plain AdapterView listener, repeated taps
 * are not debounced.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PayMethodItemClickListener implements AdapterView.OnItemClickListener {
    final MemberCardRecharegeActivity$$ViewBinder binder;
    final MemberCardRecharegeActivity activity;

    PayMethodItemClickListener(MemberCardRecharegeActivity$$ViewBinder _binder, MemberCardRecharegeActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All four arguments pass through unchanged, so the activity chooses the payment method
        // from position or id.
        this.activity.onPayMethodItemClick(parent, view, position, id);
    }
}
