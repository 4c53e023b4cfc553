/*
 * Looks up the still's image by id in the given source, casts it to the field's type and stores it
 * on the holder; unbind clears the field again, so the field is only usable between bind and
 * unbind.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of FilmStillsGridAdapter.ViewHolder to the row's views by id.
 */
public class FilmStillsGridAdapter$ViewHolder$$ViewBinder<T extends FilmStillsGridAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.film_grid_item_image, "field 'filmGridItemImage'");
    target.filmGridItemImage = finder.castView(view, R.id.film_grid_item_image, "field 'filmGridItemImage'");
  }

  @Override public void unbind(T target) {
    target.filmGridItemImage = null;
  }
}
