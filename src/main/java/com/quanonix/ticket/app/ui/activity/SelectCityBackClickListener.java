/*
 * Forwards a debounced tap on the back control of the city selection screen to
 * SelectCityActivity.onClickBackBtn, ignoring rapid repeats.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCityBackClickListener extends DebouncingOnClickListener {
    final SelectCityActivity$$ViewBinder binder;
    final SelectCityActivity activity;

    SelectCityBackClickListener(SelectCityActivity$$ViewBinder binder_, SelectCityActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickBackBtn();
    }
}
