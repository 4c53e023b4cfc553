/*
 * Passes the ActivitySimpleVo held in the tapped view's plain tag to the presenter's showActivity;
 * a tag of another type throws ClassCastException, while a null tag is passed on as null.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;

class FilmActivityClickListener implements View.OnClickListener {
    final FilmFragment fragment;

    FilmActivityClickListener(FilmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.presenter.showActivity((ActivitySimpleVo) v.getTag());
    }
}
