/*
 * Pairs a load-content-error view that shows a list of cinemas with an abstract presenter driven
 * by an Intent through handleIntent.
 */
package com.quanonix.ticket.app.presenter.contract;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

public interface CinemaListContract {
    interface CinemaListView extends MvpLceView {//电影院列表页

        void showCinemas(List<CinemaVo> cinemaVos);
    }

    abstract class CinemaListPresenter extends MvpBasePresenter<CinemaListView> {
        public abstract void handleIntent(Intent intent);
    }
}
