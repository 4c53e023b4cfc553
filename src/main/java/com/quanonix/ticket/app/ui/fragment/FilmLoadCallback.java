/*
 * App lifecycle listener. Each return to the foreground makes the film fragment refresh its city;
 * going to the background does nothing.
 */
package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.common.lifecycle.listener.AppStateListener;

class FilmLoadCallback implements AppStateListener {
    final FilmFragment fragment;

    FilmLoadCallback(FilmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForeground() {

        fragment.refreshCity();
    }

    @Override
    public void onBackground() {

    }
}
