/*
 * Handler that routes each message to the target's HandlerCallback methods through a
 * CallbackRegistry. It uses msg.what as the code and msg.obj as the appended argument. Messages
 * run on the given looper, or on the constructing thread's looper for the one-argument
 * constructor.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T> extends Handler {
    private WeakReference<T> target;
    private CallbackRegistry<T> invoker;

    public WeakHandler(T object) {
        super();
        target = new WeakReference<>(object);
        invoker = new CallbackRegistry<>(object);
    }

    public WeakHandler(Looper looper, T object) {
        super(looper);
        target = new WeakReference<>(object);
        invoker = new CallbackRegistry<>(object);
    }

    @Override
    public void handleMessage(Message msg) {
        invoker.invoke(msg.what, msg.obj);
    }

    public void release() {
        target.clear();
        target = null;
    }
}
