/*
 * Abstract application base that keeps the single instance and the config in statics and runs the
 * app's one-time setup. A subclass must call setInstanceAndConfig before super.onCreate, or
 * onCreate throws. Setup runs in onCreate only in the process whose name equals the package name;
 * elsewhere TicketBaseActivity calls initialize when isInitialized is false. initialize sets the
 * flag first, lets the subclass apply the config, and then configures the network SDK, the
 * Shawshank manager, push, features and the app initializer, in that order.
 */
package com.quanonix.ticket.common.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.prisaro.movie.shawshank.utils.ShawshankLog;
import com.quanonix.ticket.common.feature.FeatureManager;
import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.push.PushManager;
import com.quanonix.ticket.common.shawshank.ShawshankManager;
import com.quanonix.ticket.common.util.AppInitializer;
import com.quanonix.ticket.common.util.AppVersionProvider;
import com.quanonix.ticket.common.util.StringUtil;

public abstract class TicketBaseApplication extends Application {

    private static final String TAG = TicketBaseApplication.class.getSimpleName();
    private static TicketBaseApplication sInstance;
    private static AppConfig sConfig;
    private boolean initialized = false;

    public boolean isInitialized() {
        return initialized;
    }

    public static TicketBaseApplication getInstance() {
        return sInstance;
    }

    protected void setInstanceAndConfig(TicketBaseApplication application, AppConfig config) {
        sInstance = application;
        sConfig = config;
    }

    @Override
    public void onCreate() {
        // Both statics must already be set by the subclass. The exception message shows which of
        // the two is null.
        if (sInstance == null || sConfig == null) {
            throw new IllegalStateException("wrong state: sInstance: " + sInstance + " sConfig: " + sConfig);
        }
        super.onCreate();
        // Any exception from the process lookup or from initialize is caught and dropped here, so
        // onCreate still returns normally.
        try {
            final String currentProcessName = getCurrentProcessName(this);
            if (StringUtil.isEqual(getPackageName(), currentProcessName)) {//仅在正常进程中进行初始化
                initialize();
            }
        } catch (Exception unused) {
        }
    }

    public void initialize() {
        // The flag is set before any step runs, so a failure later in this method does not make
        // TicketBaseActivity call initialize again.
        initialized = true;
        AppLogger.refreshEnabled();
        AppLogger.debug(TAG, " sConfig:" + sConfig);
        // The subclass hook runs before the SDKs read sConfig's fields.
        applyConfig(sConfig);
        // Mcop gets the configured channel, base URL, app version and security key before the
        // other managers start.
        Mcop mcop = Mcop.instance(sInstance, sConfig.channelCode);
        mcop.setOuterBaseUrl(sConfig.apiUrl);
        mcop.setAppVersion(AppVersionProvider.getVersionName());
        mcop.setSecurityAppKey(sConfig.securityAppKey);
        ShawshankManager.getInstance().init(this, sConfig.channelCode);
        ShawshankLog.switchLog(false);
        PushManager.getInstance().init(sInstance);
        PushManager.getInstance().enable();

        FeatureManager.getInstance().init(sInstance);
        AppInitializer.getInstance().init();
    }

    /**
     * Matches this process's pid against the running-process list and returns null when no entry
     * matches. A null list throws here, and onCreate's catch absorbs that, skipping initialize.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Called at the start of initialize with the stored config.
     */
    public abstract void applyConfig(AppConfig config);

}
