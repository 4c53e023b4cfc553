/*
 * One shared instance forwards each screen's resume and pause to MobclickAgent. The two calls
 * bracket the time the screen is shown.
 */
package com.quanonix.ticket.common.tracker;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Reports which screen is shown to Umeng analytics.
 */
public class ActivityTracker {
    /**
     * This is created eagerly at class load, so getInstance needs no locking.
     */
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void onActivityResumed(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
