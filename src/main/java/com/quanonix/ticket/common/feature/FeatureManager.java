package com.quanonix.ticket.common.feature;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanonix.ticket.R;

/**
 * The app's update check. The gateway offers no newer version, so a check asked for by the user
 * says the app is up to date and the automatic one at start says nothing.
 */
public class FeatureManager {
    private static final FeatureManager INSTANCE = new FeatureManager();

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up at app start: there is no update service to connect to.
     */
    public void init(Context context) {
    }

    /**
     * The check when the main screen opens.
     */
    public void init(Activity activity, boolean manual) {
        checkUpdate(activity, manual);
    }

    public void checkUpdate(Activity activity, boolean manual) {
        if (manual && activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
        }
    }
}
