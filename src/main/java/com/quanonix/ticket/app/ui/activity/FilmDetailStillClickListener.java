/*
 * Debounced click handler that forwards a tap on a still image, with its View, to the film detail
 * ViewHolder's onClickStillItem.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能：剧照列表点击事件
 */
class FilmDetailStillClickListener extends DebouncingOnClickListener {
    final /* synthetic */ FilmDetailActivity$ViewHolder$$ViewBinder binder;
    /**
     * Holds the ViewHolder that receives the click, despite the field's name.
     */
    final /* synthetic */ FilmDetailActivity.ViewHolder             activity;

    FilmDetailStillClickListener(FilmDetailActivity$ViewHolder$$ViewBinder filmDetailActivity$ViewHolder$$ViewBinder, FilmDetailActivity.ViewHolder viewHolder) {
        this.binder = filmDetailActivity$ViewHolder$$ViewBinder;
        this.activity = viewHolder;
    }

    @Override
    public void doClick(View view) {
        // The tapped View is passed through, so the ViewHolder can tell which still was clicked.
        this.activity.onClickStillItem(view);
    }
}
