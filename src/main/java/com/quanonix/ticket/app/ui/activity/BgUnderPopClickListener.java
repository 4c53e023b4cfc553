/*
 * Calls PersonalInfoActivity.onClickBgUnderPopVuew on a click. The method name is used as it
 * stands. The DebouncingOnClickListener base skips doClick for clicks that arrive before it
 * re-enables itself on the main thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BgUnderPopClickListener extends DebouncingOnClickListener {
    final PersonalInfoActivity$$ViewBinder binder;
    final PersonalInfoActivity      target;

    BgUnderPopClickListener(PersonalInfoActivity$$ViewBinder binder, PersonalInfoActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickBgUnderPopVuew();
    }
}
