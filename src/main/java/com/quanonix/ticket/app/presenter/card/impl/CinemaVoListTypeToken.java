/*
 * Holds the generic type ArrayList<CinemaVo>, so Gson can rebuild the cached cinema list that
 * CinemaHomePresenter reads from preferences.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.ArrayList;

class CinemaVoListTypeToken extends TypeToken<ArrayList<CinemaVo>> {

    final CinemaHomePresenter presenter;

    CinemaVoListTypeToken(CinemaHomePresenter presenter) {

        this.presenter = presenter;
    }

}
