/*
 * Wires the recharge screen's views to its fields and handlers. bind looks up each view by id in
 * the source and casts it into the matching field on the target. It then attaches listeners that
 * forward to the target's methods: debounced click listeners for the five amount buttons, the back
 * button and the confirm button, and an item-click listener for the payment-method list. bind must
 * run before the activity touches any of these fields; unbind clears the fields afterwards.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class MemberCardRecharegeActivity$$ViewBinder<T extends MemberCardRecharegeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. findRequiredView fails with the quoted
   * description naming the field or method when the id is absent from the layout, so a missing
   * view stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.amcr_money_bt_1, "field 'amcrMoneyBt1' and method 'onClickMoneyBt1'");
    target.amcrMoneyBt1 = finder.castView(view, R.id.amcr_money_bt_1, "field 'amcrMoneyBt1'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
    // double tap runs onClickMoneyBt1 once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickMoneyBt1();
        }
      });
    view = finder.findRequiredView(source, R.id.amcr_money_bt_2, "field 'amcrMoneyBt2' and method 'onClickMoneyBt2'");
    target.amcrMoneyBt2 = finder.castView(view, R.id.amcr_money_bt_2, "field 'amcrMoneyBt2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickMoneyBt2();
        }
      });
    view = finder.findRequiredView(source, R.id.amcr_money_bt_3, "field 'amcrMoneyBt3' and method 'onClickMoneyBt3'");
    target.amcrMoneyBt3 = finder.castView(view, R.id.amcr_money_bt_3, "field 'amcrMoneyBt3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickMoneyBt3();
        }
      });
    view = finder.findRequiredView(source, R.id.amcr_money_bt_4, "field 'amcrMoneyBt4' and method 'onClickMoneyBt4'");
    target.amcrMoneyBt4 = finder.castView(view, R.id.amcr_money_bt_4, "field 'amcrMoneyBt4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickMoneyBt4();
        }
      });
    view = finder.findRequiredView(source, R.id.amcr_money_bt_5, "field 'amcrMoneyBt5' and method 'onClickMoneyBt5'");
    target.amcrMoneyBt5 = finder.castView(view, R.id.amcr_money_bt_5, "field 'amcrMoneyBt5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickMoneyBt5();
        }
      });
    view = finder.findRequiredView(source, R.id.amcr_input_money, "field 'amcrInputMoney'");
    target.amcrInputMoney = finder.castView(view, R.id.amcr_input_money, "field 'amcrInputMoney'");
    // The description names both the field and the handler because this one view gets a field
    // assignment and a listener.
    view = finder.findRequiredView(source, R.id.amcr_pay_method_list, "field 'amcrPayMethodList' and method 'onPayMethodItemClick'");
    target.amcrPayMethodList = finder.castView(view, R.id.amcr_pay_method_list, "field 'amcrPayMethodList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onPayMethodItemClick(p0, p1, p2, p3);
        }
      });
    // The back and confirm buttons have no field on the target, so only their listeners are set
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onclickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.amcr_ensure_bt, "method 'onClickRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickRecharge();
        }
      });
  }

  /**
   * Only the eight bound fields are nulled; the listeners set in bind stay on the views and still
   * refer to the target.
   */
  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.amcrMoneyBt1 = null;
    target.amcrMoneyBt2 = null;
    target.amcrMoneyBt3 = null;
    target.amcrMoneyBt4 = null;
    target.amcrMoneyBt5 = null;
    target.amcrInputMoney = null;
    target.amcrPayMethodList = null;
  }
}
