package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.quanonix.ticket.R;
import com.quanonix.ticket.testing.BackendTestBase;
import com.quanonix.ticket.testing.TestBackend;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update check against the backend's newest version: at the main screen's start and in 我的 → 设置. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends BackendTestBase {
    /** The main screen logged out leaves logins waiting on LoginManager: the next class gets a clean one. */
    @AfterClass
    public static void loggedOutAfter() {
        TestBackend.loggedOut();
    }

    /** The settings, as the user tab of the main screen opens them. */
    private static SettingActivity settings() {
        MainActivity main = MeFlowTest.main("110100").get();
        click(main, R.id.fu_setting_layout);
        return open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theCheckSaysWhenTheInstalledVersionIsTheNewest() {
        server.publishVersion(1, "1.0", "首个版本", "http://www.stub.invalid/app/ticket-1.0.apk");
        SettingActivity setting = settings();
        click(setting, R.id.as_update_layout);
        TestBackend.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The start offers it; the settings' check too, and its confirm opens the download address. */
    @Test
    public void aNewerVersionIsOfferedAtTheStartAndInTheSettings() {
        server.publishVersion(2, "1.1", "选座更快", "http://www.stub.invalid/app/ticket-1.1.apk");
        SettingActivity setting = settings();
        TestBackend.waitFor(() -> "发现新版本 1.1\n选座更快".equals(dialogMessage()));
        Dialog atStart = ShadowDialog.getLatestDialog();
        click(setting, R.id.as_update_layout);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != atStart);
        assertEquals("发现新版本 1.1\n选座更快", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.psd_right).performClick();
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.stub.invalid/app/ticket-1.1.apk", download.getDataString());
    }
}
