/*
 * Handles the ticket pay-info response for ConfirmOrderPresenter. It stores the PayInfoVo and pay
 * tool list, seeds the coupon request price, updates the refund hint, ticket info, coupon entry
 * and warning text, then calls selectPrivilege to choose the default privilege. On failure,
 * retryFlag 3 cancels login and any other flag shows the error.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class TicketPayInfoCallback extends DefaultCallback<PayInfoMo> {

    final ConfirmOrderPresenter presenter;

    TicketPayInfoCallback(ConfirmOrderPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void onPreExecute() {
        if(presenter.isViewAttached()){
            presenter.getView().showLoadingView(false);
        }
    }

    @Override
    public void onSuccess(PayInfoMo payInfoMo) {
        if(presenter.isViewAttached()){
            presenter.payInfo=new PayInfoVo(payInfoMo);
            // ticketOnly can stay true or turn false here, but once false it is never set back
            // from canUseVou.
            if(presenter.ticketOnly) {
                presenter.ticketOnly=presenter.payInfo.canUseVou();
            }
            presenter.payToolList = presenter.payInfo.getPayToolListVo();
            // Uses the last privilege's first ticket privilege price as the coupon request price,
            // with no coupon code; with no privileges the request is left unchanged.
            if (presenter.payInfo.getPrivileges() != null && presenter.payInfo.getPrivileges().size() > 0) {
                presenter.getCouponRequest.setCouponCodeAndPrice(null, presenter.payInfo
                        .getPrivileges().get(presenter.payInfo.getPrivileges().size() - 1)
                        .getTicketInfos().get(0).getTicketPrivilegePrice());
            }
            //是否显示退票文案提示
            presenter.getView().showCanRefund(presenter.payInfo.isRefundable());
            //更新票信息
            presenter.getView().updateTicketInfo(presenter.buildTicketOrderInfo());
            //设置是否能够添加电子券的标志
            if(presenter.ticketOnly){
                //能添加电子券
                presenter.getView().showCoupon(100);
            }else{
                //不能添加电子券
                presenter.getView().showCoupon(101);
            }
            //更新订单提示文案
            presenter.updateAttentionDetail(payInfoMo.warningInfo);
            //选择优惠方案，并同时显示
            presenter.selectPrivilege(-1,  true);
        }
    }

    @Override
    public void onFail(int retryFlag, int code, String info) {
        if(presenter.isViewAttached()){
            if(retryFlag==3){
                presenter.cancelLogin();
            }else {
                presenter.getView().showError(info);
            }
        }
    }
}
