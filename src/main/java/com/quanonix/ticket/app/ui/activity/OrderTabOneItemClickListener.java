/*
 * Opens an order detail from a list item click. It passes 1 and the clicked position to
 * MyOrdersActivity.openOrderDetail, so the third row gives openOrderDetail(1, 2).
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class OrderTabOneItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrdersActivity activity;

	OrderTabOneItemClickListener(MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
		activity.openOrderDetail(1, i);
	}
}
