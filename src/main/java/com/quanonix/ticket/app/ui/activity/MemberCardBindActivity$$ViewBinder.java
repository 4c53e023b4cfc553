/*
 * Wires the member-card binding screen: bind looks up each view in source through the ButterKnife
 * Finder, casts it into the matching field of the target activity, and attaches click listeners to
 * five views. Two of those five, the back button and the location layout, have no field. unbind
 * clears the fields again. bind needs the views to already exist in source, because every lookup
 * uses findRequiredView, which fails with the given description when an id is missing. Each
 * listener is built from this binder and the target, so clicks reach the activity through those
 * listener classes.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class MemberCardBindActivity$$ViewBinder<T extends MemberCardBindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each setOnClickListener call therefore acts
   * on whichever view was found just before it, so a lookup must not be moved between a find and
   * its listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, failing with the quoted description if it is absent, then
    // casts it to the field's declared type, such as TextView for ihbTvName.
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.amcb_location_tv, "field 'amcbLocationTv'");
    target.amcbLocationTv = finder.castView(view, R.id.amcb_location_tv, "field 'amcbLocationTv'");
    view = finder.findRequiredView(source, R.id.amcb_cinema_tv, "field 'amcbCinemaTv'");
    target.amcbCinemaTv = finder.castView(view, R.id.amcb_cinema_tv, "field 'amcbCinemaTv'");
    // The description names both the field and the click method, so an error for a missing
    // amcb_cinema_layout mentions both. The listener is set on the found view, which is the same
    // object stored in the field.
    view = finder.findRequiredView(source, R.id.amcb_cinema_layout, "field 'amcbCinemaLayout' and method 'onClickMBCCinemaLayout'");
    target.amcbCinemaLayout = finder.castView(view, R.id.amcb_cinema_layout, "field 'amcbCinemaLayout'");
    view.setOnClickListener(
      new MemberCardBindCinemaClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amcb_member_card_num, "field 'amcbMemberCardNum'");
    target.amcbMemberCardNum = finder.castView(view, R.id.amcb_member_card_num, "field 'amcbMemberCardNum'");
    view = finder.findRequiredView(source, R.id.amcb_password, "field 'amcbPassword'");
    target.amcbPassword = finder.castView(view, R.id.amcb_password, "field 'amcbPassword'");
    // The id amcb_name fills the field ambcName, and the description strings use that field name,
    // so renaming the field means updating both strings.
    view = finder.findRequiredView(source, R.id.amcb_name, "field 'ambcName'");
    target.ambcName = finder.castView(view, R.id.amcb_name, "field 'ambcName'");
    view = finder.findRequiredView(source, R.id.amcb_id, "field 'amcbId'");
    target.amcbId = finder.castView(view, R.id.amcb_id, "field 'amcbId'");
    view = finder.findRequiredView(source, R.id.amcb_phone, "field 'amcbPhone'");
    target.amcbPhone = finder.castView(view, R.id.amcb_phone, "field 'amcbPhone'");
    view = finder.findRequiredView(source, R.id.amcb_apply_layout, "field 'amcbApplyLayout'");
    target.amcbApplyLayout = finder.castView(view, R.id.amcb_apply_layout, "field 'amcbApplyLayout'");
    view = finder.findRequiredView(source, R.id.iaobl_card_tip_tv, "field 'iaoblCardTipTv'");
    target.iaoblCardTipTv = finder.castView(view, R.id.iaobl_card_tip_tv, "field 'iaoblCardTipTv'");
    view = finder.findRequiredView(source, R.id.iaobl_card_bt, "field 'iaoblCardBt' and method 'onClickApply'");
    target.iaoblCardBt = finder.castView(view, R.id.iaobl_card_bt, "field 'iaoblCardBt'");
    view.setOnClickListener(
      new MemberCardBindApplyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amcb_member_name_layout, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.amcb_member_name_layout, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.amcb_mobile_layout, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.amcb_mobile_layout, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.amcb_idcard_layout, "field 'idcard'");
    target.idcard = finder.castView(view, R.id.amcb_idcard_layout, "field 'idcard'");
    view = finder.findRequiredView(source, R.id.amcb_ensure, "field 'ensureBt' and method 'onClickEnsureBind'");
    target.ensureBt = finder.castView(view, R.id.amcb_ensure, "field 'ensureBt'");
    view.setOnClickListener(
      new MemberCardBindEnsureClickListener(this, target));
    // The back button and the location layout are looked up only to receive listeners. Neither has
    // a field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(
      new MemberCardBindBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amcb_location_layout, "method 'onClickMBCLocationLayout'");
    view.setOnClickListener(
      new MemberCardBindLocationClickListener(this, target));
  }

  /**
   * Nulls each of the sixteen fields assigned in bind, in the same order. Listeners attached in
   * bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.amcbLocationTv = null;
    target.amcbCinemaTv = null;
    target.amcbCinemaLayout = null;
    target.amcbMemberCardNum = null;
    target.amcbPassword = null;
    target.ambcName = null;
    target.amcbId = null;
    target.amcbPhone = null;
    target.amcbApplyLayout = null;
    target.iaoblCardTipTv = null;
    target.iaoblCardBt = null;
    target.memberName = null;
    target.mobile = null;
    target.idcard = null;
    target.ensureBt = null;
  }
}
