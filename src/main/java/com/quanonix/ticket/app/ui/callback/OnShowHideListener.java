/*
 * Callback pair reporting the position of an element being shown or hidden.
 */
package com.quanonix.ticket.app.ui.callback;

public interface OnShowHideListener {
    void onShow(int position);
    void onHide(int position);
}
