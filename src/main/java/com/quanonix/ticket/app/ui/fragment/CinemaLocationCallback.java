/*
 * Reacts to the app moving between foreground and background on behalf of the cinema screen.
 * Returning to the foreground reloads the city and location through the fragment. Moving to the
 * background may show a location failure toast, which the fragment's isRefreshing flag gates.
 */
package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.lifecycle.listener.AppStateListener;
import com.quanonix.ticket.common.util.AppUtil;

class CinemaLocationCallback implements AppStateListener {
    final CinemaFragment fragment;

    CinemaLocationCallback(CinemaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForeground() {
        this.fragment.loadCityAndLocation();
    }

    @Override
    public void onBackground() {
        // Show the location failure toast only once while the fragment is visible
        if (this.fragment.isAdded() && !this.fragment.isHidden() && !this.fragment.isRefreshing) {
            AppUtil.getInstance().showToast(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.location_fail_toast));
            // Setting the flag makes later background events skip the toast until isRefreshing is
            // reset.
            this.fragment.isRefreshing = true;
        }
    }
}
