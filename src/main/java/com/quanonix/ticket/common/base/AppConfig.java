/*
 * Carries channel code, app key and API URL; protected fields are filled by subclasses or
 * same-package code.
 */
package com.quanonix.ticket.common.base;

public class AppConfig {

    protected String channelCode;
    protected String securityAppKey;
    protected String apiUrl;

    @Override
    public String toString() {
        return "channelCode: " + channelCode + " securityAppKey: " + " apiUrl:" + apiUrl;
    }

}
