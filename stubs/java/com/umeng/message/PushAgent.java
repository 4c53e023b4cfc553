package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push: no push service is reached and no message arrives.
 */
public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void enable() {
    }

    public void disable() {
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type) {
    }

    public void removeAlias(String alias, String type) {
    }
}
