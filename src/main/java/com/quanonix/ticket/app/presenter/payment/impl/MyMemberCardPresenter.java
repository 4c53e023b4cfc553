/*
 * Presenter variant that is required and enabled and mirrors MemberCardPresenter with show calls:
 * confirm shows the payment and applyCount shows the count. Each call checks getView for null
 * first, so nothing happens after the view has been collected.
 */
package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.payment.PaymentPresenter;
import com.quanonix.ticket.app.presenter.payment.view.PaymentView;

public class MyMemberCardPresenter extends PaymentPresenter {

    public MyMemberCardPresenter(PaymentView view) {
        super(view);
    }

    @Override
    public void confirm() {
        if (super.getView() != null) {
            super.getView().showPayment();
        }
    }

    @Override
    public void applyCount(int count) {
        if (super.getView() != null) {
            super.getView().showCount(count);
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getTitleRes() {
        return R.string.my_member_card;
    }

}
