/*
 * Sets the film gallery's background to the image loader's result when a load succeeds.
 */
package com.quanonix.ticket.app.ui.activity;

import android.graphics.drawable.GradientDrawable;

import com.quanonix.ticket.common.util.AppInitializer;

class SelectFilmShowBackgroundLoadCallback implements AppInitializer.ImageLoader {
  final SelectFilmShowActivity activity;

  SelectFilmShowBackgroundLoadCallback(SelectFilmShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoaded(Object result) {
    // The result is cast to GradientDrawable, so the loader must deliver that type. A failed load
    // leaves the background unchanged.
    activity.filmGallery.setBackgroundDrawable((GradientDrawable) result);
  }

  @Override
  public void onLoadFailed() {
  }
}
