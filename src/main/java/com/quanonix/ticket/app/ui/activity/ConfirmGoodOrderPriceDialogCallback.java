/*
 * Relays a payment dialog's events to the ConfirmGoodOrderActivity presenter. A selected row picks
 * the pay tool at that position, and dismissal submits the order. The summary text is built from
 * the presenter's parameter map through MemberCardRules.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.ui.widget.dialog.TicketCallback;

import java.util.Map;

class ConfirmGoodOrderPriceDialogCallback implements TicketCallback {
    final ConfirmGoodOrderActivity activity;
    ConfirmGoodOrderPriceDialogCallback(ConfirmGoodOrderActivity target) {
        this.activity = target; 
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public boolean canDismiss() {
        // Every dismissal submits the order, and true is always returned.
        activity.presenter.submitOrder();
        return true;
    }

    @Override
    public void onItemSelected(int position) {
        activity.presenter.selectPayToolAt(position);
    }

    @Override
    public void onBindCard() {

    }

    @Override
    public String getSelectedText() {
        // The map must hold a String under totalPrice and pointDiscount and an Integer under
        // consumeTimes and type; otherwise the casts below throw ClassCastException.
        Map<String,Object> memberInfo = activity.presenter.buildParams();
        if (memberInfo != null) {
            return MemberCardRules.getInstance().buildPayText((String) memberInfo.get("totalPrice"),
                    (Integer) memberInfo.get("consumeTimes"),(String) memberInfo.get("pointDiscount"),
                    (Integer) memberInfo.get("type"));
        } else {
            // A null map yields an empty summary, not null.
            return "";
        }
    }

}
