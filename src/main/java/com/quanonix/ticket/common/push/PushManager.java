/*
 * Singleton wrapper around the Umeng push agent. init must be called first to store the context;
 * enable, disable and onAppStart do nothing until then. bindUser and unbindUser queue alias tasks
 * on a dedicated HandlerThread, and each task reads the stored context when it runs. The worker
 * thread starts in the constructor and is never stopped here.
 */
package com.quanonix.ticket.common.push;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.quanonix.ticket.common.log.AppLogger;

/**
 * 友盟推送封装
 */
public class PushManager {
    private static PushManager instance;

    private static final String TAG = PushManager.class.getSimpleName();
    /**
     * Package-visible so the alias tasks can read it; it stays null until init.
     */
    Context context;
    private final static String DEFAULT_VALUE = "";

    private HandlerThread workerThread = new HandlerThread("push_bg_thread");
    private Handler handler;

    private PushManager(){
        // The thread must be started before getLooper is called so the Handler has a running
        // looper to post to.
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    public static synchronized PushManager getInstance(){
        if(instance == null){
            instance = new PushManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName(DEFAULT_VALUE);
    }

    /**
     * 启动
     */
    public void enable(){
        if(null != context) {
            AppLogger.debug(TAG, "enable deviceToken: " + getDeviceToken());
            PushAgent.getInstance(context).enable();
        }
    }

    /**
     * 关闭
     */
    public void disable(){
        if(null != context) {
            PushAgent.getInstance(context).disable();
        }
    }

    public void onAppStart() {
        if (null != context) {
            AppLogger.debug(TAG, "onAppStart deviceToken: " + getDeviceToken());
            PushAgent.getInstance(context).onAppStart();
        }
    }

    /**
     * 注册码
     */
    public String getDeviceToken(){
        return UmengRegistrar.getRegistrationId(context);
    }

    /**
     * 绑定用户
     */
    public void bindUser(String alias){
        // Uses the shared default as the alias type.
        bindUser(alias, DEFAULT_VALUE);
    }

    /**
     * 绑定用户
     */
    public void bindUser(String alias, String type){
        AppLogger.debug(TAG, "bindUser deviceToken: " + getDeviceToken());
        // Posting keeps the SDK call off the caller's thread. All tasks run one at a time on the
        // single worker looper, in posting order, so a bind followed by an unbind executes in that
        // order.
        handler.post(new BindAliasTask(this, alias, type));
    }

    /**
     * 取消绑定用户
     */
    public void unbindUser(String alias){
        unbindUser(alias, DEFAULT_VALUE);
    }

    /**
     * 取消绑定用户
     */
    public void unbindUser(String alias, String type){
        // Queued on the same worker as bindUser, so it runs after any bind posted earlier.
        handler.post(new UnbindAliasTask(this, alias, type));
    }
}
