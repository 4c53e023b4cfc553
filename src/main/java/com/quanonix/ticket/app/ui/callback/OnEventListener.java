/*
 * Generic event callback; each caller decides the number and meaning of params.
 */
package com.quanonix.ticket.app.ui.callback;

public interface OnEventListener {
    void onEvent(Object... params);
}
