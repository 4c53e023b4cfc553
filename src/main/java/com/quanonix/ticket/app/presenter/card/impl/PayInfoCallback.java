/*
 * Handles the goods pay-info response for ConfirmGoodOrderPresenter. It wraps the model in
 * PayInfoVo, stores it and its pay tool list on the presenter, updates the refund hint, loading
 * state and warning text, then lets selectPrivilege choose the default privilege and pay tool.
 * Failures close the screen for retryFlag 3 and show the message otherwise.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class PayInfoCallback extends DefaultCallback<PayInfoMo> {

    final ConfirmGoodOrderPresenter presenter;

    PayInfoCallback(ConfirmGoodOrderPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void onPreExecute() {
        if(presenter.isViewAttached()){
            presenter.getView().loadingPayInfo();
        }
    }

    @Override
    public void onSuccess(PayInfoMo payInfoMo) {
        if(presenter.isViewAttached()){
            // payInfo and payToolList must be set before selectPrivilege runs, since it reads
            // both.
            presenter.payInfo=new PayInfoVo(payInfoMo);
            presenter.payToolList = presenter.payInfo.getPayToolListVo();
            //是否显示退票文案提示
            presenter.getView().showCanRefund(presenter.payInfo.isRefundable());
            //隐藏加载动画
            presenter.getView().cancelLoading();
            //更新订单提示文案
            presenter.refreshAttention(payInfoMo.warningInfo);
            //选择优惠方案，并同时显示
            presenter.selectPrivilege(-1,  true);
        }
    }

    @Override
    public void onFail(int retryFlag, int code, String info) {
        if(presenter.isViewAttached()){
            if(retryFlag==3){
                presenter.getView().justBack();
                //退出当前界面
            }else {
                presenter.getView().payInfoFail(info);
            }
        }
    }
}
