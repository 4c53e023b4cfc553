package com.quanonix.ticket.common;

/**
 * Holds app-wide constants; only static members are declared.
 */
public class AppConstants {

    /**
     * Base package name of the app.
     */
    public static final String BASE_PACKAGE = "com.quanonix.ticket";

}
