/*
 * Lists the show and hide callbacks that payment presenters call on their view.
 */
package com.quanonix.ticket.app.presenter.payment.view;

public interface PaymentView {

    void showPayment();

    void showCount(int count);

    void hidePayment();

    void hideCount(int count);

}
