/*
 * Wires GoodsDetailListActivity to its inflated layout. bind looks up each required view by id,
 * casts it into the matching field and hooks the back button to onHeaderBackClick. unbind clears
 * the four fields again. If an id is missing from the layout, findRequiredView fails at bind time,
 * and the message string passed with it names the field.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class GoodsDetailListActivity$$ViewBinder<T extends GoodsDetailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onHeaderBackClick'");
    target.btnHeaderBack = finder.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'");
    // The debouncing listener ignores repeat taps that arrive right after one has fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeaderBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listview_options, "field 'listviewOptions'");
    target.listviewOptions = finder.castView(view, R.id.listview_options, "field 'listviewOptions'");
  }

  @Override public void unbind(T target) {
    target.btnHeaderBack = null;
    target.tvHeaderName = null;
    target.toolbar = null;
    target.listviewOptions = null;
  }
}
