/*
 * Receives the pay info fetched by applyMemberCard and turns its payTools into the presenter's
 * payToolList, which onPayToolSelected and pay then read. The view shows a loading state, then
 * either the pay methods with none selected or the error message. Each hook updates the view
 * before calling the superclass.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;

class PayToolCallback extends DefaultCallback<PayInfoMo> {
    
    final MemberCardConfirmOrderPresenter presenter;

    PayToolCallback(MemberCardConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreExecute() {
        if (presenter.isViewAttached()) {
            presenter.getView().loadingPayTool();
        }
        super.onPreExecute();
    }
    
    @Override
    public void onFail(int errCode, int tag, String errMsg) {
        if (presenter.isViewAttached()) {
            presenter.getView().loadingPayToolFail(errMsg);
        }
        super.onFail(errCode, tag, errMsg);
    }

    @Override
    public void onSuccess(PayInfoMo result) {
        presenter.payToolList = new PayToolListVo(result.payTools);
        if (presenter.isViewAttached()) {
            // -1 is passed as the position so that no pay tool is marked as selected right after a
            // load.
            presenter.getView().initPayMethods(presenter.payToolList.getListPayToolVo(), -1);
        }
        super.onSuccess(result);
    }
}
