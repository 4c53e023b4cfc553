package com.prisaro.mcopsdk.mcop.intf;

import android.content.Context;

import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;
import com.prisaro.mcopsdk.mcop.domain.McopRequest;
import com.prisaro.mcopsdk.xstate.XState;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the MCOP gateway SDK's client: holds the gateway's base URL and the session, and
 * builds calls from request objects. A call to {@code instance(Context, ttid)} (the app's set-up
 * and each Shawshank request) binds it to that context's application.
 */
public class Mcop {
    private static Mcop instance;

    Context context;
    String ttid;
    String outerBaseUrl;
    String appVersion;
    String securityAppKey;

    private Mcop(Context context) {
        bind(context);
    }

    public static synchronized Mcop instance(Context context) {
        if (instance == null) {
            instance = new Mcop(context);
        }
        return instance;
    }

    public static synchronized Mcop instance(Context context, String ttid) {
        Mcop mcop = instance(context);
        mcop.bind(context);
        mcop.ttid = ttid;
        return mcop;
    }

    private void bind(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != this.context) {
            this.context = app;
            XState.init(app);
        }
    }

    public void setOuterBaseUrl(String outerBaseUrl) {
        this.outerBaseUrl = outerBaseUrl;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSecurityAppKey(String securityAppKey) {
        this.securityAppKey = securityAppKey;
    }

    /**
     * Keeps the session id and the token that can later be exchanged for a new session id.
     */
    public void registerSessionInfo(String sid, String tid) {
        XState.setSession(sid, tid);
    }

    /**
     * Replaces the session id and keeps the token.
     */
    public void registerSessionInfo(String sid) {
        XState.setSession(sid, null);
    }

    public void logout() {
        XState.clearSession();
    }

    public McopBuilder build(McopRequest request, String ttid) {
        return new McopBuilder(this, request, ttid);
    }

    /**
     * Reads the object's public instance fields: API_NAME, VERSION and NEED_LOGIN route the call,
     * the other non-null ones form its JSON body.
     */
    public McopBuilder build(IMcopDataObject dataObject, String ttid) {
        McopRequest request = new McopRequest();
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        try {
            for (Field field : dataObject.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = field.get(dataObject);
                String name = field.getName();
                if ("API_NAME".equals(name)) {
                    request.setApiName((String) value);
                } else if ("VERSION".equals(name)) {
                    request.setVersion((String) value);
                } else if ("NEED_LOGIN".equals(name)) {
                    request.setNeedLogin(Boolean.TRUE.equals(value));
                } else if (value != null) {
                    body.add(name, gson.toJsonTree(value));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read request " + dataObject, e);
        }
        request.setData(body.toString());
        return new McopBuilder(this, request, ttid);
    }
}
