/*
 * Callback that receives the index of the selected item.
 */
package com.quanonix.ticket.app.ui.callback;

public interface OnSelectionListener {
    void onSelected(int index);
}
