/*
 * Fills a MyOrderDetailActivity.ViewHolder's code pager, code info layout, close icon and bottom
 * circle layout from the layout, and nulls all four in unbind.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of MyOrderDetailActivity.ViewHolder to its views by id.
 */
public class MyOrderDetailActivity$ViewHolder$$ViewBinder<T extends MyOrderDetailActivity.ViewHolder> implements ViewBinder<T> {
  /**
   * Every id is required: a missing one stops binding with an error naming the field, and a view
   * of the wrong type fails in castView.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_code, "field 'viewpagerCode'");
    target.viewpagerCode = finder.castView(view, R.id.viewpager_code, "field 'viewpagerCode'");
    view = finder.findRequiredView(source, R.id.layout_code_info, "field 'layoutCodeInfo'");
    target.layoutCodeInfo = finder.castView(view, R.id.layout_code_info, "field 'layoutCodeInfo'");
    view = finder.findRequiredView(source, R.id.ic_close_dialog, "field 'icCloseDialog'");
    target.icCloseDialog = finder.castView(view, R.id.ic_close_dialog, "field 'icCloseDialog'");
    view = finder.findRequiredView(source, R.id.layout_bottom_circle, "field 'layoutBottomCircle'");
    target.layoutBottomCircle = finder.castView(view, R.id.layout_bottom_circle, "field 'layoutBottomCircle'");
  }

  /**
   * Keep in step with bind: each of the four fields set there is cleared here.
   */
  @Override public void unbind(T target) {
    target.viewpagerCode = null;
    target.layoutCodeInfo = null;
    target.icCloseDialog = null;
    target.layoutBottomCircle = null;
  }
}
