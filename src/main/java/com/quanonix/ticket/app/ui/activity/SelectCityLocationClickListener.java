/*
 * Forwards a debounced tap on the location control of the city selection screen to
 * SelectCityActivity.onClickLocationBtn, ignoring rapid repeats.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCityLocationClickListener extends DebouncingOnClickListener {
    final SelectCityActivity$$ViewBinder binder;
    final SelectCityActivity activity;

    SelectCityLocationClickListener(SelectCityActivity$$ViewBinder binder_, SelectCityActivity target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onClickLocationBtn();
    }
}
