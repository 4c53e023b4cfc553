/*
 * Base for payment-sheet presenters. It holds the view only through a WeakReference so the
 * presenter does not keep it alive, and subclasses reach it through getView, checking for null
 * first.
 */
package com.quanonix.ticket.app.presenter.payment;

import com.quanonix.ticket.app.presenter.payment.view.PaymentView;

import java.lang.ref.WeakReference;

public abstract class PaymentPresenter {

    private WeakReference<PaymentView> viewRef;

    public PaymentPresenter(PaymentView view) {
        viewRef = new WeakReference<>(view);
    }

    public abstract boolean isRequired();

    public abstract boolean isEnabled();

    public abstract int getTitleRes();

    public abstract void confirm();

    public abstract void applyCount(int count);

    public PaymentView getView() {
        return viewRef.get() != null ? viewRef.get() : null;
    }

    public void detachView() {
        viewRef.clear();
        // After this, getView must not be called, since viewRef is then null.
        viewRef = null;
    }

}
