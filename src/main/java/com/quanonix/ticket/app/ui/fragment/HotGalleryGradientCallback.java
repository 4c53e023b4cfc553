/*
 * Image-load callback. It casts the loaded object to a GradientDrawable, which throws if the
 * object is any other type, and on API 16 and later sets its orientation from bottom-left to
 * top-right. It then sets it as the hot gallery's background; failures do nothing.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import com.quanonix.ticket.common.util.AppInitializer;

class HotGalleryGradientCallback implements AppInitializer.ImageLoader {
  final FilmFragment fragment;

  HotGalleryGradientCallback(FilmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoaded(Object drawable) {
    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
    if (Build.VERSION.SDK_INT >= 16) {
      gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
    }
    fragment.galleryFilmHot.setBackgroundDrawable(gradientDrawable);
  }

  @Override
  public void onLoadFailed() {

  }
}
