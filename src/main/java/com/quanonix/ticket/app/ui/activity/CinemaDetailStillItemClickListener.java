/*
 * Click listener bound to an item inside a CinemaDetailActivity.ViewHolder. Unlike the
 * activity-level listeners, it hands the clicked view itself to onClickStillItem after
 * ButterKnife's debouncing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaDetailStillItemClickListener extends DebouncingOnClickListener {
    final CinemaDetailActivity$ViewHolder$$ViewBinder binder;
    final CinemaDetailActivity.ViewHolder holder;
    CinemaDetailStillItemClickListener(CinemaDetailActivity$ViewHolder$$ViewBinder binder, CinemaDetailActivity.ViewHolder target) {
        this.binder = binder;
        this.holder = target;
    }

    @Override
    public void doClick(View p0) {
        holder.onClickStillItem(p0);
    }
}
