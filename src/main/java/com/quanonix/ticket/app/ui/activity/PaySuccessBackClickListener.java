/*
 * Calls PaySuccessActivity.onClickBackToMain on a click, through its stored target. The
 * DebouncingOnClickListener base skips doClick for clicks arriving before it re-enables itself on
 * the main thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaySuccessBackClickListener extends DebouncingOnClickListener {
    final PaySuccessActivity$$ViewBinder binder;
    final PaySuccessActivity      target;

    PaySuccessBackClickListener(PaySuccessActivity$$ViewBinder binder, PaySuccessActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickBackToMain();
    }
}
