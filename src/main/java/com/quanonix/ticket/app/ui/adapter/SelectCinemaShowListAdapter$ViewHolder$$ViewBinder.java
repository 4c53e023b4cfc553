/*
 * Binds a cinema row's holder and its clicks. Three views get listeners built from this binder and
 * the target: the district header, the cinema block and the distance block. The remaining four
 * views are only found and cast. The bound layoutSchedules container is what the adapter empties
 * and refills with show cells on every getView.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Binds a cinema row of the show list: the header click goes to onClickCatalog, the cinema block
 * and its distance to onClickCinemaItemBtn.
 */
public class SelectCinemaShowListAdapter$ViewHolder$$ViewBinder<T extends SelectCinemaShowListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_catalog, "field 'layoutCatalog' and method 'onClickCatalog'");
    target.layoutCatalog = finder.castView(view, R.id.layout_catalog, "field 'layoutCatalog'");
    view.setOnClickListener(new SelectCinemaCatalogClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_cinema, "field 'layoutCinema' and method 'onClickCinemaItemBtn'");
    target.layoutCinema = finder.castView(view, R.id.layout_cinema, "field 'layoutCinema'");
    // The listener goes on the cinema block before the variable moves on to the distance block.
    view.setOnClickListener(new CinemaItemClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_distance, "field 'layoutDistance' and method 'onClickCinemaItemBtn'");
    target.layoutDistance = finder.castView(view, R.id.layout_distance, "field 'layoutDistance'");
    // The distance block gets its own listener object, separate from the cinema block's, though
    // both descriptions name the same handler.
    view.setOnClickListener(new CinemaItemAltClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_catalog, "field 'tvCatalog'");
    target.tvCatalog = finder.castView(view, R.id.tv_catalog, "field 'tvCatalog'");
    view = finder.findRequiredView(source, R.id.tv_cinema_name_version, "field 'tvCinemaNameVersion'");
    target.tvCinemaNameVersion = finder.castView(view, R.id.tv_cinema_name_version, "field 'tvCinemaNameVersion'");
    view = finder.findRequiredView(source, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
    target.tvCinemaAddress = finder.castView(view, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
    view = finder.findRequiredView(source, R.id.tv_cinema_distance, "field 'tvCinemaDistance'");
    target.tvCinemaDistance = finder.castView(view, R.id.tv_cinema_distance, "field 'tvCinemaDistance'");
    // layoutSchedules gets no listener here; the show cells added to it later are bound by their
    // own binder.
    view = finder.findRequiredView(source, R.id.layout_schedules, "field 'layoutSchedules'");
    target.layoutSchedules = finder.castView(view, R.id.layout_schedules, "field 'layoutSchedules'");
  }

  /**
   * Clears all eight fields bound above.
   */
  @Override public void unbind(T target) {
    target.layoutCatalog = null;
    target.layoutCinema = null;
    target.layoutDistance = null;
    target.tvCatalog = null;
    target.tvCinemaNameVersion = null;
    target.tvCinemaAddress = null;
    target.tvCinemaDistance = null;
    target.layoutSchedules = null;
  }
}
