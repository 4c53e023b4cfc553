/*
 * Sends a tap on the user screen's member-card control to onClickUserMemberCard; the debouncing
 * base class drops taps that arrive before its posted re-enable runs.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserMemberCardClickListener extends DebouncingOnClickListener {
    final UserFragment target;
    final UserFragment$$ViewBinder binder;

    UserMemberCardClickListener(UserFragment$$ViewBinder binder, UserFragment userFragment) {
        this.binder = binder;
        this.target = userFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onClickUserMemberCard();
    }
}
