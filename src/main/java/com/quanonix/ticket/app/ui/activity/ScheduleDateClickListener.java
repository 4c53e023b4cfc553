/*
 * Forwards a debounced tap on a schedule date to the onClickScheduleDate method of a
 * SelectCinemaShowActivtiy.ViewHolder. The tapped view is passed along, so the holder receives the
 * exact date view touched.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScheduleDateClickListener extends DebouncingOnClickListener {
    final SelectCinemaShowActivtiy$ViewHolder$$ViewBinder binder;
    final SelectCinemaShowActivtiy.ViewHolder holder;

    ScheduleDateClickListener(SelectCinemaShowActivtiy$ViewHolder$$ViewBinder binder_, SelectCinemaShowActivtiy.ViewHolder target) {
        binder = binder_;
        holder = target;
    }

    @Override
    public void doClick(View v) {
        holder.onClickScheduleDate(v);
    }
}
