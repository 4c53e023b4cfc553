/*
 * Reports each newly selected page index of the stills ViewPager to
 * FilmStillsPagerActivity.onStillPageChange; scroll progress and scroll state changes are ignored.
 */
package com.quanonix.ticket.app.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * 功能：ViewPager的滑动监听
 */
class FilmStillsPagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final /* synthetic */ FilmStillsPagerActivity$$ViewBinder binder;
    final /* synthetic */ FilmStillsPagerActivity             activity;

    FilmStillsPagerPageChangeListener(FilmStillsPagerActivity$$ViewBinder filmStillsPagerActivity$$ViewBinder, FilmStillsPagerActivity filmStillsPagerActivity) {
        this.binder = filmStillsPagerActivity$$ViewBinder;
        this.activity = filmStillsPagerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Receives the index of the page that became selected; swiping from the first still to the
        // second passes 1.
        this.activity.onStillPageChange(i);
    }
}
