package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * The newest published version of the app: its version code, name, a short description and the
 * address to download it from.
 */
public class AppVersionMo implements Serializable {
    /**
     * An int, so versions compare by number; versionName is only text.
     */
    public int versionCode;
    public String versionName;
    public String description;
    public String downloadUrl;
}
