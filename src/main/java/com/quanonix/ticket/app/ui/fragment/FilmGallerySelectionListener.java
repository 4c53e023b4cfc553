/*
 * Tracks the selected position in the coming-films gallery. Each selection stores the position on
 * the fragment and posts the fragment's comingGalleryTask; clearing the selection does nothing.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import com.quanonix.ticket.app.ui.widget.gallery.EcoGalleryAdapterView;

class FilmGallerySelectionListener implements EcoGalleryAdapterView.GalleryItemSelectListener {
  final FilmFragment fragment;

  FilmGallerySelectionListener(FilmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
    // The position is written before posting, so the task reads the new value when it runs.
    fragment.comingGalleryPosition = position;
    fragment.postGalleryTask(fragment.comingGalleryTask);
  }

  @Override
  public void onNothingSelected(EcoGalleryAdapterView<?> parent) {
  }
}
