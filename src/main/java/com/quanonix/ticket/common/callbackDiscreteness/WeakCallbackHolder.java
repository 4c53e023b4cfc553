/*
 * Pairs a weak reference with a CallbackRegistry, so callers dispatch message codes to annotated
 * methods without a Handler.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import java.lang.ref.WeakReference;

public class WeakCallbackHolder<T> {
    private WeakReference<T> target;
    private CallbackRegistry<T> invoker;

    public WeakCallbackHolder(T object) {
        target = new WeakReference<>(object);
        invoker = new CallbackRegistry<>(object);
    }

    public void dispatch(final int messageWhat, final Object data) {
        invoker.invoke(messageWhat, data);
    }

    /**
     * Clears only this holder's reference; dispatch goes through the registry's own weak
     * reference.
     */
    public void release() {
        target.clear();
        target = null;
    }
}
