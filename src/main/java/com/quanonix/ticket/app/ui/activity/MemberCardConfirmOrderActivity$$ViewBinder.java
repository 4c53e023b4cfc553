/*
 * Connects MemberCardConfirmOrderActivity's views to its fields and handlers. bind finds each view
 * by resource id under source, casts it into the matching field on target, and attaches listener
 * objects built from this binder and target to the pay-method list, the back button and the ensure
 * button. unbind then nulls the ten view fields that bind filled.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class MemberCardConfirmOrderActivity$$ViewBinder<T extends MemberCardConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. ButterKnife's findRequiredView throws if the id is
    // absent from source, so a layout missing any of these views fails here rather than later with
    // a null field. The quoted text only labels that error.
    View view;
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.amcco_cinema_name, "field 'amccoCinemaName'");
    target.amccoCinemaName = finder.castView(view, R.id.amcco_cinema_name, "field 'amccoCinemaName'");
    view = finder.findRequiredView(source, R.id.amcco_member_card_name, "field 'amccoMemberCardName'");
    target.amccoMemberCardName = finder.castView(view, R.id.amcco_member_card_name, "field 'amccoMemberCardName'");
    view = finder.findRequiredView(source, R.id.amcco_member_grade_type_name, "field 'amccoMemberGradeTypeName'");
    target.amccoMemberGradeTypeName = finder.castView(view, R.id.amcco_member_grade_type_name, "field 'amccoMemberGradeTypeName'");
    view = finder.findRequiredView(source, R.id.amcco_member_card_useful_time, "field 'amccoMemberCardUsefulTime'");
    target.amccoMemberCardUsefulTime = finder.castView(view, R.id.amcco_member_card_useful_time, "field 'amccoMemberCardUsefulTime'");
    view = finder.findRequiredView(source, R.id.amcco_member_ship_fee, "field 'amccoMemberShipFee'");
    target.amccoMemberShipFee = finder.castView(view, R.id.amcco_member_ship_fee, "field 'amccoMemberShipFee'");
    view = finder.findRequiredView(source, R.id.amcco_card_cost, "field 'amccoCardCost'");
    target.amccoCardCost = finder.castView(view, R.id.amcco_card_cost, "field 'amccoCardCost'");
    view = finder.findRequiredView(source, R.id.amcco_member_card_min, "field 'amccoMemberCardMin'");
    target.amccoMemberCardMin = finder.castView(view, R.id.amcco_member_card_min, "field 'amccoMemberCardMin'");
    view = finder.findRequiredView(source, R.id.amcco_total, "field 'totalTextView'");
    target.totalTextView = finder.castView(view, R.id.amcco_total, "field 'totalTextView'");
    // This lookup names both the field and the item-click method because the same view is stored
    // and then given the listener. The listener is set on the raw view, cast to AdapterView.
    view = finder.findRequiredView(source, R.id.amcco_pay_method_list, "field 'amccoPayMethodList' and method 'onItemClickPayMethod'");
    target.amccoPayMethodList = finder.castView(view, R.id.amcco_pay_method_list, "field 'amccoPayMethodList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new MemberCardConfirmOrderPayMethodItemClickListener(this, target)
    );
    // The back and ensure buttons are looked up only to attach click listeners. No field keeps
    // them, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(
      new MemberCardConfirmOrderBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.amcco_ensure_bt, "method 'onClickEnsure'");
    view.setOnClickListener(
      new MemberCardConfirmOrderEnsureClickListener(this, target)
    );
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The listeners set in bind stay on the views.
    target.ihbTvName = null;
    target.amccoCinemaName = null;
    target.amccoMemberCardName = null;
    target.amccoMemberGradeTypeName = null;
    target.amccoMemberCardUsefulTime = null;
    target.amccoMemberShipFee = null;
    target.amccoCardCost = null;
    target.amccoMemberCardMin = null;
    target.totalTextView = null;
    target.amccoPayMethodList = null;
  }
}
