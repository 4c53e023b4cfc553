/*
 * Presents the cinemas that show one film in one city, grouped by show date, and sends taps on to
 * the search, showtime and seat pages. setBundle gets the cinema service and the tip strings, then
 * calls refresh, which requests the data tagged with this presenter's hashCode.
 * CinemasByDateCallback hands results to showCinemaData, which rebuilds cinemaListVo and the
 * district-sorted cinemaList for the first date. selectDate, selectCinema and gotoSearchCinema
 * then read that shared state, so film and cityId must be set before setBundle runs, or refresh
 * shows the no-cinema error instead. LoginListener runs refresh again after a login succeeds.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.CinemaShowListPresenter;
import com.quanonix.ticket.app.presenter.order.CinemaSorter;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.ACinemaShowListByFilmIdVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaListByFilmIdVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.activity.SearchCinemaActivity;
import com.quanonix.ticket.app.ui.activity.SeatActivity;
import com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.requestMo.CinemaListByFilmIdRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginStateListener;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CinemaListByFilmPresenter extends CinemaShowListPresenter {

    /**
     * Package-private because CinemasByDateCallback reads it for the loading dialog; set in
     * setBundle.
     */
    String loadingTip;

    /**
     * Also read by CinemasByDateCallback on failure, so it must be loaded before any request is
     * sent.
     */
    String noCinemaListTip;

    private FilmSimpleVo film;

    /**
     * Raw list handed to the search page; it is built from all dates only while empty, then reused
     * on later searches.
     */
    private ArrayList selectedCinemas = new ArrayList();

    /**
     * Rebuilt from each service result; cinemaVoLists and dateList are both read with the same
     * selectedDateIndex.
     */
    private CinemaListByFilmIdVo cinemaListVo;

    private CinemaService cinemaService;

    private int selectedDateIndex = 0;

    private String cityId; //城市 id

    private String showDate;//时间

    private String keyword;

    /**
     * District-sorted cinemas of the selected date; selectCinema indexes into it, so it must match
     * the order the view shows. It is null when the result has no dates.
     */
    private List<CinemaVo> cinemaList;

    private List<String> dateTagList;
    /**
     * Created only when setBundle runs with a view attached.
     */
    private LoginStateListener loginListener;

    /**
     * @param view {@link ACinemaShowListByFilmIdVInterface}
     */
    public void attachView(ACinemaShowListByFilmIdVInterface view, Bundle savedInstanceState) {
        super.attach(view, savedInstanceState, ToolLogicLoader.DEFAULT_TOOL_LOGIC_CLASS);
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFilm(FilmSimpleVo film) {
        this.film = film;
    }

    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);

        // The service must exist before refresh at the end of this method, which sends the request
        // through it.
        cinemaService = (CinemaService) ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());

        // Both tips are read before refresh because its early-error path and the callback use
        // them.
        noCinemaListTip = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_cinema_list);
        loadingTip = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_cinema_list);
        if (isViewAttached()) {
            getView().initView();
            initLoginListener();
        }

        // Runs whether or not a view is attached.
        refresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void gotoSearchCinema() {
        if (isViewAttached()) {
            // Runs only when no list was built yet and there is data. It collects every date's
            // cinemas into a map keyed by cinemaLinkId, so a cinema shown on three dates appears
            // once. A later date's entry replaces an earlier one, and cinemas without a link id
            // are dropped.
            if (AppUtil.getInstance().isEmpty2(selectedCinemas) && !AppUtil.getInstance().isEmpty2(cinemaListVo)
                    && !AppUtil.getInstance().isEmpty2(cinemaListVo.cinemaVoLists)) {
                // 汇总所有日期的影院,按 cinemaLinkId 去重
                HashMap<String, CinemaVo> selectedMap = new HashMap<>();
                for (int i = 0; i < cinemaListVo.cinemaVoLists.size(); i++) {
                    List<CinemaVo> cinemaVos = cinemaListVo.cinemaVoLists.get(i);
                    if (!AppUtil.getInstance().isEmpty2(cinemaVos)) {
                        for (int j = 0; j < cinemaVos.size(); j++) {
                            CinemaVo cinemaVo = cinemaVos.get(j);
                            if (!AppUtil.getInstance().isEmpty2(cinemaVo)
                                    && !AppUtil.getInstance().isEmpty2(cinemaVo.getCinemaLinkId())) {
                                selectedMap.put(cinemaVo.getCinemaLinkId(), cinemaVo);
                            }
                        }
                    }
                }
                // Map values have no defined order, so the search page gets the cinemas in hash
                // order, not district order.
                selectedCinemas = new ArrayList(selectedMap.values());
            }
            Bundle bundle = new Bundle();
            bundle.putString("skipClassName", SearchCinemaActivity.class.getName());
            bundle.putSerializable("cinemaVoList", selectedCinemas);
            getView().pageSkip(bundle);
        }
    }

    @Override
    public void checkLoginState() {
        if (LoginManager.getInstance().getCurrentAccount() == null) {
            getView().isLogin(false);
        } else {
            getView().isLogin(true);
        }
    }

    @Override
    public void refreshSession() {
        // The listener only exists once setBundle ran with a view attached.
        LoginManager.getInstance().refreshSession(true, loginListener);
    }

    @Override
    public void refresh() {
        // Without a film id or a city there is nothing to query, so the error view is shown and no
        // request is sent.
        if (AppUtil.getInstance().isEmpty2(film) || AppUtil.getInstance().isEmpty2(film.getFilmId()) ||
                AppUtil.getInstance().isEmpty2(cityId)) {
            getView().showError(new Exception(noCinemaListTip), false);
            return;
        }

        CinemaListByFilmIdRequestMo cinemaListByFilmIdRequestMo = new CinemaListByFilmIdRequestMo(cityId, film.getFilmId(),
                showDate, keyword);
        // hashCode() tags the request so that detachView can cancel it with the same value.
        cinemaService.getCinemasByDate(hashCode(), cinemaListByFilmIdRequestMo, new CinemasByDateCallback(this));
    }

    @Override
    public void back() {
        if (isViewAttached()) {
            getView().back();
        }
    }

    @Override
    public void selectDate(int position) {
        if (isViewAttached()) {
            if (AppUtil.getInstance().isEmpty2(cinemaListVo) || AppUtil.getInstance().isEmpty2(cinemaListVo.cinemaVoLists)) {
                return;
            }
            // The index is stored before the list lookup, so selectCinema later reads the date at
            // this same position.
            selectedDateIndex = position;
            // cinemaList keeps the sorted list so that selectCinema indexes the same order the
            // view shows.
            cinemaList = CinemaSorter.getInstance().sortByDistrict(cinemaListVo.cinemaVoLists.get(selectedDateIndex));
            if (AppUtil.getInstance().isEmpty2(cinemaList)) {
                getView().showNoCinemaListData(new Exception(noCinemaListTip), false);
            } else {
                getView().selectShowDateHSVItem(position);
                getView().setCinemaData(CinemaSorter.getInstance().sortByDistrict(cinemaList));
                getView().showCinemaList();
            }
        }
    }

    @Override
    public void detachView(boolean hidden) {
        super.detachView(hidden);
        if (hidden) {
            // The request is cancelled only when the page is hidden, using the tag given in
            // refresh; otherwise a pending request keeps running.
            cinemaService.cancel(hashCode());
        }
    }

    @Override
    public void selectCinema(int position) {
        // Does nothing unless the tapped row, the film id and the date at selectedDateIndex all
        // exist.
        if (!isViewAttached() || isCinemaEmpty(position) || AppUtil.getInstance().isEmpty2(film)
                || AppUtil.getInstance().isEmpty2(film.getFilmId())
                || AppUtil.getInstance().isEmpty2(cinemaListVo) || AppUtil.getInstance().isEmpty2(cinemaListVo.dateList)
                || AppUtil.getInstance().isEmpty2(cinemaListVo.dateList.get(selectedDateIndex))) {
            return;
        }
        Bundle bundle = new Bundle();
        CinemaVo cinemaVo = cinemaList.get(position);
        bundle.putSerializable("selectCinema", cinemaVo);
        bundle.putString("skipClassName", SelectFilmShowActivity.class.getName());
        bundle.putString("filmId", film.getFilmId());
        // The date comes from the selected tab: for example, index 2 picks the third entry of
        // dateList.
        bundle.putString("date", cinemaListVo.dateList.get(selectedDateIndex));
        getView().pageSkip(bundle);
    }


    private boolean isCinemaEmpty(int position) {
        return AppUtil.getInstance().isEmpty2(cinemaList) || AppUtil.getInstance().isEmpty2(cinemaList.get(position));
    }

    @Override
    public void loadData() {
    }

    /**
     * 选择场次
     */
    @Override
    public void selectSchedule(Object... args) {
        if (!isViewAttached()) {
            return;
        }
        skipToNextPage(args);

    }

    /**
     * 跳转到下一页面
     */
    private void skipToNextPage(Object... args) {
        // The caller passes the cinema first and the schedule second.
        CinemaVo cinemaVo = (CinemaVo) args[0];
        ScheduleVo schedule = (ScheduleVo) args[1];

        if (isViewAttached()) {
            if (AppUtil.getInstance().isEmpty2(args)
                    || AppUtil.getInstance().isEmpty2(film)
                    || AppUtil.getInstance().isEmpty2(film.getFilmName())
                    || AppUtil.getInstance().isEmpty2(film.getFilmId())
                    || AppUtil.getInstance().isEmpty2(cinemaVo)
                    || AppUtil.getInstance().isEmpty2(schedule)) {
                return;
            }

            // A "more" schedule opens the full showtime page for that cinema on the schedule's own
            // date, instead of the seat map.
            if (schedule.isMoreSchedule()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectCinema", cinemaVo);
                bundle.putString("skipClassName", SelectFilmShowActivity.class.getName());
                bundle.putString("filmId", film.getFilmId());
                bundle.putString("date", schedule.date);
                getView().pageSkip(bundle);
            } else if (!AppUtil.getInstance().isEmpty2(schedule.getShowTime())
                    && !AppUtil.getInstance().isEmpty2(cinemaVo.getBeforeSoldTime())
                    //即将开场不能购买,已经过期的场次不能购买
                    && !DateUtils.isExpiringSoon(schedule.getShowTime(), cinemaVo.getBeforeSoldTime())
                    && !DateUtils.isPast(schedule.getShowTime())) {
                // Reached only when the show time and the cinema's pre-sale cutoff are both known,
                // the show is not inside that cutoff and has not already passed. Otherwise the tap
                // does nothing.
                Bundle bundle = new Bundle();
                bundle.putString("skipClassName", SeatActivity.class.getName());
                bundle.putSerializable("selectCinema", cinemaVo);
                // The film name is written onto the schedule so that the seat page receives it
                // with the serialized schedule.
                schedule.setFilmName(film.getFilmName());
                bundle.putSerializable("schudele", schedule);

                getView().pageSkip(bundle);
            }
        }
    }

    /**
     * Called by CinemasByDateCallback with a cached or fresh result; each call resets the selection
     * to the first date.
     */
    void showCinemaData(List<DateCinemasMo> cinemaByDateMos) {
        if (isViewAttached()) {
            setDateCinemas(cinemaByDateMos);
            if (AppUtil.getInstance().isEmpty2(cinemaList)) {
                getView().showNoCinemaListData(new Exception(noCinemaListTip), false);
            } else {
                // The date tabs are built before index 0 is selected in them.
                getView().initShowDateHSV(dateTagList);
                getView().showDateList();
                getView().selectShowDateHSVItem(selectedDateIndex);
                getView().setCinemaData(CinemaSorter.getInstance().sortByDistrict(cinemaList));
                getView().showCinemaList();
            }
        }
    }

    private void setDateCinemas(List<DateCinemasMo> dateCinemas) {
        // Replaces all earlier data, and the selection goes back to the first date even if the
        // user had picked another.
        cinemaListVo = new CinemaListByFilmIdVo(dateCinemas);
        selectedDateIndex = 0;
        dateTagList = cinemaListVo.dateTagList;
        if (AppUtil.getInstance().isEmpty2(cinemaListVo)
                || AppUtil.getInstance().isEmpty2(cinemaListVo.cinemaVoLists)
                || AppUtil.getInstance().isEmpty2(dateTagList)) {
            // Null makes showCinemaData show the empty state.
            cinemaList = null;
        } else {
            cinemaList = CinemaSorter.getInstance().sortByDistrict(cinemaListVo.cinemaVoLists.get(selectedDateIndex));
        }
    }

    private void initLoginListener() {
        loginListener = new LoginListener(this);
    }

    /**
     * Same check as checkLoginState; called after a login succeeds.
     */
    public void updateLoginState() {
        if (LoginManager.getInstance().getCurrentAccount() == null) {
            getView().isLogin(false);
        } else {
            getView().isLogin(true);
        }

    }
}
