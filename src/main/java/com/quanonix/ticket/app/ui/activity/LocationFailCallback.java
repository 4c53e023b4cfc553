/*
 * Shows the location_fail_toast message for SelectCinemaShowActivtiy when the app moves to the
 * background while the activity's loginStateChecked flag is false. Moving to the foreground does
 * nothing.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.lifecycle.listener.AppStateListener;
import com.quanonix.ticket.common.util.AppUtil;

class LocationFailCallback implements AppStateListener {
    final SelectCinemaShowActivtiy activity;

    LocationFailCallback(SelectCinemaShowActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {
        if (!activity.loginStateChecked) {
            AppUtil.getInstance().showToast(activity, activity.getResources().getString(R.string.location_fail_toast));
            // Setting the shared flag right after the toast means later background events skip the
            // toast while the flag stays true.
            activity.loginStateChecked = true;
        }
    }
}
