/*
 * Wires MyOrdersActivity's eleven annotated fields to views found in the bound source. It attaches
 * click handlers for the paid and unpaid tabs, the retry button and the header back button. The
 * back button is looked up only to register onClickBack, so it has no field and unbind leaves it
 * alone while nulling the other eleven. Every lookup is required, so the layout must contain each
 * id, including the ifr_ error and refresh views, before bind runs.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.amo_select_layout, "field 'switchLayout'");
    target.switchLayout = finder.castView(view, R.id.amo_select_layout, "field 'switchLayout'");
    view = finder.findRequiredView(source, R.id.amo_my_orders_list, "field 'amoMyOrdersList'");
    target.amoMyOrdersList = finder.castView(view, R.id.amo_my_orders_list, "field 'amoMyOrdersList'");
    view = finder.findRequiredView(source, R.id.amo_wait_to_pay_orders_list, "field 'amoWaitToPayOrdersList'");
    target.amoWaitToPayOrdersList = finder.castView(view, R.id.amo_wait_to_pay_orders_list, "field 'amoWaitToPayOrdersList'");
    view = finder.findRequiredView(source, R.id.amo_view_switch, "field 'amoViewSwitch'");
    target.amoViewSwitch = finder.castView(view, R.id.amo_view_switch, "field 'amoViewSwitch'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.ifr_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'errorMessageTv'");
    target.errorMessageTv = finder.castView(view, R.id.ifr_error_message, "field 'errorMessageTv'");
    // When a view has both a field and a click method, the same view reference is cast into the
    // field and then given the listener, so the field and the handler always refer to one view.
    view = finder.findRequiredView(source, R.id.amo_has_buy_bt, "field 'hasBuyBt' and method 'onClickHasBuy'");
    target.hasBuyBt = finder.castView(view, R.id.amo_has_buy_bt, "field 'hasBuyBt'");
    // Debouncing drops quick repeat taps, so a double tap runs onClickHasBuy's tab switch and
    // presenter call once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHasBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.amo_wait_to_pay_bt, "field 'waitToBuyBt' and method 'onClickWaitToPay'");
    target.waitToBuyBt = finder.castView(view, R.id.amo_wait_to_pay_bt, "field 'waitToBuyBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickWaitToPay();
      }
    });
    view = finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorImg = finder.castView(view, R.id.ifr_error_img, "field 'ifrErrorImg'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefresh'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    // The retry handler leaves it to onClickRefresh to choose which tab to reload, based on the
    // current selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    // castView is skipped here because this view is only needed as a click source.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.switchLayout = null;
    target.amoMyOrdersList = null;
    target.amoWaitToPayOrdersList = null;
    target.amoViewSwitch = null;
    target.refreshLayout = null;
    target.errorMessageTv = null;
    target.hasBuyBt = null;
    target.waitToBuyBt = null;
    target.ifrErrorImg = null;
    target.ifrRefreshBt = null;
  }
}
