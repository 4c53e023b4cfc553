/*
 * Relays a dialog's events to the ConfirmGoodOrderActivity presenter. A selected item goes to
 * selectTempPrivilege, and dismissal confirms it through confirmPrivilege. Bind-card requests go
 * to gotoBindCard, while onConfirm does nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.TicketCallback;

class ConfirmGoodOrderDialogCallback implements TicketCallback {
    final ConfirmGoodOrderActivity activity;
    ConfirmGoodOrderDialogCallback(ConfirmGoodOrderActivity target) {
        this.activity = target; 
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public boolean canDismiss() {
        // Dismissing the dialog always confirms the current choice first. Returning true then lets
        // the dismissal proceed every time.
        activity.presenter.confirmPrivilege();
        return true;
    }

    @Override
    public void onItemSelected(int position) {
        activity.presenter.selectTempPrivilege(position);
    }

    @Override
    public void onBindCard() {
        activity.presenter.gotoBindCard();
    }

    @Override
    public String getSelectedText() {
        // Returns null rather than building a summary text for this dialog.
        return null;
    }

}
