/*
 * Gson type token whose getType() keeps the full generic type ArrayList<CinemaVo>, so the cached
 * cinema list can be read back as typed elements.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.ArrayList;

class FilmDetailCinemaListTypeToken extends TypeToken<ArrayList<CinemaVo>> {
    final FilmDetailPresenter presenter;

    FilmDetailCinemaListTypeToken(FilmDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
