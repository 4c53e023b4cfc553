/*
 * Sends a tap on the user screen's order layout to onClickUserOrderLayout; the debouncing base
 * class drops taps that arrive before its posted re-enable runs.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserOrderClickListener extends DebouncingOnClickListener {
    final UserFragment target;
    final UserFragment$$ViewBinder binder;

    UserOrderClickListener(UserFragment$$ViewBinder binder, UserFragment userFragment) {
        this.binder = binder;
        this.target = userFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickUserOrderLayout();
    }
}
