/*
 * Connects the success screen's layout to its fields. bind finds the title and four detail text
 * views and casts them into the target. It then attaches debounced click listeners that send the
 * back and confirm buttons to onClickBack and onClickEnsure. unbind nulls the five fields and
 * leaves both listeners on their views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class MemberCardRechargeSuccessActivity$$ViewBinder<T extends MemberCardRechargeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view missing from the layout makes findRequiredView fail with the quoted description, so
    // binding stops at the first absent id.
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.amcrs_member_card_num_tv, "field 'amcrsMemberCardNumTv'");
    target.amcrsMemberCardNumTv = finder.castView(view, R.id.amcrs_member_card_num_tv, "field 'amcrsMemberCardNumTv'");
    view = finder.findRequiredView(source, R.id.amcrs_member_user_tv, "field 'amcrsMemberUserTv'");
    target.amcrsMemberUserTv = finder.castView(view, R.id.amcrs_member_user_tv, "field 'amcrsMemberUserTv'");
    view = finder.findRequiredView(source, R.id.amcrs_recharge_money_tv, "field 'amcrsRechargeMoneyTv'");
    target.amcrsRechargeMoneyTv = finder.castView(view, R.id.amcrs_recharge_money_tv, "field 'amcrsRechargeMoneyTv'");
    view = finder.findRequiredView(source, R.id.amcrs_balance_tv, "field 'amcrsBalanceTv'");
    target.amcrsBalanceTv = finder.castView(view, R.id.amcrs_balance_tv, "field 'amcrsBalanceTv'");
    // These two buttons are bound only for clicks, so no target field holds them and unbind does
    // not touch them.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.amcrs_ensure_bt, "method 'onClickEnsure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEnsure();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.amcrsMemberCardNumTv = null;
    target.amcrsMemberUserTv = null;
    target.amcrsRechargeMoneyTv = null;
    target.amcrsBalanceTv = null;
  }
}
