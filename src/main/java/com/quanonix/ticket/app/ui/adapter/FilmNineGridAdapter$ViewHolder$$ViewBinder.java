/*
 * Binds a cell of the film grid: bind finds nine views by id in source and stores them in the view
 * holder target, and unbind nulls all nine. The name, rating and show-date texts each have a
 * matching layout field alongside them, so the holder can reach both the text and its layout.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of FilmNineGridAdapter.ViewHolder to the row's views by id.
 */
public class FilmNineGridAdapter$ViewHolder$$ViewBinder<T extends FilmNineGridAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Lookups run in field order; the first missing id or wrong type throws from findRequiredView or
   * castView and stops the binding there, leaving the later fields unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.film_grid_item_image, "field 'filmGridItemImage'");
    target.filmGridItemImage = finder.castView(view, R.id.film_grid_item_image, "field 'filmGridItemImage'");
    view = finder.findRequiredView(source, R.id.layout_activity_tag, "field 'layoutActivityTag'");
    target.layoutActivityTag = finder.castView(view, R.id.layout_activity_tag, "field 'layoutActivityTag'");
    view = finder.findRequiredView(source, R.id.tv_film_name, "field 'tvFilmName'");
    target.tvFilmName = finder.castView(view, R.id.tv_film_name, "field 'tvFilmName'");
    view = finder.findRequiredView(source, R.id.layout_film_name, "field 'layoutFilmName'");
    target.layoutFilmName = finder.castView(view, R.id.layout_film_name, "field 'layoutFilmName'");
    // The rating is bound as two views, rbFilmRating and tvRating, in addition to the rating
    // layout.
    view = finder.findRequiredView(source, R.id.rb_film_rating, "field 'rbFilmRating'");
    target.rbFilmRating = finder.castView(view, R.id.rb_film_rating, "field 'rbFilmRating'");
    view = finder.findRequiredView(source, R.id.tv_rating, "field 'tvRating'");
    target.tvRating = finder.castView(view, R.id.tv_rating, "field 'tvRating'");
    view = finder.findRequiredView(source, R.id.layout_rating, "field 'layoutRating'");
    target.layoutRating = finder.castView(view, R.id.layout_rating, "field 'layoutRating'");
    view = finder.findRequiredView(source, R.id.tv_show_date, "field 'tvShowDate'");
    target.tvShowDate = finder.castView(view, R.id.tv_show_date, "field 'tvShowDate'");
    view = finder.findRequiredView(source, R.id.layout_show_date, "field 'layoutShowDate'");
    target.layoutShowDate = finder.castView(view, R.id.layout_show_date, "field 'layoutShowDate'");
  }

  /**
   * Drops the holder's references only; nothing on the views changes.
   */
  @Override public void unbind(T target) {
    target.filmGridItemImage = null;
    target.layoutActivityTag = null;
    target.tvFilmName = null;
    target.layoutFilmName = null;
    target.rbFilmRating = null;
    target.tvRating = null;
    target.layoutRating = null;
    target.tvShowDate = null;
    target.layoutShowDate = null;
  }
}
