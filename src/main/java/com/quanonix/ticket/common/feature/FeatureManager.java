package com.quanonix.ticket.common.feature;

import android.app.Activity;
import android.content.Context;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.biz.order.impl.UpdateServiceImpl;
import com.quanonix.ticket.biz.service.UpdateService;

/**
 * The app's update check. The backend's newest version for the app's channel is compared with the
 * installed one: a newer one is offered in a dialog; otherwise a check asked for by the user says
 * the app is up to date, or that the request failed, and the automatic one at start says nothing.
 */
public class FeatureManager {
    /**
     * Created eagerly; updateDialogCallback lives on this one instance between checks.
     */
    private static final FeatureManager INSTANCE = new FeatureManager();

    /**
     * The callback of the last update dialog, kept here since the dialog holds it only weakly.
     */
    SwitchCallback updateDialogCallback;

    public static FeatureManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing to set up at app start: the update service is found when a check runs.
     */
    public void init(Context context) {
    }

    /**
     * The check when the main screen opens.
     */
    public void init(Activity activity, boolean manual) {
        // Checks at once; manual decides if "up to date" and failures are shown.
        checkUpdate(activity, manual);
    }

    public void checkUpdate(Activity activity, boolean manual) {
        UpdateService service = (UpdateService) ShawshankServiceManager.getSafeShawshankService(
                UpdateService.class.getName(), UpdateServiceImpl.class.getName());
        // The activity's hashCode is the mode; each check gets a fresh callback with its activity
        // and flag.
        service.checkUpdate(activity.hashCode(), activity.getString(R.string.config_channel_code),
                new UpdateCheckCallback(activity, manual));
    }
}
