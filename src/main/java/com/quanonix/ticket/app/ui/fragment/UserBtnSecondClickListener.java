/*
 * Sends a tap on a second user-screen control to onClickUserBtn, the same handler as
 * UserBtnClickListener, so both controls behave identically.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserBtnSecondClickListener extends DebouncingOnClickListener {
    final UserFragment target;
    final UserFragment$$ViewBinder binder;

    UserBtnSecondClickListener(UserFragment$$ViewBinder binder, UserFragment userFragment) {
        this.binder = binder;
        this.target = userFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickUserBtn();
    }
}
