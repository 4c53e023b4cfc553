/*
 * Callback pair reporting that a range, identified by type and key, was set or cleared.
 */
package com.quanonix.ticket.app.ui.callback;

public interface OnRangeChangeListener {
    void onRangeSet(int type, int key);
    void onRangeCleared(int type, int key);
}
