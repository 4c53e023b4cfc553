/*
 * Receives the create-goods-order result for ConfirmGoodOrderPresenter. Success marks the card
 * password as valid and either keeps an unpaid order or opens the success page. Failure either
 * reports the payment failure and opens the order detail, or, for two card password codes on a
 * grade A card, clears the password state and calls submitPayment again, which then prompts for
 * the password.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class OrderCallback extends DefaultCallback<OrderResultMo> {
    final ConfirmGoodOrderPresenter presenter;

    OrderCallback(ConfirmGoodOrderPresenter presenter){
        this.presenter=presenter;
    }
    @Override
    public void onPreExecute() {
        if(presenter.isViewAttached()) {
            presenter.getView().ordering();
        }
    }

    @Override
    public void onSuccess(OrderResultMo orderResultMo) {
        super.onSuccess(orderResultMo);
        // Unlike the failure path, success does not check isViewAttached before touching the
        // presenter's privilege.
        if(presenter.privilege.getCardInfo()!=null) {
            presenter.privilege.getCardInfo().setPassIsUnExpired(true);
        }
        // An order created but not yet paid is kept for refreshPayState, so it is not submitted
        // again.
        if(orderResultMo.orderSuccessNotPayYet){
            presenter.orderResult =orderResultMo;
        }else {
            presenter.gotoSuccess(orderResultMo.orderId);
        }
    }

    @Override
    public void onFail(int retryFlag, int code, String info) {
        if (presenter.isViewAttached()) {
            //需要跳转到我的订单页面
            if(retryFlag==-200){
                // With retryFlag -200, info holds an order id and a message joined by "|":
                // "123|paid" shows "paid" and opens order 123.
                String args[] = info.split("\\|");
                if(args.length > 1) {
                    presenter.getView().payFail(args[1]);
                } else {
                    presenter.getView().payFail(null);
                }
                if(args.length > 0){
                    presenter.gotoOrderDetail(args[0]);
                }
            }else{
                //会员卡密码失效，跳转到重新输入密码界面
                if(code== 2260 || code== 2206){
                    if(presenter.privilege.getCardInfo()!=null
                            && "A".equals(presenter
                            .privilege.getCardInfo().getGradeType())){
                        presenter.privilege.getCardInfo().setPassIsUnExpired(false);
                        presenter.privilege.getCardInfo().setRememberPass(false);
                        presenter.submitPayment();
                    }
                }
                presenter.getView().createTicketOrderFail(info);
            }
        }
    }
}
