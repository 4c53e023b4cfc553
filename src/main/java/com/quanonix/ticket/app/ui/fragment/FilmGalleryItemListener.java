/*
 * Tracks the selected item of the film screen's hot-film gallery. Each selection stores its
 * position in the fragment's hotGalleryPosition, then hands the fragment's hotGalleryTask to
 * postGalleryTask.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import com.quanonix.ticket.app.ui.widget.gallery.EcoGalleryAdapterView;
import com.quanonix.ticket.app.ui.widget.gallery.EcoGalleryAdapterView.GalleryItemSelectListener;

class FilmGalleryItemListener implements GalleryItemSelectListener {
    final FilmFragment fragment;

    FilmGalleryItemListener(FilmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
        // The position must be stored before postGalleryTask runs, because the selection is
        // applied from this field.
        this.fragment.hotGalleryPosition = position;
        this.fragment.postGalleryTask(this.fragment.hotGalleryTask);
    }

    @Override
    public void onNothingSelected(EcoGalleryAdapterView<?> ecoGalleryAdapterView) {
    }
}
