/*
 * Reads the list of supported cinemas from an extra of the launching intent and passes it to the
 * view when one is attached.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.contract.CinemaListContract;

import java.util.List;

public class SupportCinemasPresenter extends CinemaListContract.CinemaListPresenter {
    @Override
    public void handleIntent(Intent intent) {
        List cinemas = (List) intent.getSerializableExtra("com.quanonix.data.SUPPORT_CINEMAS");
        if (isViewAttached()) {
            getView().showCinemas(cinemas);
        }
    }
}
