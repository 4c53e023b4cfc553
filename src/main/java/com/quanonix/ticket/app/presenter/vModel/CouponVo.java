/*
 * Wraps a CouponMo for display, passing its fields through getters. The status string is read as
 * one of a few fixed codes. canUse, isBlankOut and isRedeemed each compare status with a single
 * constant, so at most one of them is true, and all three are false for a null or unrecognised
 * status.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CouponMo;

import java.io.Serializable;

public class CouponVo implements Serializable{

    private static final String BLANK_OUT = "BLANK_OUT";
    private static final String NORMAL = "NORMAL";
    private static final String REDEEMED = "REDEEMED";

    private CouponMo couponMo;
    /**
     * The model is kept as given. Every getter dereferences it, so a null model fails on the first
     * getter call.
     */
    public CouponVo(CouponMo mo){
        couponMo = mo;
    }

    public String getCouponCode(){
        return couponMo.couponCode;
    }

    public String getName(){
        return couponMo.name;
    }

    public String getUsePolicyDesc(){
        return couponMo.usePolicyDesc;
    }

    public String getWarning(){
        return couponMo.warning;
    }

    public String getExpireTime(){
        return couponMo.expireTime;
    }

    public String getCouponType(){
        return couponMo.type;
    }

    public String getBindCardNumber(){
        return couponMo.bindCardNumber;
    }

    public String getSeqId(){
        return couponMo.seqId;
    }

    /**
     * Only the NORMAL status counts as usable; every other status, null included, gives false.
     */
    public boolean canUse(){
        return NORMAL.equals(couponMo.status);
    }

    private static final String  UNUSABLE = "UNUSABLE";

    public boolean isBlankOut(){
        return BLANK_OUT.equals(couponMo.status);
    }

    public boolean isRedeemed(){
        return REDEEMED.equals(couponMo.status);
    }
}
