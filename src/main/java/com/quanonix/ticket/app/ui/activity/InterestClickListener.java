/*
 * Calls PersonalInfoActivity.onClickInterestBtn on a click, through its stored target. The
 * DebouncingOnClickListener base skips doClick for clicks arriving before it re-enables itself on
 * the main thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InterestClickListener extends DebouncingOnClickListener {
    final PersonalInfoActivity$$ViewBinder binder;
    final PersonalInfoActivity      target;

    InterestClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickInterestBtn();
    }
}
