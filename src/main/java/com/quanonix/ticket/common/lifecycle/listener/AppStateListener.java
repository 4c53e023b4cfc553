/*
 * Callbacks AppStateManager calls when the app enters foreground or background.
 */
package com.quanonix.ticket.common.lifecycle.listener;

public interface AppStateListener {

    void onForeground();

    void onBackground();
}
