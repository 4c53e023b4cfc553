/*
 * Callback that receives the new value after a count changes.
 */
package com.quanonix.ticket.app.ui.callback;

public interface OnCountChangeListener {
    void onCountChanged(int toValue);

}
