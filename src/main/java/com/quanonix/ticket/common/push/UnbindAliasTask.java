/*
 * Runnable counterpart of the bind task. On the push worker thread it removes the given alias and
 * type through the push agent for the manager's context, printing any exception instead of
 * propagating it.
 */
package com.quanonix.ticket.common.push;

import com.umeng.message.PushAgent;

class UnbindAliasTask implements Runnable{
    final PushManager manager;
    final String alias;
    final String type;

    UnbindAliasTask(PushManager manager, String alias, String type){
        this.manager = manager;
        this.alias = alias;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            PushAgent mPushAgent = PushAgent.getInstance(manager.context);
            mPushAgent.removeAlias(alias, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
