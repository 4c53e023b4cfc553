/*
 * Takes a loaded result from AppInitializer and sets it as the film detail header background; a
 * failed load leaves the header unchanged.
 */
package com.quanonix.ticket.app.ui.activity;

import android.graphics.drawable.GradientDrawable;

import com.quanonix.ticket.common.util.AppInitializer;

/**
 * 功能：设置头部背景渐变
 */
class HeaderBackgroundCallback implements AppInitializer.ImageLoader {
    final /* synthetic */ FilmDetailActivity  activity;

    HeaderBackgroundCallback(FilmDetailActivity filmDetailActivity) {
        this.activity = filmDetailActivity;
    }

    @Override
    public void onLoaded(Object obj) {
        // The result must be a GradientDrawable; any other type throws ClassCastException here.
        this.activity.layoutHeader.setBackgroundDrawable((GradientDrawable) obj);
    }

    @Override
    public void onLoadFailed() {
    }
}
