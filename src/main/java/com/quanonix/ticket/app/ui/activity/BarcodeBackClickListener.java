/*
 * Calls BarcodeActivity.onClickBack on a click, through the target stored at construction. The
 * DebouncingOnClickListener base drops clicks that come in before it re-enables itself on the main
 * thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BarcodeBackClickListener extends DebouncingOnClickListener {
    final BarcodeActivity$$ViewBinder binder;
    final BarcodeActivity      target;

    BarcodeBackClickListener(BarcodeActivity$$ViewBinder binder, BarcodeActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickBack();
    }
}
