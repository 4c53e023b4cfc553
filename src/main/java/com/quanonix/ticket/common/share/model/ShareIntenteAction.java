package com.quanonix.ticket.common.share.model;

/**
 * A share platform to register, with its keys.
 */
public class ShareIntenteAction {
    /**
     * Names the platform; appKey and appSecret are the keys registered for it.
     */
    public String platformName;
    public String appKey;
    public String appSecret;
}
