/*
 * Calls MyOrdersActivity.onClickHasBuy on a click. The DebouncingOnClickListener base skips
 * doClick for clicks arriving before it re-enables itself on the main thread.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HasBuyClickListener extends DebouncingOnClickListener {
	final MyOrdersActivity$$ViewBinder binder;
	final MyOrdersActivity target;

	HasBuyClickListener(MyOrdersActivity$$ViewBinder binder,
			MyOrdersActivity target) {
		super();
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		target.onClickHasBuy();
	}
}
