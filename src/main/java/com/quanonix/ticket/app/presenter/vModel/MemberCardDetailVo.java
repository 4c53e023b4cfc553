/*
 * Read-only view over a MemberCardPreFabricatedDetailMo. Each getter returns the matching model
 * field exactly as stored, so amounts, dates and flags stay strings and are never parsed here.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;

public class MemberCardDetailVo {
    /**
     * validDate : 预制卡有效时间
     * cardCost : 预制卡售价
     * membershipFee : 预制卡会费
     * minInAmt : 最小充值金额
     * canChargeFlg : 是否能充值标识
     * cardNumber : 会员卡卡号
     * usePolicyId : 使用策略id
     */

    private MemberCardPreFabricatedDetailMo detailMo;

    /**
     * The model is needed by every getter; a null detailMo makes each of them throw
     * NullPointerException.
     */
    public MemberCardDetailVo(MemberCardPreFabricatedDetailMo detailMo) {
        this.detailMo = detailMo;
    }

    public String getValidDate() {
        return detailMo.validDate;
    }

    public String getCardCost() {
        return detailMo.cardCost;
    }

    public String getMembershipFee() {
        return detailMo.membershipFee;
    }

    public String getMinInAmt() {
        return detailMo.minInAmt;
    }

    public String getCanChargeFlg() {
        // Returns the raw flag string; callers decide what its values mean.
        return detailMo.canChargeFlg;
    }

    public String getCardNumber() {
        return detailMo.cardNumber;
    }

    public String getUsePolicyId() {
        return detailMo.usePolicyId;
    }
}
