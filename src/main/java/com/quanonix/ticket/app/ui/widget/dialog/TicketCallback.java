package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * Ticket Callback
 */

public interface TicketCallback {
    /**
     * on Confirm.
     */
    void onConfirm();

    /**
     * Select Item.
     */
    void onItemSelected(int position);

    /**
     * Whether the dialog may be dismissed.
     *
     * @return true to dismiss the dialog.
     */
    boolean canDismiss();

    /**
     * bind card.
     */
    void onBindCard();

    /**
     * Get selected text.
     *
     * @return the text to show as price, or null to keep it.
     */
    String getSelectedText();

}
