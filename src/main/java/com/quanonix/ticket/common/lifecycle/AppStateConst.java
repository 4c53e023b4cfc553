package com.quanonix.ticket.common.lifecycle;

/**
 * The app states that AppStateManager tells its listeners of (a location fix found or failed),
 * and the key of the data kept for a failure.
 */
public enum AppStateConst {
    /**
     * Listeners get one of the first two; MSG_LOCATION_FAILED only keys data.
     */
    LOCATION_SUCCESS,
    LOCATION_FAILED,
    MSG_LOCATION_FAILED
}
