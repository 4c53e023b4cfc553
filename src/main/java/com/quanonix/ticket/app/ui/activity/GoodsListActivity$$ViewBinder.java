/*
 * Connects GoodsListActivity's ten annotated fields and three click handlers to the views of its
 * layout. bind resolves every id with findRequiredView, so a layout lacking any of them fails at
 * once with a message naming the field or method. Each view is cast to its field type. The
 * refresh, buy and back buttons each get a debouncing listener that calls the activity's handler.
 * unbind nulls the same ten fields so the activity no longer holds those views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The local is reused for every lookup. Each button's listener is attached right after its own
    // lookup, before view is reassigned to the next one.
    View view;
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'headerName'");
    target.headerName = finder.castView(view, R.id.ihb_tv_name, "field 'headerName'");
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'errorMesssage'");
    target.errorMesssage = finder.castView(view, R.id.ifr_error_message, "field 'errorMesssage'");
    view = finder.findRequiredView(source, R.id.times, "field 'times'");
    target.times = finder.castView(view, R.id.times, "field 'times'");
    view = finder.findRequiredView(source, R.id.apl_timeLay, "field 'timeLay'");
    target.timeLay = finder.castView(view, R.id.apl_timeLay, "field 'timeLay'");
    view = finder.findRequiredView(source, R.id.apl_pos_list_expandableListView, "field 'goodListExpandableListView'");
    target.goodListExpandableListView = finder.castView(view, R.id.apl_pos_list_expandableListView, "field 'goodListExpandableListView'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'refreshLay'");
    target.refreshLay = finder.castView(view, R.id.ifr_refresh_layout, "field 'refreshLay'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'refreshButton' and method 'onclickRefreshLay'");
    target.refreshButton = finder.castView(view, R.id.ifr_refresh_bt, "field 'refreshButton'");
    // A refresh tap makes the activity reload the goods. It is debounced, so repeat taps right
    // after one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclickRefreshLay();
      }
    });
    view = finder.findRequiredView(source, R.id.apl_select_pos_text, "field 'selectPosText'");
    target.selectPosText = finder.castView(view, R.id.apl_select_pos_text, "field 'selectPosText'");
    view = finder.findRequiredView(source, R.id.apl_select_pos_total_text, "field 'selectPosTotalText'");
    target.selectPosTotalText = finder.castView(view, R.id.apl_select_pos_total_text, "field 'selectPosTotalText'");
    // The buy button is both stored in posBuyBt and given a click handler, so the message names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.apl_pos_buy_bt, "field 'posBuyBt' and method 'onclickBtPosBuy'");
    target.posBuyBt = finder.castView(view, R.id.apl_pos_buy_bt, "field 'posBuyBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclickBtPosBuy();
      }
    });
    // The back button is bound only for its click, with no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onclickBtBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclickBtBack();
      }
    });
  }

  /**
   * Only the activity's references are dropped; the click listeners stay set on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.headerName = null;
    target.errorMesssage = null;
    target.times = null;
    target.timeLay = null;
    target.goodListExpandableListView = null;
    target.refreshLay = null;
    target.refreshButton = null;
    target.selectPosText = null;
    target.selectPosTotalText = null;
    target.posBuyBt = null;
  }
}
