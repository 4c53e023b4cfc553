package com.quanonix.ticket.app.base;

import com.quanonix.ticket.common.base.AppConfig;
import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * The app's Application: hands the shipped settings to the base before it sets everything up.
 */
public class TicketApplication extends TicketBaseApplication {

    public static TicketApplication getInstance() {
        return (TicketApplication) TicketBaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        // The instance and the shipped config are set before super.onCreate(), so getInstance()
        // and the config are ready while the base sets up.
        setInstanceAndConfig(this, com.quanonix.ticket.app.base.AppConfig.getInstance(this));
        super.onCreate();
    }

    @Override
    public void applyConfig(AppConfig config) {
    }
}
