/*
 * Passes each row tap in the cinema list straight to SelectCinemaShowActivtiy.onCinemaItemSelected
 * with all four arguments. Unlike the click listeners beside it, it applies no debouncing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SelectCinemaItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCinemaShowActivtiy$$ViewBinder binder;
    final SelectCinemaShowActivtiy activity;

    SelectCinemaItemClickListener(SelectCinemaShowActivtiy$$ViewBinder binder_, SelectCinemaShowActivtiy target) {
        binder = binder_;
        activity = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onCinemaItemSelected(parent, view, position, id);
    }
}
