package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * Switch callback.
 */

public interface SwitchCallback {
    /**
     * Left button Clicked.
     */
    void onLeftClick();

    /**
     * Right button Clicked.
     */
    void onRightClick();
}
