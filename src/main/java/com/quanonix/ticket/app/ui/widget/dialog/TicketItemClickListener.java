/*
 * Reports a tapped payment row to the callback, then refreshes the price text from the callback's
 * answer.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TicketItemClickListener implements AdapterView.OnItemClickListener{
    final DialogManager dialogManager;
    final TicketCallback callback;
    final TextView tvPrice;

    TicketItemClickListener(DialogManager dialogManager, TicketCallback ticketCallback, TextView textView) {
        this.dialogManager = dialogManager;
        this.callback = ticketCallback;
        this.tvPrice = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callback.onItemSelected(position);
        // This is asked after onItemSelected. A null result keeps the shown price, while an empty
        // string clears it.
        String temp = callback.getSelectedText();
        if (null != temp) {
            tvPrice.setText(temp);
        }
    }
}
