/*
 * Callback that receives the position of a newly selected page.
 */
package com.quanonix.ticket.app.ui.callback;

public interface OnPageSelectedListener {
    void onPageSelected(int position);
}
