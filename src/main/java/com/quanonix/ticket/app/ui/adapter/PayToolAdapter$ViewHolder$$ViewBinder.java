/*
 * Wires a payment tool row's holder. bind runs through eleven ids, finding each required view in
 * the source and casting it to its field's type, so one missing or mistyped view stops binding
 * with that field named in the message. Fields earlier in the list are already set when that
 * happens. unbind sets the same eleven fields to null, after which the holder must be bound again
 * before use.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of PayToolAdapter.ViewHolder to the row's views by id.
 */
public class PayToolAdapter$ViewHolder$$ViewBinder<T extends PayToolAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup, so each field takes its value right
    // after its own findRequiredView, before the variable is overwritten.
    view = finder.findRequiredView(source, R.id.lp_pay_tool_layout, "field 'toolLayout'");
    target.toolLayout = finder.castView(view, R.id.lp_pay_tool_layout, "field 'toolLayout'");
    view = finder.findRequiredView(source, R.id.lp_pay_tool_name_tv, "field 'payToolTv'");
    target.payToolTv = finder.castView(view, R.id.lp_pay_tool_name_tv, "field 'payToolTv'");
    view = finder.findRequiredView(source, R.id.lp_member_card_num, "field 'memberCardNumTv'");
    target.memberCardNumTv = finder.castView(view, R.id.lp_member_card_num, "field 'memberCardNumTv'");
    view = finder.findRequiredView(source, R.id.lp_balance_lab, "field 'balanceLabTv'");
    target.balanceLabTv = finder.castView(view, R.id.lp_balance_lab, "field 'balanceLabTv'");
    view = finder.findRequiredView(source, R.id.lp_balance_tv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.lp_balance_tv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.lp_pay_tool_name_layout, "field 'payToolNormalLayout'");
    target.payToolNormalLayout = finder.castView(view, R.id.lp_pay_tool_name_layout, "field 'payToolNormalLayout'");
    view = finder.findRequiredView(source, R.id.lp_pay_tool_name_normal_tv, "field 'payToolNormalTv'");
    target.payToolNormalTv = finder.castView(view, R.id.lp_pay_tool_name_normal_tv, "field 'payToolNormalTv'");
    view = finder.findRequiredView(source, R.id.lp_cant_use, "field 'cantUse'");
    target.cantUse = finder.castView(view, R.id.lp_cant_use, "field 'cantUse'");
    view = finder.findRequiredView(source, R.id.lp_pay_icon, "field 'payIcon'");
    target.payIcon = finder.castView(view, R.id.lp_pay_icon, "field 'payIcon'");
    view = finder.findRequiredView(source, R.id.lp_line, "field 'line'");
    // line is declared as a plain View, so the found view is stored as it is, without castView.
    target.line = view;
    view = finder.findRequiredView(source, R.id.lp_select_image, "field 'btSelectImage'");
    target.btSelectImage = finder.castView(view, R.id.lp_select_image, "field 'btSelectImage'");
  }

  /**
   * Nulls every field bound above so the holder keeps no reference to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.toolLayout = null;
    target.payToolTv = null;
    target.memberCardNumTv = null;
    target.balanceLabTv = null;
    target.balanceTv = null;
    target.payToolNormalLayout = null;
    target.payToolNormalTv = null;
    target.cantUse = null;
    target.payIcon = null;
    target.line = null;
    target.btSelectImage = null;
  }
}
