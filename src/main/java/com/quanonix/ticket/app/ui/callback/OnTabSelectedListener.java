/*
 * Callback that receives the index of the newly selected tab.
 */
package com.quanonix.ticket.app.ui.callback;

public interface OnTabSelectedListener {
    void onTabSelected(int index);
}
