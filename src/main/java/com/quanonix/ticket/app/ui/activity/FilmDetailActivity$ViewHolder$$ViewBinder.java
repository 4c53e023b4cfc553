/*
 * Binds one film-still item. bind looks up the item's container and image inside the inflated item
 * view and stores them on the ViewHolder. It routes a debounced click on the container to
 * onClickStillItem, passing the clicked view, and unbind nulls both fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.SmartImageView;

public class FilmDetailActivity$ViewHolder$$ViewBinder<T extends FilmDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_film_still_item, "field 'layoutFilmStillItem' and method 'onClickStillItem'");
    target.layoutFilmStillItem = finder.castView(view, R.id.layout_film_still_item, "field 'layoutFilmStillItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStillItem(p0);
      }
    });
    // The image is required as well, so an item layout without iv_film_still makes the ViewHolder
    // constructor fail.
    target.ivFilmStill = finder.castView(finder.findRequiredView(source, R.id.iv_film_still, "field 'ivFilmStill'"), R.id.iv_film_still, "field 'ivFilmStill'");
  }

  @Override
  public void unbind(T target) {
    target.layoutFilmStillItem = null;
    target.ivFilmStill = null;
  }
}
