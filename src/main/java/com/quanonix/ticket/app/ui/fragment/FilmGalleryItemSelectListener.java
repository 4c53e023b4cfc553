package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import com.quanonix.ticket.app.ui.widget.gallery.EcoGalleryAdapterView;

/**
 * Despite the name, this handles item clicks and forwards the position to showComingFilmDetail.
 */
class FilmGalleryItemSelectListener implements EcoGalleryAdapterView.GalleryItemClickListener {
  final FilmFragment fragment;

  FilmGalleryItemSelectListener(FilmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {

    fragment.presenter.showComingFilmDetail(position);
  }
}
