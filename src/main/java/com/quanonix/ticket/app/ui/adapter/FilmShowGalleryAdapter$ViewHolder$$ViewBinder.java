/*
 * Connects the film gallery row holder's poster image and activity marker fields to the views in
 * an inflated row. bind looks each view up by resource id as a required view and casts it to the
 * field's type. unbind sets both fields back to null.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class FilmShowGalleryAdapter$ViewHolder$$ViewBinder<T extends FilmShowGalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.filmGalleryItemImage = finder.castView((View) finder.findRequiredView(source, R.id.film_gallery_item_image, "field 'filmGalleryItemImage'"), R.id.film_gallery_item_image, "field 'filmGalleryItemImage'");
    target.layoutActivityTag = finder.castView((View) finder.findRequiredView(source, R.id.layout_activity_tag, "field 'layoutActivityTag'"), R.id.layout_activity_tag, "field 'layoutActivityTag'");
  }

  @Override public void unbind(T target) {
    target.filmGalleryItemImage = null;
    target.layoutActivityTag = null;
  }
}
