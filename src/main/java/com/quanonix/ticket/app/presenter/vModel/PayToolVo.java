/*
 * Represents one pay option: either a platform tool described by its PayToolMo, or a member card
 * attached through setMemberCardVo. Attaching a card computes the balance text via MemberCardRules
 * and overwrites the model's pay tool name with the card description. canUse starts true and is
 * toggled by PayToolListVo to mark which options are usable, with clone supplying the copies it
 * toggles independently.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.biz.model.PayToolMo;

import java.io.Serializable;

public class PayToolVo implements Serializable {

    private PayToolMo payToolMo;

    private MemberCardVo memberCardVo;
    public String balance;

    public String getPayToolName() {
        return payToolMo.payToolName;
    }

    public String getPayToolId() {
        return payToolMo.payToolId;
    }

    public static final String WEIXIN = "WEIXIN";
    public static final String ALIPAY = "ALIPAY";
    public static final String COUPON_VOUCHER = "COUPON_VOUCHER";
    public static final String XFB = "XFB";
    public static final String ALL_EXPECT_GIFTCARD_RIGHTSCARD = "ALL_EXPECT_GIFTCARD_RIGHTSCARD";
    public static final String CARD = "CARD";
    public static final String ACTIVITYALLCARD = "ACTIVITYALLCARD";
    public static final String ALLOTHER = "ALLOTHER";

    public String getPayToolPlatformType() {
        return payToolMo.payToolPlatformType;
    }

    public PayToolVo(PayToolMo payToolMo) {
        this.payToolMo = payToolMo;
    }

    public MemberCardVo getMemberCardVo() {
        return memberCardVo;
    }

    /**
     * memberCardVo must be non-null. The name is written into the shared PayToolMo, so any other
     * PayToolVo holding the same model sees it too.
     */
    public void setMemberCardVo(MemberCardVo memberCardVo) {
        this.memberCardVo = memberCardVo;

        int payTypeCode = MemberCardRules.getInstance().getPayTypeCodeByCard(memberCardVo);
        this.balance = MemberCardRules.getInstance().buildPayText(memberCardVo.getBalance(), memberCardVo.getConsumeTm(), memberCardVo.getPointDiscount(),payTypeCode);
        payToolMo.payToolName = memberCardVo.getDecription();
    }

    /**
     * Stores values already computed elsewhere without calling MemberCardRules again.
     */
    public void setMemberCardVoAndBalance(MemberCardVo memberCardVo, String balance, String payToolName) {
        this.memberCardVo = memberCardVo;
        this.balance = balance;
        this.payToolMo.payToolName = payToolName;
    }

    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    private boolean canUse = true; //此次是否可用


    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    /**
     * Shallow copy: the model and card are shared, balance is copied, total is not, and canUse
     * starts at true. It does not call super.clone(), so implementing Cloneable is not required.
     */
    @Override
    public PayToolVo clone() {
        PayToolVo payToolVo = new PayToolVo(this.payToolMo);
        payToolVo.setMemberCardVoAndBalance(this.memberCardVo, this.balance, this.getPayToolName());

        return payToolVo;
    }
}
