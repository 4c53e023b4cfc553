package com.quanonix.ticket.app.base;

import android.content.Context;

import com.quanonix.ticket.R;

/**
 * The settings shipped with the app (res/values/config.xml). The JVM system property
 * {@code ticket.apiUrl}, when set, replaces the gateway's address.
 */
public class AppConfig extends com.quanonix.ticket.common.base.AppConfig {
    public static final String API_URL_PROPERTY = "ticket.apiUrl";
    private static AppConfig instance;
    private final Context context;

    /**
     * "Y" shows the guide pages on first use.
     */
    public String appStatus;
    /**
     * The number of guide pages.
     */
    public int retryCount;
    /**
     * "Y" shows the hot films as a gallery.
     */
    public String checkFlag;
    /**
     * "Y" shows the hot films as a nine-grid, unless checkFlag is "Y".
     */
    public String updateFlag;

    private AppConfig(Context context) {
        this.context = context;
        channelCode = context.getString(R.string.config_channel_code);
        securityAppKey = context.getString(R.string.config_security_app_key);
        // When the system property is set, it wins over config_api_url.
        apiUrl = System.getProperty(API_URL_PROPERTY, context.getString(R.string.config_api_url));
        appStatus = context.getString(R.string.config_app_status);
        // Read as an integer resource, so config_retry_count must be declared as an integer.
        retryCount = context.getResources().getInteger(R.integer.config_retry_count);
        checkFlag = context.getString(R.string.config_check_flag);
        updateFlag = context.getString(R.string.config_update_flag);
    }

    public static synchronized AppConfig getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is kept per application context, compared by identity. A different context
        // builds a new instance with its own resources.
        if (instance == null || instance.context != app) {
            instance = new AppConfig(app);
        }
        return instance;
    }
}
