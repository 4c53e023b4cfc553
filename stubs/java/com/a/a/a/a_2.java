package com.a.a.a;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the obfuscated MVP library's base presenter (its class {@code com.a.a.a.a}, named
 * a_2 here because a package has that name). It holds the attached view weakly. The short names
 * are those of the obfuscated library: {@code a(V)} attaches, {@code a()} is getView,
 * {@code b()} isViewAttached and {@code a(boolean)} detaches; the plain names that presenters and
 * views use for the same calls lead to them.
 */
public abstract class a_2<V> {
    private WeakReference<V> viewRef;

    public void a(V view) {
        viewRef = new WeakReference<V>(view);
    }

    public V a() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean b() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Detaches the view, whether or not the presenter is kept for a new one.
     */
    public void a(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public void attachView(V view) {
        a(view);
    }

    public V getView() {
        return a();
    }

    public boolean isViewAttached() {
        return b();
    }

    public void detachView(boolean retainInstance) {
        a(retainInstance);
    }

    public void detach(boolean retainInstance) {
        a(retainInstance);
    }

    public void release(boolean retainInstance) {
        a(retainInstance);
    }

    public void destroy(boolean retainInstance) {
        a(retainInstance);
    }

    public void onDestroy(boolean retainInstance) {
        a(retainInstance);
    }

    public void onFinish(boolean retainInstance) {
        a(retainInstance);
    }

    public void onFinishing(boolean retainInstance) {
        a(retainInstance);
    }

    public void onHiddenChanged(boolean retainInstance) {
        a(retainInstance);
    }

    public void setStopped(boolean retainInstance) {
        a(retainInstance);
    }

    public void setActive(boolean retainInstance) {
        a(retainInstance);
    }

    public void setRunning(boolean retainInstance) {
        a(retainInstance);
    }
}
