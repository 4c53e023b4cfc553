/*
 * Gson type token that captures ArrayList<CinemaVo> as a generic type, so
 * FilmListPresenter.buyTicket can read the stored cinema list back with its element type.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.ArrayList;

class CinemaListTypeToken extends TypeToken<ArrayList<CinemaVo>> {
    /**
     * Presenter
     */
    final FilmListPresenter presenter;

    /**
     * 构造器
     *
     * @param presenter FilmListPresenter
     */
    CinemaListTypeToken(FilmListPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
