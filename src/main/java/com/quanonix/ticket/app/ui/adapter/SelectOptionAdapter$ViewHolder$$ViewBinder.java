/*
 * Binds an option row's holder to two views found by id in the source and cast to the fields'
 * types; unbind sets both back to null.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of SelectOptionAdapter.ViewHolder to the row's views by id.
 */
public class SelectOptionAdapter$ViewHolder$$ViewBinder<T extends SelectOptionAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // tvSelect takes the view with id ln_icon, the same id that SelectItemAdapter's holder binds
    // as its icon.
    view = finder.findRequiredView(source, R.id.ln_icon, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.ln_icon, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.ln_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.ln_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvSelect = null;
    target.tvName = null;
  }
}
