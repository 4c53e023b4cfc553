/*
 * Wires MemberCardRecordActivity's fields to views found in a layout source and attaches click
 * listeners that forward to its handler methods. bind looks up each id with findRequiredView,
 * which fails when the view is absent, and castView converts the view to the field's type. The
 * quoted text names the field or method for that failure message. unbind clears only field
 * references, so it must come after bind, and the listeners stay on the views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class MemberCardRecordActivity$$ViewBinder<T extends MemberCardRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.amcr_recharge_layout, "field 'rechargeLayout'");
    target.rechargeLayout = finder.castView(view, R.id.amcr_recharge_layout, "field 'rechargeLayout'");
    view = finder.findRequiredView(source, R.id.amcr_consumer_layout, "field 'consumerLayout'");
    target.consumerLayout = finder.castView(view, R.id.amcr_consumer_layout, "field 'consumerLayout'");
    view = finder.findRequiredView(source, R.id.amcr_recharge_record_list, "field 'amcrRechargeRecordList'");
    target.amcrRechargeRecordList = finder.castView(view, R.id.amcr_recharge_record_list, "field 'amcrRechargeRecordList'");
    view = finder.findRequiredView(source, R.id.amcr_consumer_record_list, "field 'amcrConsumeerRecordList'");
    target.amcrConsumeerRecordList = finder.castView(view, R.id.amcr_consumer_record_list, "field 'amcrConsumeerRecordList'");
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    target.ifrErrorMessage = finder.castView(view, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    // refreshBt gets both a field and a listener; the anonymous listener captures target, which is
    // why the parameter is final.
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'refreshBt' and method 'onClickRefresh'");
    target.refreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'refreshBt'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClickRefresh();
      }
    })
    ;
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    target.ifrRefreshLayout = finder.castView(view, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    // Clicks on recargeBt call onClickRechargeRecord, which shows child 0 of the switcher.
    view = finder.findRequiredView(source, R.id.amcr_recharge_bt, "field 'recargeBt' and method 'onClickRechargeRecord'");
    target.recargeBt = finder.castView(view, R.id.amcr_recharge_bt, "field 'recargeBt'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClickRechargeRecord();
      }
    })
    ;
    // Clicks on consumptionBt call onClickConsumtionRecord, which shows child 1 of the switcher.
    view = finder.findRequiredView(source, R.id.amcr_consumption_bt, "field 'consumptionBt' and method 'onClickConsumtionRecord'");
    target.consumptionBt = finder.castView(view, R.id.amcr_consumption_bt, "field 'consumptionBt'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClickConsumtionRecord();
      }
    })
    ;
    view = finder.findRequiredView(source, R.id.amcr_view_switch, "field 'viewSwitcher'");
    target.viewSwitcher = finder.castView(view, R.id.amcr_view_switch, "field 'viewSwitcher'");
    // The back view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClickBack();
      }
    })
    ;
  }

  /**
   * Nulls the eleven fields set in bind; the four click listeners set there are not removed.
   */
  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.rechargeLayout = null;
    target.consumerLayout = null;
    target.amcrRechargeRecordList = null;
    target.amcrConsumeerRecordList = null;
    target.ifrErrorMessage = null;
    target.refreshBt = null;
    target.ifrRefreshLayout = null;
    target.recargeBt = null;
    target.consumptionBt = null;
    target.viewSwitcher = null;
  }
}
