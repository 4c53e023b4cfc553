/*
 * Applies a loaded drawable as the background of the fragment's coming-film gallery, turning the
 * gradient to run from bottom-left to top-right where the platform allows it. A failed load does
 * nothing, so the gallery keeps its current background.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import com.quanonix.ticket.common.util.AppInitializer.ImageLoader;

class ComingGalleryGradientCallback implements ImageLoader {
    final FilmFragment fragment;

    ComingGalleryGradientCallback(FilmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(Object drawable) {
        // The cast throws ClassCastException if the loader delivers anything other than a
        // GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        // setOrientation only exists from API 16, so older devices keep the drawable's own
        // orientation.
        if (Build.VERSION.SDK_INT >= 16) {
            gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        }
        this.fragment.galleryFilmComing.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void onLoadFailed() {
    }
}
