/*
 * Sends a tap on the user screen's user button to onClickUserBtn; the debouncing base class drops
 * taps that arrive before its posted re-enable runs.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserBtnClickListener extends DebouncingOnClickListener {
    final UserFragment target;
    final UserFragment$$ViewBinder binder;

    UserBtnClickListener(UserFragment$$ViewBinder binder, UserFragment userFragment) {
        this.binder = binder;
        this.target = userFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickUserBtn();
    }
}
