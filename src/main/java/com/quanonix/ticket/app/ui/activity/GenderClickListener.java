/*
 * Calls PersonalInfoActivity.onClickGenderBtn on a click. The DebouncingOnClickListener base skips
 * doClick for any click that arrives before it has re-enabled itself on the main thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GenderClickListener extends DebouncingOnClickListener {
    final PersonalInfoActivity$$ViewBinder binder;
    final PersonalInfoActivity      target;

    GenderClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickGenderBtn();
    }
}
