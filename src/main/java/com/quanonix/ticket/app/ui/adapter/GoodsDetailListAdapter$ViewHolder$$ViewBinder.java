/*
 * Fills the holder's select mark and name by finding each required view by id in the source and
 * casting it to the field's type, one after the other. A missing id or a wrong type stops bind
 * with the field named in the message.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of GoodsDetailListAdapter.ViewHolder to the row's views by id.
 */
public class GoodsDetailListAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Clears both fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvSelect = null;
    target.tvName = null;
  }
}
