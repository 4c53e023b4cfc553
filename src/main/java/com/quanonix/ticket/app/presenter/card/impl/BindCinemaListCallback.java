package com.quanonix.ticket.app.presenter.card.impl;

import com.quanonix.ticket.app.presenter.vModel.CinemaListVoEx;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

/**
 * Receives the cinema list for one city. The tag given to the constructor is read back as
 * callTag and used as the cache key.
 */
class BindCinemaListCallback extends DefaultCallback<List<CinemaMo>> {
    
    final MemberCardBindPresenter presenter;
    
    BindCinemaListCallback(MemberCardBindPresenter presenter, int requestTag) {
        // onSuccess compares callTag with the hashCode of the selected city's code, so the tag has
        // to be made that way.
        super(requestTag);
        this.presenter = presenter;
    }
    
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (presenter.isViewAttached()) {
            presenter.getView().loadingCinema();
        }
    }

    @Override
    public void onSuccess(List<CinemaMo> result) {
        super.onSuccess(result);
        if (!AppUtil.getInstance().isEmpty2(result)) {
            CinemaListVoEx cinemaList = new CinemaListVoEx(result);
            // The list is cached even if the user has since switched cities, so going back to that
            // city needs no new request.
            presenter.cinemaListCache.put(this.callTag, cinemaList);
            // only show the list if its city is still the selected one
            if (presenter.city.getCityCode().hashCode() == this.callTag) {
                presenter.showCinemaSelector(cinemaList.getListCinemaName());
            }
        } else {
            // An empty or null result is not cached, so the next attempt asks the server again.
            if (presenter.isViewAttached()) {
                presenter.getView().noCinemaData();
            }
        }
    }

    @Override
    public void onFail(int errCode, int tag, String errMsg) {
        // super runs first. A failure leaves the cache untouched.
        super.onFail(errCode, tag, errMsg);
        if (presenter.isViewAttached()) {
            presenter.getView().loadingCinemaFail(errMsg);
        }
    }
}
