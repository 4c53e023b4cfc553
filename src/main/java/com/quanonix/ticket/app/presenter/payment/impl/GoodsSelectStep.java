/*
 * Describes a required, hidden payment step where goods must be chosen: it cannot be skipped, is
 * not final and needs no payment. buildNextState lets the flow continue only when the selected
 * list is non-empty; otherwise it adds a tip asking the user to pick goods. Both button texts are
 * the same confirm label, and the step code is CODE_CONFIRM.
 */
package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.app.presenter.payment.PayStepInfo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.HashMap;
import java.util.List;

public class GoodsSelectStep implements PayStepInfo {

    @Override
    public String getConfirmText() {
        return "确定";
    }

    @Override
    public String getSkipText() {
        return "确定";
    }

    @Override
    public boolean isSkipAllowed() {
        return false;
    }

    @Override
    public HashMap<String, Object> buildNextState(List<GoodVo> selectedList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!AppUtil.getInstance().isEmpty2(selectedList)) {
            hashMap.put(CAN_GO_TO_NEXT, true);
        } else {
            hashMap.put(CAN_GO_TO_NEXT, false);
            hashMap.put(NOT_GO_NEXT_TIP, "请选择卖品!");
        }
        return hashMap;
    }

    @Override
    public int getStepCode() {
        return CODE_CONFIRM;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public int getStepType() {
        // Returns the literal 302, the same value as CODE_PAY_CARD_ALT.
        return 302;
    }

    @Override
    public boolean isRequiredStep() {
        return true;
    }

    @Override
    public boolean isFinalStep() {
        return false;
    }

    @Override
    public boolean needsPayment() {
        return false;
    }

}
