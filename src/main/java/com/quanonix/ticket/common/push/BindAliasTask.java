/*
 * Runnable that PushManager posts to add a push alias on its background thread. It reads the
 * manager's context only when it runs, and it prints any exception from the push SDK instead of
 * propagating it.
 */
package com.quanonix.ticket.common.push;

import com.umeng.message.PushAgent;

/**
 * 绑定用户任务
 */
class BindAliasTask implements Runnable{
    final PushManager manager;
    final String alias;
    final String type;

    BindAliasTask(PushManager manager, String alias, String type){
        this.manager = manager;
        this.alias = alias;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            PushAgent mPushAgent = PushAgent.getInstance(manager.context);
            mPushAgent.addAlias(alias, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
