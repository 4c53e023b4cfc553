package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.common.widget.banner.BannerView.BannerPageListener;

/**
 * Forwards banner clicks on the cinema screen to its presenter.
 */
class CinemaBannerListener implements BannerPageListener {
    final CinemaFragment fragment;

    CinemaBannerListener(CinemaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        this.fragment.presenter.openBanner(position);
    }
}
