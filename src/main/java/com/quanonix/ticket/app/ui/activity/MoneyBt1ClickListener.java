/*
 * Sends a debounced click on the recharge screen's first money button to
 * MemberCardRecharegeActivity.onClickMoneyBt1. Sibling listeners do the same for buttons 2 to 5.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoneyBt1ClickListener extends DebouncingOnClickListener {
    final MemberCardRecharegeActivity$$ViewBinder binder;
    final MemberCardRecharegeActivity activity;

    MoneyBt1ClickListener(MemberCardRecharegeActivity$$ViewBinder _binder, MemberCardRecharegeActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // Debouncing state is shared across these buttons, so tapping two money buttons in quick
        // succession drops the second tap.
        this.activity.onClickMoneyBt1();
    }
}
