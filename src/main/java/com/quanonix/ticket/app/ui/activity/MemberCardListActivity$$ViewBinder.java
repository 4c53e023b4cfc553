/*
 * Connects MemberCardListActivity to its layout: bind looks up each required view from the source
 * by id, casts it into the matching activity field, and sets click listeners on four of those
 * views, while unbind clears the fields again. bind must run after the layout is in place, because
 * findRequiredView fails when an id is missing.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class MemberCardListActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.MemberCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup so that a listener can be set on the view just found
    // before the next id is looked up.
    View view;
    view = finder.findRequiredView(source, R.id.ihwrt_tv_name, "field 'ihwrtTvName'");
    target.ihwrtTvName = finder.castView(view, R.id.ihwrt_tv_name, "field 'ihwrtTvName'");
    view = finder.findRequiredView(source, R.id.ihwrt_right_tv, "field 'ihwrtRightTv' and method 'onClickBindMemberCard'");
    target.ihwrtRightTv = finder.castView(view, R.id.ihwrt_right_tv, "field 'ihwrtRightTv'");
    view.setOnClickListener(new MemberCardListBindClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amcl_member_card_list, "field 'amclMemberCardList'");
    target.amclMemberCardList = finder.castView(view, R.id.amcl_member_card_list, "field 'amclMemberCardList'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.ifr_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'refreshButton' and method 'onClickRefreshData'");
    target.refreshButton = finder.castView(view, R.id.ifr_refresh_bt, "field 'refreshButton'");
    view.setOnClickListener(new MemberCardListRefreshClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'errorMessageTv'");
    target.errorMessageTv = finder.castView(view, R.id.ifr_error_message, "field 'errorMessageTv'");
    view = finder.findRequiredView(source, R.id.amcl_apply_bt, "field 'applyBt' and method 'onClickApplyMemberCard'");
    target.applyBt = finder.castView(view, R.id.amcl_apply_bt, "field 'applyBt'");
    view.setOnClickListener(new MemberCardListApplyClickListener(this, target));
    // The back button is looked up only to receive a listener; it has no field, which is why
    // unbind leaves it out.
    view = finder.findRequiredView(source, R.id.ihwrt_bt_back, "method 'onClickBack'");
    view.setOnClickListener(new MemberCardListBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.ihwrtTvName = null;
    target.ihwrtRightTv = null;
    target.amclMemberCardList = null;
    target.refreshLayout = null;
    target.refreshButton = null;
    target.errorMessageTv = null;
    target.applyBt = null;
  }
}
