/*
 * Presenter variant that is neither required nor enabled; on confirm or a count change it tells
 * the view to hide the payment and the count rather than show them. Each call checks getView for
 * null, so it does nothing once the view is gone.
 */
package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.payment.PaymentPresenter;
import com.quanonix.ticket.app.presenter.payment.view.PaymentView;

public class MemberCardPresenter extends PaymentPresenter{

    public MemberCardPresenter(PaymentView view) {
        super(view);
    }

    @Override
    public void confirm() {
        if (super.getView() != null) {
            super.getView().hidePayment();
        }
    }

    @Override
    public void applyCount(int count) {
        if (super.getView() != null) {
            super.getView().hideCount(count);
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.hot_sale_member_card;
    }

}
