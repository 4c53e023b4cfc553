/*
 * Forwards taps on the login cinema list to LoginCinemaChooseActivity.onOptionItemSelected,
 * passing the adapter view, row view, position and id unchanged.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 功能：影院列表项点击事件
 */
class LoginCinemaItemClickListener implements AdapterView.OnItemClickListener {
    final /* synthetic */ LoginCinemaChooseActivity$$ViewBinder binder;
    final /* synthetic */ LoginCinemaChooseActivity             activity;

    LoginCinemaItemClickListener(LoginCinemaChooseActivity$$ViewBinder loginCinemaChooseActivity$$ViewBinder, LoginCinemaChooseActivity loginCinemaChooseActivity) {
        this.binder = loginCinemaChooseActivity$$ViewBinder;
        this.activity = loginCinemaChooseActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // This listener does not debounce, so every item click reaches the activity, including
        // rapid repeats.
        this.activity.onOptionItemSelected(adapterView, view, i, j);
    }
}
