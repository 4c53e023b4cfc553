/*
 * Dismisses the codesDialog of MyOrderDetailActivity on a click. As a plain View.OnClickListener,
 * it dismisses on every click with no debouncing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	final MyOrderDetailActivity activity;

	DismissClickListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.codesDialog.dismiss();
	}
}
