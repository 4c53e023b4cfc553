/*
 * Gives a city search row's holder its city name and select text views, each found by id in the
 * source and cast to the field's type. SelectCityListAdapter reuses this holder and writes the
 * tick into tvSelect.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of SearchCityListAdapter.ViewHolder to the row's views by id.
 */
public class SearchCityListAdapter$ViewHolder$$ViewBinder<T extends SearchCityListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
  }

  /**
   * Drops both view references.
   */
  @Override public void unbind(T target) {
    target.tvCityName = null;
    target.tvSelect = null;
  }
}
