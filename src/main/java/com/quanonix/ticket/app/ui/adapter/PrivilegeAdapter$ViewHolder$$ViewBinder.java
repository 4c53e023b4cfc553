/*
 * Binds a privilege row's holder by walking ten ids in order, each found as a required view in the
 * source and cast to the field it fills. unbind mirrors the same ten fields and nulls them. Until
 * bind runs, every field is null, and after unbind they are null again.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of PrivilegeAdapter.ViewHolder to the row's views by id.
 */
public class PrivilegeAdapter$ViewHolder$$ViewBinder<T extends PrivilegeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // This is the same lp_member_card_num id that the pay tool row's binder looks up, so both row
    // layouts carry a view under that id.
    view = finder.findRequiredView(source, R.id.lp_member_card_num, "field 'lpMemberCardNum'");
    target.lpMemberCardNum = finder.castView(view, R.id.lp_member_card_num, "field 'lpMemberCardNum'");
    view = finder.findRequiredView(source, R.id.lp_member_message_layout, "field 'lpMemberMessageLayout'");
    target.lpMemberMessageLayout = finder.castView(view, R.id.lp_member_message_layout, "field 'lpMemberMessageLayout'");
    view = finder.findRequiredView(source, R.id.lp_activity_name_tv, "field 'lpActivityNameTv'");
    target.lpActivityNameTv = finder.castView(view, R.id.lp_activity_name_tv, "field 'lpActivityNameTv'");
    view = finder.findRequiredView(source, R.id.lp_activity_tag_tv, "field 'lpActivityTagTv'");
    target.lpActivityTagTv = finder.castView(view, R.id.lp_activity_tag_tv, "field 'lpActivityTagTv'");
    view = finder.findRequiredView(source, R.id.lp_activity_tag2_tv, "field 'lpActivityTag2Tv'");
    target.lpActivityTag2Tv = finder.castView(view, R.id.lp_activity_tag2_tv, "field 'lpActivityTag2Tv'");
    view = finder.findRequiredView(source, R.id.lp_normal_message_layout, "field 'lpNormalMessageLayout'");
    target.lpNormalMessageLayout = finder.castView(view, R.id.lp_normal_message_layout, "field 'lpNormalMessageLayout'");
    view = finder.findRequiredView(source, R.id.lp_discount_total_price, "field 'lpDiscountTotalPrice'");
    target.lpDiscountTotalPrice = finder.castView(view, R.id.lp_discount_total_price, "field 'lpDiscountTotalPrice'");
    view = finder.findRequiredView(source, R.id.lp_discount_point_total_price, "field 'lpDiscountPointTotalPrice'");
    target.lpDiscountPointTotalPrice = finder.castView(view, R.id.lp_discount_point_total_price, "field 'lpDiscountPointTotalPrice'");
    view = finder.findRequiredView(source, R.id.lp_pay_tool_only_tv, "field 'lpPayToolOnlyTv'");
    target.lpPayToolOnlyTv = finder.castView(view, R.id.lp_pay_tool_only_tv, "field 'lpPayToolOnlyTv'");
    // The select mark is bound last. A layout lacking lp_select fails here, after all the earlier
    // fields were already assigned.
    view = finder.findRequiredView(source, R.id.lp_select, "field 'select'");
    target.select = finder.castView(view, R.id.lp_select, "field 'select'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.lpMemberCardNum = null;
    target.lpMemberMessageLayout = null;
    target.lpActivityNameTv = null;
    target.lpActivityTagTv = null;
    target.lpActivityTag2Tv = null;
    target.lpNormalMessageLayout = null;
    target.lpDiscountTotalPrice = null;
    target.lpDiscountPointTotalPrice = null;
    target.lpPayToolOnlyTv = null;
    target.select = null;
  }
}
