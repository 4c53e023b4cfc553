/*
 * Presenter for the member card application form, where the user's choices form a chain. The city
 * comes from stored preferences, the cinema from that city's list, the grade from that cinema's
 * list, and the prefabricated card detail is fetched for the cinema and grade pair. Changing a
 * link clears what depends on it through resetSelection. Lists and details sit in three hash-keyed
 * caches filled by this package's callbacks, which show a reply only if it still matches the
 * current choice. submitApply checks the form and hands a MemberCardApplyVo to the view for
 * confirmation.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardApplyVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaListVoEx;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CityItem;
import com.quanonix.ticket.app.presenter.vModel.MemberCardApplyVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardDetailVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeListVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardGradeVo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.biz.model.MemberCardGradeMo;
import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemberCardApplyPresenter extends com.quanonix.ticket.app.presenter.base.MemberCardApplyPresenter {

    /**
     * Keyed by the hashCode of the city code, the cinema link id and getCacheKey() respectively.
     * Entries are written by the callbacks and never removed here, so a later visit to the same
     * key skips the request.
     */
    HashMap<Integer, CinemaListVoEx> cinemaListCache = new HashMap<>();
    HashMap<Integer, MemberCardGradeListVo> gradeListCache = new HashMap<>();
    HashMap<Integer, MemberCardDetailVo> cardDetailCache = new HashMap<>();
    /**
     * Set in attach; cinemaService, by contrast, is looked up on the first loadCinemas that misses
     * the cache.
     */
    private MemberCardService memberCardService;
    private CinemaService cinemaService;

    /**
     * Read in initData from the saved state or the callback intent, and returned by
     * currentCategory.
     */
    private String extraKey;

    /**
     * The current selection chain. The callbacks read and write these fields directly, and
     * cardPreFabricatedDetail must be non-null for submitApply to proceed.
     */
    CityItem city;
    CinemaVo cinema;
    MemberCardGradeVo memberCardGrade;
    MemberCardDetailVo cardPreFabricatedDetail;

    /**
     * Taken once at construction; every request uses it, so the cancel in detachView covers them
     * all.
     */
    private int requestId = hashCode();

    /**
     * Sum computed by showCardDetail and copied into the apply VO by submitApply; it stays null
     * until a detail has been shown.
     */
    private String totalPrice;

    @Override
    public void attach(AMemberCardApplyVInterface viewInterface, Bundle argumentObject, Intent argumentIntent) {
        // Obtained before super.attach, so the service is in place for any request started from
        // within the base attach.
        memberCardService = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
        super.attach(viewInterface, argumentObject, argumentIntent);
    }

    /**
     * The presenter's own pending memberCardService requests are cancelled after super.detachView.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        memberCardService.cancel(requestId);
    }

    /**
     * Each helper makes a new callback whose tag is the hash of the current key at request time.
     * E.g. for city code C1 the tag is "C1".hashCode(), which CinemaListCallback later compares
     * with the then-current city's code.
     */
    private ResultCallback<List<CinemaMo>> cinemaCallback() {
        return new CinemaListCallback(this, city.getCityCode().hashCode());
    }

    private DefaultCallback<List<MemberCardGradeMo>> gradeCallback() {
        return new MemberCardGradeCallback(this, cinema.getCinemaLinkId().hashCode());
    }

    private DefaultCallback<MemberCardPreFabricatedDetailMo> cardDetailCallback() {
        return new CardDetailCallback(this, getCacheKey().hashCode());
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent callbackIntent) {
        // Saved state wins over the intent. cinema is taken from the saved state only if it is
        // still null, so a value the presenter already holds is kept.
        if (savedInstanceState != null) {
            if (cinema == null) {
                cinema = (CinemaVo) savedInstanceState.get("selectCinema");
            }
            if (savedInstanceState != null) {
                memberCardGrade = (MemberCardGradeVo) savedInstanceState.get("selectGrade");
            }

            if (savedInstanceState != null) {
                extraKey = (String) savedInstanceState.getString("");

            }
        } else if (callbackIntent != null) {
            cinema = (CinemaVo) callbackIntent.getSerializableExtra("selectCinema");
            memberCardGrade = (MemberCardGradeVo) callbackIntent.getSerializableExtra("selectGrade");
            extraKey = callbackIntent.getStringExtra("");
        }
    }

    @Override
    protected String currentCategory() {
        return extraKey;
    }

    @Override
    protected void loadData() {
        // The city is applied first, since it may reset the cinema and grade before they are
        // shown; a restored grade then fetches its detail or reads it from the cache.
        applySelectedCity();
        if (cinema != null) {
            getView().selectCienma(cinema.getName(), model.getCinemaConfig());
            updateBindLayout();

        }
        if (memberCardGrade != null) {
            getView().selectType(memberCardGrade.getGradeDesc(), model.getGradeConfig());
            loadSelectedCardDetail();
        }

    }

    @Override
    public Intent nextStep() {
        // Returns null while no view is attached.
        return isViewAttached() ? getView().getGoToMemberBindIntent() : null;
    }

    @Override
    public void applySelectedCity() {
        CityMo cityMo = new CityMo();
        // getView() is used here before any attached check, so this method needs a view to be
        // attached.
        cityMo.cityCode = PreferenceHelper.getInstance(getView().getActivity()).getString("selectCityCode");
        cityMo.cityName = PreferenceHelper.getInstance(getView().getActivity()).getString("selectCityName ");
        // A new city is taken only when both stored values are non-empty and the code differs from
        // the current city. E.g. current code A with stored code B clears cinema, grade and detail
        // and switches to B, while a stored code A keeps every selection.
        if (!AppUtil.getInstance().isEmpty2(cityMo.cityCode) && !AppUtil.getInstance().isEmpty2(cityMo.cityName)
                && (city == null || (city != null && !city.getCityCode().equals(cityMo.cityCode)))) {
            if (city != null) {
                resetSelection(true, true);
            }
            city = new CityItem(cityMo);
        }
        if (isViewAttached() && city != null) {
            getView().selectLocation(city.getCityName(), model.getLocationConfig());
        }
    }

    @Override
    public void loadCinemas() {
        if (city != null) {
            // A cache hit shows the names at once; a miss sends a request, and CinemaListCallback
            // shows the names when it returns.
            if (!cinemaListCache.containsKey(city.getCityCode().hashCode())) {
                if (cinemaService == null) {
                    // The service is registered and fetched on first use only, then reused for
                    // later requests.
                    ShawshankServiceManager.registerShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName(), true);
                    cinemaService = ((CinemaService) ShawshankServiceManager.getShawshankService(CinemaService.class.getName()));
                }
                CinemaListRequestMo params = new CinemaListRequestMo(city.getCityCode(), null, null);
                cinemaService.getCinemas(requestId, params, cinemaCallback());
            } else {
                showCinemaList(cinemaListCache.get(city.getCityCode().hashCode()).getListCinemaName());
            }

        }

    }

    @Override
    public void loadGrades() {
        if (cinema != null) {
            if (!gradeListCache.containsKey(cinema.getCinemaLinkId().hashCode())) {
                // Grades are requested only on a cache miss; MemberCardGradeCallback fills
                // gradeListCache.
                memberCardService.getCardGrades(requestId, cinema.getCinemaLinkId(), gradeCallback());
            } else {
                showGradeList(gradeListCache.get(cinema.getCinemaLinkId().hashCode()).gradeDescs);
            }
        }

    }

    @Override
    public void showError() {

    }

    @Override
    public void gotoSelectCity() {
        if (isViewAttached()) {
            getView().gotoSelectCity();
        }
    }

    @Override
    public void selectCinema(int index) {
        // Needs the current city's cinema list in the cache and an index inside it. Picking the
        // cinema already chosen, compared by link id, does nothing and keeps grade and detail.
        if (city != null && cinemaListCache.containsKey(city.getCityCode().hashCode())) {
            if (index >= 0 && index < cinemaListCache.get(city.getCityCode().hashCode()).getCinemaVos().size()) {
                if (cinema == null || (cinema != null && !cinema.getCinemaLinkId().equals(((CinemaVo) cinemaListCache.get(city.getCityCode().hashCode()).getCinemaVos().get(index)).getCinemaLinkId()))) {
                    cinema = (CinemaVo) cinemaListCache.get(city.getCityCode().hashCode()).getCinemaVos().get(index);
                    // Keeps the cinema just set but clears the grade and the detail, which
                    // belonged to the previous cinema.
                    resetSelection(false, true);
                    if (isViewAttached()) {
                        getView().selectCienma(cinema.getName(), model.getCinemaConfig());
                        updateBindLayout();
                    }
                }
            }
        }

    }

    /**
     * enterInfo clears the cinema and requestCache clears the grade, each also blanked in the
     * view; the detail is always cleared and the view is sent null. getView() is called without an
     * attached check, so callers need a view.
     */
    private void resetSelection(boolean enterInfo, boolean requestCache) {
        if (enterInfo) {
            cinema = null;
            getView().selectCienma("", model.getCinemaConfig());
        }
        if (requestCache) {
            memberCardGrade = null;
            getView().selectType("", model.getGradeConfig());
        }
        cardPreFabricatedDetail = null;
        getView().obtainMemberCardPreFabrivateDetail(cardPreFabricatedDetail);
    }

    private void updateBindLayout() {
        if (isViewAttached()) {
            // With no cinema, both the bind layout and the apply option are turned off.
            if (cinema != null && cinema.canBindCard()) {
                getView().showBindLayout(true);
            } else {
                getView().showBindLayout(false);
            }
            if (cinema != null && cinema.canApply()) {
                getView().canApply(true);
            } else {
                getView().canApply(false);
            }
        }
    }

    @Override
    public void loadCardDetail(int index) {
        // Needs an attached view, a current cinema whose grade list is cached, and an index inside
        // that list.
        if (isViewAttached() && cinema != null && gradeListCache.containsKey(cinema.getCinemaLinkId().hashCode())) {
            if (index >= 0 && index < gradeListCache.get(cinema.getCinemaLinkId().hashCode()).cardGrades.size()) {
                memberCardGrade = gradeListCache.get(cinema.getCinemaLinkId().hashCode()).cardGrades.get(index);
                // Cleared first so that submitApply cannot use the previous pair's detail while
                // the new one loads.
                cardPreFabricatedDetail = null;
                getView().selectType(memberCardGrade.getGradeDesc(), model.getGradeConfig());
                loadSelectedCardDetail();
            }
        }

    }

    private void loadSelectedCardDetail() {
        if (cinema != null && memberCardGrade != null) {
            // The pair's key, e.g. "L1_G2", is hashed and looked up; only a miss goes to the
            // service.
            if (!cardDetailCache.containsKey(getCacheKey().hashCode())) {
                memberCardService.getPreFabricatedCardDetail(requestId, cinema.getCinemaLinkId(), memberCardGrade.getGradeId(), cardDetailCallback());
            } else {
                cardPreFabricatedDetail = cardDetailCache.get(getCacheKey().hashCode());
                showCardDetail(cardPreFabricatedDetail);
            }
        }
    }

    final String getCacheKey() {
        return cinema != null && memberCardGrade != null ? cinema.getCinemaLinkId() + "_" + memberCardGrade.getGradeId() : "";
    }

    @Override
    public void submitApply(String cardPassword, String confierm, String phoneNumber, String cardNo, String memberName) {
        if (isViewAttached()) {
            // Checks run in this order, and only the first failure is reported: password, its
            // simplicity, its confirmation, phone, name, ID card number, then city, cinema, grade
            // and a loaded detail.
            if (AppUtil.getInstance().isEmpty2(cardPassword)) {
                getView().passIsEmpty();
            } else if (AppUtil.getInstance().isSequentialDigits(cardPassword)) {
                getView().passIsSimple();
            } else if (!AppUtil.getInstance().isEqual(cardPassword, confierm)) {
                getView().passIsNotSame();
            } else if (AppUtil.getInstance().isEmpty2(phoneNumber)) {
                getView().phoneNumIsNull();
            } else if (AppUtil.getInstance().isEmpty2(memberName)) {
                getView().memberNameIsNull();
            } else if (AppUtil.getInstance().isEmpty2(cardNo)) {
                getView().idCardIsNull();
            } else if (city == null) {
                getView().selectCityIsNull();
            } else if (cinema == null) {
                getView().selectCinemaIsNull();
            } else if (memberCardGrade == null) {
                getView().memberCardGradeIsNull();
            } else if (cardPreFabricatedDetail == null) {
                getView().memberCardGradeInfoIsNull();
            } else {
                // Reached only when every field and selection is present, so the getters below
                // work on a non-null cinema, grade and detail.
                MemberCardApplyVo applyVo = new MemberCardApplyVo();
                applyVo.cinemaLinkId = cinema.getCinemaLinkId();
                applyVo.cardMobile = phoneNumber;
                applyVo.cinemaName = cinema.getName();
                applyVo.gradeId = memberCardGrade.getGradeId();
                applyVo.gradeDesc = memberCardGrade.getGradeDesc();
                applyVo.chargeFlg = cardPreFabricatedDetail.getCanChargeFlg();
                applyVo.idCardNo = cardNo;
                applyVo.pass = cardPassword;
                applyVo.cardCost = cardPreFabricatedDetail.getCardCost();
                applyVo.memberShip = cardPreFabricatedDetail.getMembershipFee();
                applyVo.minChargeAmount = cardPreFabricatedDetail.getMinInAmt();
                applyVo.valiDate = cardPreFabricatedDetail.getValidDate();
                applyVo.totalPrice = totalPrice;
                applyVo.cardNumber = cardPreFabricatedDetail.getCardNumber();
                applyVo.memberName = memberName;
                applyVo.consumeTimes = -1;
                applyVo.usePolicyId = cardPreFabricatedDetail.getUsePolicyId();
                Bundle bundle = new Bundle();
                bundle.putSerializable("memberCardApplyVo", applyVo);
                getView().goToApplyConfirm(bundle);
            }
        }

    }

    @Override
    public Bundle saveState(Bundle outState) {
        // Only cinema and grade are saved; loadData re-reads the city from preferences and reloads
        // the detail from the cache or the service.
        outState.putSerializable("selectCinema", cinema);
        outState.putSerializable("selectGrade", memberCardGrade);
        return outState;
    }

    void showCinemaList(ArrayList<String> list) {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("selectItemList", list);
            getView().obtainCinema(bundle);
        }

    }

    void showGradeList(ArrayList<String> list) {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("selectItemList", list);
            getView().obtainGrades(bundle);
        }
    }

    void showCardDetail(MemberCardDetailVo detail) {
        if (isViewAttached()) {
            // Any part for which parseIntOrDefault gives -1 is left out of the total; e.g. 10, -1
            // and 50 give totalPrice "60". totalPrice is only updated while a view is attached.
            int cardCost = PriceFormatter.getInstance().parseIntOrDefault(detail.getCardCost());
            int membershipFee = PriceFormatter.getInstance().parseIntOrDefault(detail.getMembershipFee());
            int minInAmount = PriceFormatter.getInstance().parseIntOrDefault(detail.getMinInAmt());

            int total = 0;

            if (cardCost != -1) {
                total += cardCost;
            }

            if (membershipFee != -1) {
                total += membershipFee;
            }

            if (minInAmount != -1) {
                total += minInAmount;
            }

            totalPrice = String.valueOf(total);

            getView().obtainMemberCardPreFabrivateDetail(detail);
        }

    }

}
