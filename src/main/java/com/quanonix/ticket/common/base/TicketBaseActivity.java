/*
 * Base activity for the app's screens. On create it makes sure the application's one-time
 * initialize step has run and tells the push manager the app started. Resume and pause are
 * reported to the activity tracker. The static isForeground flag is set on any resume and cleared
 * on stop only when the system no longer lists the app's process as foreground.
 */
package com.quanonix.ticket.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.quanonix.ticket.common.push.PushManager;
import com.quanonix.ticket.common.tracker.ActivityTracker;

import java.util.List;

public class TicketBaseActivity extends AppCompatActivity {

    /**
     * Shared by all instances and read without synchronization.
     */
    public static boolean isForeground;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers processes where the application's onCreate skipped initialize, because the
        // process name did not match the package name or the setup threw.
        if(!TicketBaseApplication.getInstance().isInitialized()){
            TicketBaseApplication.getInstance().initialize();
        }
        PushManager.getInstance().onAppStart();
    }

    /**
     * The layout's toolbar, holding the screen's own header views, becomes the action bar.
     */
    protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        ActivityTracker.getInstance().onActivityResumed(this);

        if (!isForeground) {
            isForeground = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked on stop because another activity of the app may already be in front; the flag
        // drops only when no foreground process of this package remains.
        if (!isAppInForeground()) {
            isForeground = false;
        }
    }

    /**
     * Scans the running processes for one whose name equals the package name and whose importance
     * is foreground. A null process list counts as background.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
