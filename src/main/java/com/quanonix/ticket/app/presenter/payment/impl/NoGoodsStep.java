/*
 * Describes an optional, visible, final payment step that needs payment and can be skipped with a
 * button saying no goods are needed. buildNextState always allows moving on and ignores the
 * selected list, so an empty selection is accepted here. Its step code is CODE_SKIP and its type
 * is CODE_PAY_CARD.
 */
package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.app.presenter.payment.PayStepInfo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.HashMap;
import java.util.List;

public class NoGoodsStep implements PayStepInfo {

    @Override
    public String getConfirmText() {
        return "确定";
    }

    @Override
    public String getSkipText() {
        return "不需要卖品";
    }

    @Override
    public boolean isSkipAllowed() {
        return true;
    }

    @Override
    public HashMap<String, Object> buildNextState(List<GoodVo> selectedList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(CAN_GO_TO_NEXT, true);
        return hashMap;
    }

    @Override
    public int getStepCode() {
        return CODE_SKIP;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getStepType() {
        return CODE_PAY_CARD;
    }

    @Override
    public boolean isRequiredStep() {
        return false;
    }

    @Override
    public boolean isFinalStep() {
        return true;
    }

    @Override
    public boolean needsPayment() {
        return true;
    }

}
