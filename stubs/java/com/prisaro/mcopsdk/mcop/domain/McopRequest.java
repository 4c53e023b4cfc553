package com.prisaro.mcopsdk.mcop.domain;

/**
 * Stand-in for the MCOP gateway SDK: one gateway call (API name, version, whether it needs a
 * session, and the JSON body).
 */
public class McopRequest {
    private String apiName;
    private String version;
    private boolean needLogin;
    private String data = "{}";

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
