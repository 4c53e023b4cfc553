/*
 * Binds the five view fields of CouponAdapter.ViewHolder for ButterKnife. bind finds each id in
 * the source and casts it, and unbind nulls the same fields.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView throw with the quoted field in its message.
     * acSelectImage is cast to whatever type the holder declares for it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ac_coupon_name, "field 'acCouponName'");
        target.acCouponName = finder.castView(view, R.id.ac_coupon_name, "field 'acCouponName'");
        view = finder.findRequiredView(source, R.id.ac_coupon_number, "field 'acCouponNumber'");
        target.acCouponNumber = finder.castView(view, R.id.ac_coupon_number, "field 'acCouponNumber'");
        view = finder.findRequiredView(source, R.id.ac_coupon_detail, "field 'acCouponDetail'");
        target.acCouponDetail = finder.castView(view, R.id.ac_coupon_detail, "field 'acCouponDetail'");
        view = finder.findRequiredView(source, R.id.ac_coupon_bindcard, "field 'acCouponBindCard'");
        target.acCouponBindCard = finder.castView(view, R.id.ac_coupon_bindcard, "field 'acCouponBindCard'");
        view = finder.findRequiredView(source, R.id.ac_select_image, "field 'acSelectImage'");
        target.acSelectImage = finder.castView(view, R.id.ac_select_image, "field 'acSelectImage'");
    }

    /**
     * Nulls every field bind set, dropping the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.acCouponName = null;
        target.acCouponNumber = null;
        target.acCouponDetail = null;
        target.acCouponBindCard = null;
        target.acSelectImage = null;
    }
}
