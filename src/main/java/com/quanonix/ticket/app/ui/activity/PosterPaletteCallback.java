/*
 * Picasso callback that runs once the poster has loaded into ivFilm. It passes the film's poster
 * and the loaded bitmap to AppInitializer.createGradient, naming the activity's imageLoadCallback
 * for the result. Load errors are ignored.
 */
package com.quanonix.ticket.app.ui.activity;

import android.graphics.drawable.BitmapDrawable;

import com.squareup.picasso.Callback;
import com.quanonix.ticket.common.util.AppInitializer;

/**
 * 功能：海报顶部背景取色
 */
class PosterPaletteCallback implements Callback {
    final /* synthetic */ FilmDetailActivity  activity;

    PosterPaletteCallback(FilmDetailActivity filmDetailActivity) {
        this.activity = filmDetailActivity;
    }

    @Override
    public void onSuccess() {
        // Skips the gradient when the activity is finishing or the image view, its drawable or its
        // bitmap is missing; the cast requires the drawable to be a BitmapDrawable.
        if (!this.activity.isFinishing() && this.activity.ivFilm != null && this.activity.ivFilm.getDrawable() != null && ((BitmapDrawable) this.activity.ivFilm.getDrawable()).getBitmap() != null) {
            AppInitializer.getInstance().createGradient(this.activity.film.getPoster(), ((BitmapDrawable) this.activity.ivFilm.getDrawable()).getBitmap(),
                    this.activity.imageLoadCallback);
        }
    }

    @Override
    public void onError() {
    }
}
