/*
 * Click listener that forwards each debounced click to ActivityDetailActivity.onClickBackBtn. It
 * keeps the binder and target it was built with, and it ignores the clicked view.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityDetailBackClickListener extends DebouncingOnClickListener {
    final ActivityDetailActivity$$ViewBinder binder;
    final ActivityDetailActivity activity;
    ActivityDetailBackClickListener(ActivityDetailActivity$$ViewBinder binder, ActivityDetailActivity target) {
        this.binder = binder;
        this.activity = target;
    }

    @Override
    public void doClick(View p0) {
        activity.onClickBackBtn();
    }
}
