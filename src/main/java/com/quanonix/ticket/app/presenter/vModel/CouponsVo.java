/*
 * Wraps a list of CouponMo as CouponVo objects and merges them with another coupon list. The merge
 * drops any of this object's coupons whose coupon code already appears in the other list.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponsVo implements Serializable{

    /**
     * A null or empty input leaves couponVos as an empty list rather than null. The field
     * initializer runs before this body, so the list exists even though it is declared further
     * down.
     */
    public CouponsVo(List<CouponMo> couponMos){
        if(!AppUtil.getInstance().isEmpty2(couponMos)){
            for(CouponMo couponMo : couponMos) {
                couponVos.add(new CouponVo(couponMo));
            }
        }
    }

    private ArrayList<CouponVo> couponVos = new ArrayList<>();

    public ArrayList<CouponVo> getCouponVos(){
        return couponVos;
    }

    /**
     * The result starts with every item of mCouponVos and then appends each of this object's
     * coupons whose code is not already there. For example, given [A, B] with own [B, C], the
     * result is [A, B, C]. Duplicates inside mCouponVos are kept, and a null coupon code on this
     * side throws.
     */
    public ArrayList<CouponVo> addAlldifferentCoupons(ArrayList<CouponVo> mCouponVos) {

        ArrayList<CouponVo> addedCoupons = new ArrayList<>();

        addedCoupons.addAll(mCouponVos);

        for (CouponVo couponVo : couponVos) {

            boolean isDifferrentCoupon = true;

            for (CouponVo tempCoupon :  mCouponVos) {
                if(couponVo.getCouponCode().equals(tempCoupon.getCouponCode())){
                    isDifferrentCoupon = false;
                    break;
                }
            }

            if(isDifferrentCoupon){
                addedCoupons.add(couponVo);
            }
        }

        return addedCoupons;
    }
}
