/*
 * Callback that receives the new index when an index changes.
 */
package com.quanonix.ticket.app.ui.callback;

public interface OnIndexChangeListener {
    void onIndexChanged(int index);
}
