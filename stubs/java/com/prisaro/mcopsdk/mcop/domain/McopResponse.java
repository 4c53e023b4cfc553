package com.prisaro.mcopsdk.mcop.domain;

import org.json.JSONObject;

/**
 * Stand-in for the MCOP gateway SDK: the gateway's answer, read from the envelope
 * {"ret", "msg", "t", "data"}, or the transport failure that kept it from arriving.
 */
public class McopResponse {
    public static final String SUCCESS = "SUCCESS";
    public static final String SESSION_EXPIRED = "FAIL_SYS_SESSION_EXPIRED";
    public static final String EXPIRED_REQUEST = "FAIL_SYS_EXPIRED_REQUEST";
    public static final String NETWORK_ERROR = "FAIL_SYS_NETWORK_ERROR";
    public static final String SYSTEM_ERROR = "FAIL_SYS_ERROR";
    public static final String SDK_ERROR = "FAIL_SYS_SDK_ERROR";

    private final String retCode;
    private final String retMsg;
    private final String data;

    public McopResponse(String retCode, String retMsg, String data) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.data = data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public boolean isApiSuccess() {
        return SUCCESS.equals(retCode);
    }

    public boolean isSessionInvalid() {
        return SESSION_EXPIRED.equals(retCode);
    }

    public boolean isNetworkError() {
        return NETWORK_ERROR.equals(retCode);
    }

    public boolean isSystemError() {
        return SYSTEM_ERROR.equals(retCode);
    }

    public boolean isExpiredRequest() {
        return EXPIRED_REQUEST.equals(retCode);
    }

    public boolean isMcopSdkError() {
        return SDK_ERROR.equals(retCode);
    }

    /**
     * The envelope's data object, or null when it had none.
     */
    public JSONObject getDataJsonObject() {
        if (data == null) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (Exception e) {
            return null;
        }
    }
}
