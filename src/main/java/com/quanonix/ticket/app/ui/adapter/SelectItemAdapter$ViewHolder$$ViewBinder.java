/*
 * Gives a select item row's holder its icon and name views, each found by id in the source and
 * cast to the field's type. unbind clears both, and the holder needs binding again before use.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of SelectItemAdapter.ViewHolder to the row's views by id.
 */
public class SelectItemAdapter$ViewHolder$$ViewBinder<T extends SelectItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ln_icon, "field 'lnIcon'");
    target.lnIcon = finder.castView(view, R.id.ln_icon, "field 'lnIcon'");
    view = finder.findRequiredView(source, R.id.ln_name, "field 'lnName'");
    target.lnName = finder.castView(view, R.id.ln_name, "field 'lnName'");
  }

  @Override public void unbind(T target) {
    target.lnIcon = null;
    target.lnName = null;
  }
}
