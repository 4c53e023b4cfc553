package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import com.quanonix.ticket.app.ui.widget.gallery.EcoGalleryAdapterView;

/**
 * Gallery item tap; the adapter position goes straight to the presenter's showHotFilmDetail.
 */
class FilmGalleryItemClickListener implements EcoGalleryAdapterView.GalleryItemClickListener {
  final FilmFragment fragment;

  FilmGalleryItemClickListener(FilmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
    fragment.presenter.showHotFilmDetail(position);
  }
}
