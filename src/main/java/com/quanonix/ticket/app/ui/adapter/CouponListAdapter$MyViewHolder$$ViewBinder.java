/*
 * Binds a coupon row: bind finds seven views by id in source and stores them in the view holder
 * target, and unbind nulls all seven.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of CouponListAdapter.MyViewHolder to the row's views by id.
 */
public class CouponListAdapter$MyViewHolder$$ViewBinder<T extends CouponListAdapter.MyViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source; for the five cast fields, castView
   * also throws when the view's type does not fit.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The first and last views are stored as plain View without castView, so their fields accept
    // any view type; the other five are cast to their fields' types.
    view = finder.findRequiredView(source, R.id.lc_coupon_first_view, "field 'lcCouponFirstView'");
    target.lcCouponFirstView = view;
    view = finder.findRequiredView(source, R.id.lc_coupon_last_view, "field 'lcCouponLastView'");
    target.lcCouponLastView = view;
    view = finder.findRequiredView(source, R.id.lc_coupon_name_num, "field 'lcCouponNameNum'");
    target.lcCouponNameNum = finder.castView(view, R.id.lc_coupon_name_num, "field 'lcCouponNameNum'");
    view = finder.findRequiredView(source, R.id.lc_coupon_has_use, "field 'lcCouponHasUse'");
    target.lcCouponHasUse = finder.castView(view, R.id.lc_coupon_has_use, "field 'lcCouponHasUse'");
    view = finder.findRequiredView(source, R.id.lc_coupon_describe, "field 'lcCouponDescribe'");
    target.lcCouponDescribe = finder.castView(view, R.id.lc_coupon_describe, "field 'lcCouponDescribe'");
    view = finder.findRequiredView(source, R.id.lc_coupon_canuse_date, "field 'lcCouponCanUseDate'");
    target.lcCouponCanUseDate = finder.castView(view, R.id.lc_coupon_canuse_date, "field 'lcCouponCanUseDate'");
    view = finder.findRequiredView(source, R.id.lc_coupon_expired, "field 'lcCouponExpired'");
    target.lcCouponExpired = finder.castView(view, R.id.lc_coupon_expired, "field 'lcCouponExpired'");
  }

  /**
   * Drops the holder's references only; the views are left as they are.
   */
  @Override public void unbind(T target) {
    target.lcCouponFirstView = null;
    target.lcCouponLastView = null;
    target.lcCouponNameNum = null;
    target.lcCouponHasUse = null;
    target.lcCouponDescribe = null;
    target.lcCouponCanUseDate = null;
    target.lcCouponExpired = null;
  }
}
