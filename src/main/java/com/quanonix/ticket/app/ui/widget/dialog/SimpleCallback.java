package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * simple callback.
 */

public interface SimpleCallback {
    /**
     * do action.
     */
    void onAction();
}
