package com.quanonix.ticket.app.presenter.extras;

/**
 * Keys of the extras that presenters hand on to the screens they open.
 */
public class IntentKeys {
    /**
     * Extra key for the selected activity; the screen that sends it and the screen that reads it
     * must use this same string.
     */
    public static final String SELECT_ACTIVITY = "selectActivity";
}
