/*
 * Moves the code pager to the clicked tab. The tab's page index is passed to selectPage and then
 * to viewpagerCode.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

class TicketTabClickListener implements android.view.View.OnClickListener {
	final MyOrderDetailActivity activity;
	final MyOrderDetailActivity.ViewHolder holder;

	TicketTabClickListener(MyOrderDetailActivity activity, MyOrderDetailActivity.ViewHolder holder) {
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Each tab view must carry an Integer tag. A null tag throws when unboxed.
		int i = ((Integer) view.getTag()).intValue();
		activity.selectPage(i);
		holder.viewpagerCode.setCurrentItem(i);
	}
}
