package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.common.widget.banner.BannerView.BannerPageListener;

/**
 * Forwards banner clicks from the film screen to its presenter.
 */
class FilmBannerListener implements BannerPageListener {
    final FilmFragment fragment;

    FilmBannerListener(FilmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The position is passed on unchanged; range checks are left to the presenter.
        this.fragment.presenter.openBanner(position);
    }
}
