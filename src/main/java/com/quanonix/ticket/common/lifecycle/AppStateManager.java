/*
 * Lazily created singleton that keeps a list of foreground and background listeners and a keyed
 * store of app-state data. Each listener is added once and notified in insertion order. Every
 * notify copies the list first, so a listener can add or remove listeners during its callback
 * without breaking the loop. All list access synchronizes on the list itself.
 */
package com.quanonix.ticket.common.lifecycle;

import com.quanonix.ticket.common.lifecycle.listener.AppStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppStateManager {

    private static AppStateManager instance;
    private ArrayList<AppStateListener> listeners = new ArrayList<>();
    private final Map<Object, Object> appStateData = new HashMap<>();

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized AppStateManager getInstance() {
        if (instance == null) {
            instance = new AppStateManager();
        }
        return instance;
    }

    public void addListener(AppStateListener listener) {
        synchronized (listeners) {
            // A listener already present, by equals, is not added again.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(AppStateListener listener) {
        synchronized (listeners) {
            // Removing a listener that is not present does nothing.
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public void notifyForeground() {
        synchronized (listeners) {
            List<AppStateListener> targetListeners = new ArrayList<>();
            // The copy lets a listener remove itself from inside its callback. The lock is
            // reentrant, so that call does not block on the same thread.
            for (AppStateListener l : listeners) {
                targetListeners.add(l);
            }
            for (AppStateListener l : targetListeners) {
                l.onForeground();
            }
        }
    }

    public void notifyBackground() {
        synchronized (listeners) {
            List<AppStateListener> targetListeners = new ArrayList<>();
            // Same copy-then-call pattern as notifyForeground, with callbacks run while the lock
            // is held.
            for (AppStateListener l : listeners) {
                targetListeners.add(l);
            }
            for (AppStateListener l : targetListeners) {
                l.onBackground();
            }
        }
    }

    /**
     * The data kept for an app state (e.g. the location failure message), or null.
     */
    public Object getAppStateData(Object key) {
        synchronized (appStateData) {
            return appStateData.get(key);
        }
    }
}
