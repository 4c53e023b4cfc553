/*
 * Receives the version that FeatureManager.checkUpdate asks for and compares its versionCode with
 * the installed one. When the backend's version is newer, it stores that version and registers
 * itself with FeatureManager, and only then shows the switch dialog, so a later button click can
 * still read the stored version.
 */
package com.quanonix.ticket.common.feature;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.biz.model.AppVersionMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppVersionProvider;

/**
 * The answer to an update check, and the callback of the dialog that offers a newer version: its
 * confirm button opens the download address. Only a manual check tells of no newer version or of
 * a failed request.
 */
class UpdateCheckCallback extends DefaultCallback<AppVersionMo> implements SwitchCallback {
    final Activity activity;
    final boolean manual;
    /**
     * This is set only in onSuccess, before the dialog is shown, and onRightClick reads its
     * downloadUrl.
     */
    AppVersionMo version;

    UpdateCheckCallback(Activity activity, boolean manual) {
        this.activity = activity;
        this.manual = manual;
    }

    @Override
    public void onSuccess(AppVersionMo data) {
        // A finishing activity can no longer show a dialog or a toast, so the answer is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // The test is strictly greater: backend 12 against installed 12 counts as up to date and
        // gives the toast on a manual check. A null answer is handled the same way.
        if (data != null && data.versionCode > AppVersionProvider.getVersionCode()) {
            version = data;
            // This replaces the callback of any earlier update dialog.
            FeatureManager.getInstance().updateDialogCallback = this;
            DialogManager.getInstance().createSwitchDialog(activity,
                    activity.getString(R.string.update_found, data.versionName, data.description),
                    activity.getString(R.string.cancel), activity.getString(R.string.update_now), this).show();
        } else if (manual) {
            Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFail(int errorLevel, int errorCode, String message) {
        if (manual && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onRightClick() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl)));
    }
}
