/*
 * Binds one film-still thumbnail into a CinemaDetailActivity.ViewHolder: it finds the item layout
 * and its image inside the inflated item view, and attaches a click listener to the item layout.
 * unbind nulls both fields. Because both views are required, the item layout must contain both
 * ids.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.SmartImageView;

public class CinemaDetailActivity$ViewHolder$$ViewBinder<T extends CinemaDetailActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the inflated thumbnail view, not the activity, so the ids are looked up
    // only inside that one item.
    view = finder.findRequiredView(source, R.id.layout_film_still_item, "field 'layoutFilmStillItem' and method 'onClickStillItem'");
    target.layoutFilmStillItem = finder.castView(view, R.id.layout_film_still_item, "field 'layoutFilmStillItem'");
    // One listener per inflated item. The whole item layout, not just the image, receives the tap.
    view.setOnClickListener(new CinemaDetailStillItemClickListener(this, target));
    target.ivFilmStill = finder.castView(finder.findRequiredView(source, R.id.iv_film_still, "field 'ivFilmStill'"), R.id.iv_film_still, "field 'ivFilmStill'");
  }

  @Override
  public void unbind(T target) {
    target.layoutFilmStillItem = null;
    target.ivFilmStill = null;
  }
}
