/*
 * Drives the screen that binds an existing member card to a cinema. It reads the chosen city from
 * preferences, loads and caches that city's cinemas, and lets the user pick one. It then shows or
 * hides the apply layout, bind action and input fields from the cinema's flags, validates the
 * input and sends the bind request. Cinema lists come back through BindCinemaListCallback, which
 * fills cinemaListCache and calls showCinemaSelector, while bind results go to
 * MemberCardBindCallback. The selected cinema survives recreation through saveState and initData,
 * and every request carries requestTag so detachView can cancel them.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.payment.loader.PayFlowCheckLoader;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardBindVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaListVoEx;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CityItem;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.requestMo.CinemaListRequestMo;
import com.quanonix.ticket.biz.requestMo.MemberCardBindRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberCardBindPresenter extends com.quanonix.ticket.app.presenter.base.MemberCardBindPresenter {
    /**
     * Null until a cinema is picked or restored. While null, apply and bind are shown as
     * unavailable and validateInput rejects every submit.
     */
    private CinemaVo selectedCinema;
    /**
     * Package-visible so BindCinemaListCallback can compare its cache key with the current city's
     * code hash.
     */
    CityItem city;
    // cinema lists keyed by the hash code of the city code
    HashMap<Integer, CinemaListVoEx> cinemaListCache = new HashMap<>();
    /**
     * Created once in initBindCallback and reused for every bind request.
     */
    private ResultCallback<String> bindCallback;
    private CinemaService cinemaService;
    /**
     * One tag per presenter instance, so detachView can drop every request this screen started
     * on both services.
     */
    private int requestTag = hashCode();
    private MemberCardService memberCardService;
    
    @Override
    public void attachView(AMemberCardBindVInterface vi, Bundle savedInstanceState, Intent intent) {
        // Services are looked up before super.attachView, which runs initData and
        // applySelectedCity, so they exist by the time any of those send a request.
        cinemaService = (CinemaService) ShawshankServiceManager.getSafeShawshankService(
                CinemaService.class.getName(), CinemaServiceImpl.class.getName());
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
                MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        initBindCallback();
        super.attachView(vi, savedInstanceState, intent);
        // These run after super.attachView so the view reflects whatever cinema initData restored.
        // With none, the apply layout, bind and all three fields are hidden or disabled.
        updateApplyButtons();
        updateMemberFields();
    }
    
    @Override
    public void detachView(boolean isClear) {
        super.detachView(isClear);
        // Both services are cancelled with the same tag because getCinemas and bindCard were both
        // sent with requestTag.
        memberCardService.cancel(requestTag);
        cinemaService.cancel(requestTag);
    }
    
    private void initBindCallback() {
        // The null check keeps a single callback across repeated attachView calls.
        if (bindCallback == null) {
            bindCallback = new MemberCardBindCallback(this);
        }
    }

    /**
     * Each flag is pushed explicitly as true or false, so a layout shown for an earlier cinema is
     * hidden again when the selection changes or is cleared.
     */
    private void updateApplyButtons() {
        if (isViewAttached()) {
            if (selectedCinema != null && selectedCinema.canApply()) {
                getView().showApplyLayout(true);
            } else {
                getView().showApplyLayout(false);
            }
            if (selectedCinema != null && selectedCinema.canBindCard()) {
                getView().canBind(true);
            } else {
                getView().canBind(false);
            }
        }
    }

    private void updateMemberFields() {
        if (isViewAttached()) {
            if (selectedCinema != null && selectedCinema.needInputName()) {
                getView().showMemberName(true);
            } else {
                getView().showMemberName(false);
            }
            if (selectedCinema != null && selectedCinema.needInputMobile()) {
                getView().showMobile(true);
            } else {
                getView().showMobile(false);
            }
            if (selectedCinema != null && selectedCinema.needIdCard()) {
                getView().showIdCard(true);
            } else {
                getView().showIdCard(false);
            }
        }
    }

    /**
     * Called from loadCinemas on a cache hit and from BindCinemaListCallback after a fresh load.
     * The names reach the view under "selectItemList".
     */
    void showCinemaSelector(ArrayList<String> listName) {
        if (isViewAttached()) {
            Bundle params = new Bundle();
            params.putStringArrayList("selectItemList", listName);
            getView().obtainCinema(params);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        // On restore, a cinema this instance already holds is kept over the saved one. The intent
        // is read only when there is no saved state.
        if (savedInstanceState!=null) {
            if (selectedCinema==null) {
                selectedCinema = (CinemaVo) savedInstanceState.get("selectCinema");
            }
        } else if (intent!=null) {
            selectedCinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
        }
        // applySelectedCity may reset selectedCinema when the stored city differs from the current
        // one.
        applySelectedCity();
    }

    @Override
    public void gotoSelectCity() {
        if (isViewAttached()) {
            getView().gotoSelectCity();
        }
    }

    @Override
    public void loadCinemas() {
        if (city != null) {
            // The cache key is the city code's hashCode. The first call for a city sends
            // getCinemas, and a later call for the same city skips the request and reopens the
            // selector from the cache.
            if (!cinemaListCache.containsKey(city.getCityCode().hashCode())) {
                CinemaListRequestMo cinemaListRequestMo = new CinemaListRequestMo(city.getCityCode(), null, null);
                cinemaService.getCinemas(requestTag, cinemaListRequestMo, cinemaListCallback());
            } else {
                showCinemaSelector(
                        cinemaListCache.get(city.getCityCode().hashCode()).getListCinemaName());
            }
        }
    }

    private ResultCallback<List<CinemaMo>> cinemaListCallback() {
        // The tag here is the city-code hash, not requestTag. The callback uses it as the cache
        // key and to check that the city is still current when the list arrives.
        return new BindCinemaListCallback(this, city.getCityCode().hashCode());
    }

    @Override
    public void applySelectedCity() {
        CityMo cityMo = new CityMo();
        cityMo.cityCode = PreferenceHelper.getInstance(getView().getActivity()).getString("selectCityCode");
        cityMo.cityName = PreferenceHelper.getInstance(getView().getActivity()).getString("selectCityName ");
        // Both code and name must be non-empty; otherwise city is left as it was.
        if (!AppUtil.getInstance().isEmpty2(cityMo.cityCode) && !AppUtil.getInstance().isEmpty2(
                cityMo.cityName)) {
            // Only a change of city code replaces city and clears the cinema. Example: city "A"
            // with a cinema picked and the preference now "B" gives a new CityItem and an empty
            // selection, while the preference still "A" resets nothing.
            if (city==null || (city!=null && !city.getCityCode().equals(cityMo.cityCode))) {
                city = new CityItem(cityMo);
                clearCinema();
            }
        }
        // The location label is refreshed even when the city did not change.
        if (isViewAttached() && city != null) {
            getView().selectLocation(city.getCityName());
        }
    }

    @Override
    public void showSuccess() {

    }

    private void clearCinema() {
        // The label is blanked so the view does not keep showing a cinema from the previous city.
        selectedCinema = null;
        getView().selectCienma("");
    }

    @Override
    public void selectCinema(int position) {
        // position indexes the current city's cached list. A missing cache or an out-of-range
        // position is ignored without telling the view; with three cinemas, position 3 changes
        // nothing.
        if (city != null && cinemaListCache.containsKey(city.getCityCode().hashCode())) {
            if (position >= 0 && position < cinemaListCache.get(city.getCityCode().hashCode())
                    .getCinemaVos().size()) {
                selectedCinema = cinemaListCache.get(city.getCityCode().hashCode()).getCinemaVos()
                        .get(position);
                if (isViewAttached()) {
                    getView().selectCienma(selectedCinema.getName());
                    updateApplyButtons();
                    updateMemberFields();
                }
            }
        }
    }

    @Override
    public void submitBind(String memberCardNum, String pass, String memberName, String idCard, String phone) {
        // validateInput returns false when no cinema is selected, so selectedCinema is non-null
        // when the request is built.
        if (isViewAttached() && validateInput(memberCardNum, pass,memberName,idCard,phone)) {
            MemberCardBindRequestMo requestMo = new MemberCardBindRequestMo(
                    selectedCinema.getCinemaLinkId(), memberCardNum, pass,memberName,idCard,phone);
            memberCardService.bindCard(requestTag, requestMo, bindCallback);
        }
    }

    @Override
    public Intent nextStep() {
        // Returns null when no view is attached.
        if (isViewAttached()) {
            Intent intent = getView().getGoToApplyIntentBase();
            intent.putExtra("", PayFlowCheckLoader.FIRST_FLOW_CHECK_CLASS);
            return intent;
        } else {
            return null;
        }
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("selectCinema", selectedCinema);
        return outState;
    }
    
    /**
     * Stops at the first failed check and reports only that one, in this order: card number,
     * password, then name, ID card and mobile, each only if the cinema requires it. Example: an
     * empty number and an empty password report only memberCardNumIsEmpty. With no cinema selected
     * it returns false without telling the view.
     */
    private boolean validateInput(String memberCardNum, String pass,String memberName,String idCard,String phone) {
        boolean valid = true;
        if (selectedCinema != null) {
            if (AppUtil.getInstance().isEmpty2(memberCardNum)) {
                getView().memberCardNumIsEmpty();
                return false;
            } else if (AppUtil.getInstance().isEmpty2(pass)) {
                getView().passIsEmpty();
                return false;
            }
            else if (selectedCinema.needInputName() && AppUtil.getInstance().isEmpty2(memberName)) {
                getView().needMemberName();
                return false;
            }
            else if (selectedCinema.needIdCard() && AppUtil.getInstance().isEmpty2(idCard)) {
                getView().needIdCarNum();
                return false;
            }  else if (selectedCinema.needInputMobile() && AppUtil.getInstance().isEmpty2(phone)) {
                getView().needPhone();
                return false;
            }
        } else {
            return false;
        }
        return valid;
    }
}
