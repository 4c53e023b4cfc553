/*
 * Connects the pay tool dialog to the order presenter: a row tap selects the pay tool at that
 * position, dismissal confirms it, and the summary text comes from the presenter's pay extras.
 */
package com.quanonix.ticket.app.ui.activity;

import java.util.Map;

import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.ui.widget.dialog.TicketCallback;

class ConfirmOrderPriceDialogListener implements TicketCallback {
	final ConfirmOrderActivity activity;
	
	ConfirmOrderPriceDialogListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public boolean canDismiss() {
		activity.presenter.confirmPayTool();
		return true;
	}

	@Override
	public void onItemSelected(int position) {
		activity.presenter.selectPayTool(position);
	}

	@Override
	public void onBindCard() {
	}
	
	@Override
	public String getSelectedText() {
		Map<String, Object> map = activity.presenter.getPayExtras();
		if (map != null) {
			// The map must hold consumeTimes and type as Integer values; the casts and unboxing
			// need both keys present.
			return MemberCardRules.getInstance().buildPayText((String)map.get("totalPrice"), ((Integer)map.get("consumeTimes")).intValue(), 
					(String)map.get("pointDiscount"), ((Integer)map.get("type")).intValue());
		}else{
			// With no extras the summary is an empty string rather than null.
			return "";
		}
	}
}
