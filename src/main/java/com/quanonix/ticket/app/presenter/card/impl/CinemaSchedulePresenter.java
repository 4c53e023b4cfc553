/*
 * Loads the film schedules of one cinema and drives a schedule screen from them. setBundle gets
 * the ScheduleService and, when a view is attached, calls refresh. That request, keyed by the
 * cinema's link id, comes back through ScheduleLoadCallback to handleScheduleList.
 * fillScheduleData builds view models and picks the starting film and date from filmId and date.
 * So setCinema, setFilmId and setDate must run before setBundle to shape the first load. After
 * that, selectedFilmIndex, selectedFilm, selectedDateIndex and scheduleVoList form a chain that is
 * rebuilt on each film or date choice, and taps leave through bundles handed to the view.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.FilmSchedulePresenter;
import com.quanonix.ticket.app.presenter.extras.IntentKeys;
import com.quanonix.ticket.app.presenter.payment.loader.ToolLogicLoader;
import com.quanonix.ticket.app.presenter.vInterface.AFilmScheduleVInterface;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilmVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.DateSchedulesVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleListVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.activity.ActivityDetailActivity;
import com.quanonix.ticket.app.ui.activity.CinemaDetailActivity;
import com.quanonix.ticket.app.ui.activity.SeatActivity;
import com.quanonix.ticket.biz.model.ScheduleListMo;
import com.quanonix.ticket.biz.requestMo.ScheduleListRequestMo;
import com.quanonix.ticket.biz.service.ScheduleService;
import com.quanonix.ticket.biz.order.impl.ScheduleListRemoteImpl;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginStateListener;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CinemaSchedulePresenter extends FilmSchedulePresenter {

    /* 影院 */
    private CinemaVo cinema;
    /* 选中的filmID加载进来自动选中 */
    private String filmId;
    /* 影院场次所有活动 */
    private List<ActivitySimpleVo> activityList;
    private List<ActivitySimpleVo> allActivityList;
    /* 影院场次电影集合 */
    private List<CinemaFilmVo> filmList;
    /* 需要自动选中的日期 */
    private String date;
    /* 影院场次接口返回的业务数据 */
    private ScheduleListVo scheduleListVo;
    /* 标签集合 */
    private List<String> dateTagList = null;
    /* 某天的场次集合 */
    private List<ScheduleVo> scheduleVoList = null;
    /* 选中的日期index */
    private int selectedDateIndex = 0;

    /**
     * Position in filmList of the shown film. It starts at 0, and fillScheduleData only moves it
     * when filmId matches, so without a match a refresh keeps the earlier position.
     */
    private int selectedFilmIndex = 0;
    private ScheduleListMo scheduleListMo;

    /**
     * 场次业务
     */
    private ScheduleService scheduleService;

    /**
     * Film at selectedFilmIndex, cached by refreshFilmDetail. Every date and schedule lookup below
     * reads its DateSchedulesVoList rather than going back to filmList.
     */
    private CinemaFilmVo selectedFilm;

    /**
     * 控制活动展开收缩的
     */
    private boolean activityExpanded = false;

    /**
     * 活动列表 收缩和展开的最大值
     */
    private int activityMaxCount = 3;

    /**
     * 关闭状态下，显示的最大活动数量
     */
    private int activityShowCount = 2;
    /**
     * 停售时间
     */
    private long beforeSoldTime;

    /**
     * Package-private together with loadingTip so ScheduleLoadCallback can show them. Both are
     * read from resources in setBundle, and only when a view is attached.
     */
    String noFoundScheduleTip;

    String loadingTip;

    private String emptyFilmTip;

    /**
     * Compared case-insensitively with a day's date tag in refreshScheduleList to choose the today
     * message.
     */
    private String todayText;

    private LoginStateListener loginListener;

    /**
     * view层注入
     * @param vInterface
     * @param bundle
     */
    public void attachView(AFilmScheduleVInterface vInterface, Bundle bundle){
        super.attach(vInterface, bundle, ToolLogicLoader.DEFAULT_TOOL_LOGIC_CLASS);
    }

    public void setCinema(CinemaVo cinema){
        this.cinema = cinema;
    }

    public void setFilmId(String filmId){
        this.filmId = filmId;
    }

    public void setDate(String date){
        this.date = date;
    }

    /**
     * 初始化服务和提示文字，并加载数据
     * @param bundle
     */
    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // Obtained before the view check so refresh and detachView can use the service even when
        // no view is attached at this point.
        scheduleService = (ScheduleService) ShawshankServiceManager.getSafeShawshankService(ScheduleService.class
                .getName(), ScheduleListRemoteImpl.class.getName());
        // The tip texts, view setup, login state and first load all need a view, so without one
        // only the service is prepared.
        if(isViewAttached()){
            noFoundScheduleTip = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_schedule_list);
            loadingTip = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_schedule_list);
            emptyFilmTip = TicketBaseApplication.getInstance().getResources().getString(R.string.empty_film_list);
            todayText = TicketBaseApplication.getInstance().getResources().getString(R.string.today);
            //初始化View
            getView().initView();
            //初始化回调
            initCallbacks();
            //获取登录状态
            refreshLoginState();
            //加载数据
            refresh();
        }
    }

    @Override
    public void initData(Bundle dataBundle) {

    }

    private void initCallbacks() {
        // Kept in a field so the same listener is reused by every refreshSession call.
        loginListener = new ScheduleLoginListener(this);
    }

    /**
     * 重新加载，刷新session
     */
    @Override
    public void refreshSession() {
        // On a successful login, ScheduleLoginListener updates the login display and reloads the
        // schedules.
        LoginManager.getInstance().refreshSession(true,loginListener);
    }

    /**
     * 刷新view的登录状态
     */
    public void refreshLoginState(){
        // Updates only the login flag; the bind-card prompt is handled by refreshLoginAndBindCard
        // and updateLoginState.
        if(isViewAttached()) {
            //如果没有登录
            if(LoginManager.getInstance().getCurrentAccount()==null){
                getView().isLogin(false);
            }else{
                getView().isLogin(true);
            }
        }
    }

    /**
     * 刷新登录状态及绑卡提示
     */
    @Override
    public void refreshLoginAndBindCard() {
        //获取登录态，如果没有登录不绑定卡
        if(LoginManager.getInstance().getCurrentAccount()==null){
            getView().isLogin(false);
        }else{
            getView().isLogin(true);
            // Before any schedule response has been stored there is no bind-card flag, so the
            // prompt is left as it was.
            if(AppUtil.getInstance().isEmpty2(scheduleListVo)){
                return;
            }
            if(!scheduleListVo.isBindCard()){
                getView().showBindCard(true);
            }else{
                getView().showBindCard(false);
            }
        }
    }

    /**
     * Same logic as refreshLoginAndBindCard, but takes the bind flag from a fresh response instead
     * of the cached scheduleListVo.
     */
    private void updateLoginState(boolean bindCard) {
        //获取登录态，如果没有登录不绑定卡
        if(LoginManager.getInstance().getCurrentAccount()==null){
            getView().isLogin(false);
        }else{
            getView().isLogin(true);
            if(!bindCard){
                getView().showBindCard(true);
            }else{
                getView().showBindCard(false);
            }
        }
    }

    /**
     * 刷新接口
     */
    @Override
    public void refresh() {
        // A missing cinema or an empty link id ends here with the not-found message, and no
        // request is sent.
        if(AppUtil.getInstance().isEmpty2(cinema)||AppUtil.getInstance().isEmpty2(cinema.getCinemaLinkId())){
            /* 没有该影院*/
            getView().showLoadError(new Exception(noFoundScheduleTip),false);
            return;
        }
        // The request carries only the cinema's link id; film and date choices are applied locally
        // to the response.
        ScheduleListRequestMo requestMo = new ScheduleListRequestMo(cinema.getCinemaLinkId());
        // hashCode() tags the request so detachView can cancel it by the same key.
        scheduleService.getSchedules(hashCode(),requestMo,new ScheduleLoadCallback(this));
    }


    /**
     * 场次点击，选中场次跳转到seat接口，之前判断是否过期
     * @param index
     */
    @Override
    public void gotoSeatIfOnSale(int index) {
        // Opens seat selection for the schedule at index in scheduleVoList, the filtered list of
        // the selected day, but only while that schedule is still on sale.
        if(!isViewAttached()){
            return;
        }
        if(isScheduleInvalid(index)){
            return;
        }
        ScheduleVo scheduleVo = scheduleVoList.get(index);
        // Schedules whose show time AppUtil.isEmpty2 reports as empty are ignored, the same test
        // filterExpiredSchedules applies.
        if(AppUtil.getInstance().isEmpty2(Long.valueOf(scheduleVo.getShowTime()))){
            return;
        }
        // A show counts as off sale when DateUtils reports it expiring within beforeSoldTime or
        // already past. filterExpiredSchedules only drops past shows, so this check is what
        // catches shows close to their start.
        if(DateUtils.isExpiringSoon(scheduleVo.getShowTime(),beforeSoldTime)|| DateUtils
                .isPast(scheduleVo.getShowTime())){
            getView().schduleIsStopSell();
            return;
        }
        // skipToSeat repeats the date and index checks before it builds the bundle.
        skipToSeat(index);
    }

    /**
     * 返回
     */
    @Override
    public void back() {
        if(isViewAttached()){
            getView().back();
        }
    }

    /**
     * 处理获取场次回来的数据，包含所有的数据（影院信息，活动信息，场次信息）
     * @param scheduleListMo
     */
    void handleScheduleList(ScheduleListMo scheduleListMo) {
        // Called by ScheduleLoadCallback for both cached and fresh responses, and does nothing
        // once the view is gone.
        if(!isViewAttached()){
            return;
        }
        // scheduleListVo is replaced before the checks below, while filmList and activityList keep
        // their old values when the new value is empty.
        fillScheduleData(scheduleListMo);
        if(AppUtil.getInstance().isEmpty2(scheduleListVo)){
            /* 获取回的业务数据为空*/
            getView().showLoadError(new Exception(noFoundScheduleTip),false);
            return;
        }
        // A cinema with no films shows the same not-found error as an empty response.
        if(AppUtil.getInstance().isEmpty2(filmList)){
            /* 该影院的影片列表为空*/
            getView().showLoadError(new Exception(noFoundScheduleTip),false);
            return;
        }
        // The gallery is filled and positioned on the preselected film before refreshFilmDetail
        // builds that film's activities, dates and schedules.
        getView().setFilmListData(filmList,selectedFilmIndex);
        getView().selectGalleryItem(selectedFilmIndex);
        getView().setSpecialServices(scheduleListVo.getCinemaSpecialOfferVoList());
        // The bind-card prompt follows the flag in this response, not a cached value.
        updateLoginState(scheduleListVo.isBindCard());
        refreshFilmDetail(selectedFilmIndex);
    }

    /**
     * 填充业务数据
     * @param scheduleListMo
     */
    private void fillScheduleData(ScheduleListMo scheduleListMo) {
        // Converts the response and derives the fields that the rest of the presenter reads.
        scheduleListVo = new ScheduleListVo(scheduleListMo);
        if(AppUtil.getInstance().isEmpty2(scheduleListVo)){
            return;
        }
        /* 影院活动列表 */
        activityList = scheduleListVo.getCinemaActivityVoList();
        /* 影院电影列表 */
        filmList = scheduleListVo.getCinemaFilmVoList();
        /* 停售时间 */
        beforeSoldTime = scheduleListVo.getBeforeSoldTime();
        // The film index must be set first, because selectDateIndex searches the dates of the film
        // at selectedFilmIndex.
        selectFilmIndex();
        selectDateIndex();
    }

    /**
     * Points selectedDateIndex at the requested date within the selected film's dates. Any failed
     * guard, or no match, keeps the current index.
     */
    private void selectDateIndex() {
        if(AppUtil.getInstance().isEmpty2(date)||AppUtil.getInstance().isEmpty2(filmList)||filmList
                .size()<=selectedFilmIndex||AppUtil.getInstance().isEmpty2(filmList.get(selectedFilmIndex))||AppUtil
                .getInstance().isEmpty2(filmList.get(selectedFilmIndex).getDateSchedulesVoList())){
            return;
        }
        List<DateSchedulesVo> lDateSchedulesVoList = filmList.get(selectedFilmIndex).getDateSchedulesVoList();
        // Both the requested date and each entry's date go through formatMillis to a yyyy-MM-dd
        // string, so two timestamps at different hours of the same day compare equal. The first
        // matching entry wins, and null entries are skipped.
        String formatDate = DateUtils.formatMillis(date,"yyyy-MM-dd");
        if(AppUtil.getInstance().isEmpty2(formatDate)){
            return;
        }
        for (int i = 0; i < lDateSchedulesVoList.size(); i++) {
            DateSchedulesVo dateSchedulesVo = lDateSchedulesVoList.get(i);
            if(AppUtil.getInstance().isEmpty2(dateSchedulesVo)){
                continue;
            }
            //判断date是否存在
            String roundTripDate = DateUtils.formatMillis(dateSchedulesVo.getDate(),"yyyy-MM-dd");
            if(formatDate.equalsIgnoreCase(roundTripDate)){
                selectedDateIndex = i;
                return;
            }
        }
    }

    /**
     * Finds the first film whose id equals filmId, ignoring case. Films without an id are skipped,
     * and no match leaves selectedFilmIndex unchanged.
     */
    private void selectFilmIndex() {
        if(AppUtil.getInstance().isEmpty2(filmList)||AppUtil.getInstance().isEmpty2(filmId)){
            return;
        }
        for (int i = 0; i < filmList.size(); i++) {
            CinemaFilmVo cinemaFilmVo = filmList.get(i);
            if(AppUtil.getInstance().isEmpty2(cinemaFilmVo.getFilmId())){
                continue;
            }
            if(filmId.equalsIgnoreCase(cinemaFilmVo.getFilmId())){
                selectedFilmIndex = i;
                return;
            }
        }
    }



    /**
     * Trims the list for the collapsed view only when it holds more than activityMaxCount items,
     * and then keeps the first activityShowCount. For example, 5 activities give 2, while 3
     * activities come back as the same list with all 3 shown.
     */
    private List<ActivitySimpleVo> limitActivities(List<ActivitySimpleVo> originalActivityList){
        List<ActivitySimpleVo> limitsList = new ArrayList<ActivitySimpleVo>();
        /* 如果超过最大集合*/
        if(originalActivityList.size()>activityMaxCount){
            for (int i = 0; i < originalActivityList.size(); i++) {
                if(i<activityShowCount){
                    limitsList.add(originalActivityList.get(i));
                }
            }
            originalActivityList = limitsList;
        }
        return originalActivityList;
    }

    private void refreshActivityList() {
        if (!AppUtil.getInstance().isEmpty2(activityList)) {
            if(!this.activityExpanded){
                List<ActivitySimpleVo> limitActivity = limitActivities(activityList);
                // The last argument is true only with more than activityMaxCount activities, the
                // same case in which limitActivities trims.
                getView().setActivityListData(limitActivity,this.activityExpanded,(activityList.size()>activityMaxCount)?true:false);
            }else{
                getView().setActivityListData(activityList,this.activityExpanded,(activityList.size()>activityMaxCount)?true:false);
            }
            getView().showActivityList(true);
        } else {
            getView().showActivityList(false);
        }
    }

    /**
     * activity点击事件
     * @param position
     */
    @Override
    public void openActivity(int position) {
        // position indexes the full activityList. The collapsed view shows its first entries, so
        // positions line up in both states.
        if(!isViewAttached()){
            return;
        }
        if(isActivityInvalid(position)){
            return;
        }
        if(AppUtil.getInstance().isEmpty2(cinema)){
            return;
        }
        if(AppUtil.getInstance().isEmpty2(cinema.getName())){
            return;
        }
        Bundle bundle = new Bundle();
        // The target screen's class name travels under skipClassName, together with the activity
        // and the cinema, for the view's pageSkip.
        bundle.putString("skipClassName", ActivityDetailActivity.class.getName());
        bundle.putSerializable(IntentKeys.SELECT_ACTIVITY, activityList.get(position));
        bundle.putSerializable("selectCinema", cinema);
        getView().pageSkip(bundle);
    }

    /**
     * True for an empty activityList or a null entry at position.
     */
    private boolean isActivityInvalid(int position) {
        if(AppUtil.getInstance().isEmpty2(activityList)||AppUtil
                .getInstance().isEmpty2(activityList.get(position))){
            return true;
        }
        return false;
    }

    /**
     * 选中了某部影片
     * @param position
     */
    @Override
    public void selectFilm(int position) {
        if(!isViewAttached()){
            return;
        }
        // Tapping the film that is already selected does nothing. A different film starts at its
        // first date with activities collapsed.
        if(position!=selectedFilmIndex&&!AppUtil.getInstance().isEmpty2(filmList)){
            selectedFilmIndex = position;
            /* 定位到第一个*/
            this.selectedDateIndex = 0;
            activityExpanded = false;
            refreshFilmDetail(selectedFilmIndex);
        }

    }

    /**
     * Rebuilds everything tied to one film: activities, gallery info, the date strip and the
     * schedule list. index must be a valid position in filmList.
     */
    private void refreshFilmDetail(int index) {
        /* 刷新活动列表 */
        refreshActivityList();
        /* 刷新底下滚动条 */
        getView().refreshFilmGalleryItemInfo(filmList.get(index));
        /* 选中的影片 */
        selectedFilm = filmList.get(index);
        /* 标签集合 */
        dateTagList = selectedFilm.getDateTagList();
        if(!AppUtil.getInstance().isEmpty2(dateTagList)){
            getView().initScheduleDateHSV(dateTagList);
            getView().showDateList();
            getView().selectScheduleDateHSVItem(selectedDateIndex);
            refreshScheduleList();
        }else{
            // A film without date tags shows the empty-film tip in both the schedule area and the
            // date area.
            getView().showNoScheduleListData(new Exception(emptyFilmTip),false);
            getView().showNoDateListData();
        }
    }

    /**
     * 跳转到之后第一个有可用场次的日期
     */
    @Override
    public void selectNextAvailableDate(){
        // Moves forward from the day after the current one to the first day with a show not yet
        // past. For example, from index 0 it skips an empty index 1 and lands on index 2. If no
        // such day is found, the selection stays.
        if(AppUtil.getInstance().isEmpty2(selectedFilm)){
            return;
        }
        if(AppUtil.getInstance().isEmpty2(selectedFilm.getDateSchedulesVoList())){
            return;
        }
        //跳转到合适的索引
        for (int i = selectedDateIndex+1; i < this.selectedFilm.getDateSchedulesVoList().size(); i++) {
            boolean availableSchedule = hasAvailableSchedule(i);
            if(availableSchedule){
                selectedDateIndex = i;
                getView().selectScheduleDateHSVItem(selectedDateIndex);
                refreshScheduleList();
                return;
            }
        }
    }

    /**
     * 选中某一天
     * @param position
     */
    @Override
    public void selectDate(int position) {
        if(!isViewAttached()){
            return;
        }
        // The position is not range-checked here; refreshScheduleList shows the empty-film tip
        // when isDateInvalid rejects it.
        selectedDateIndex = position;
        getView().selectScheduleDateHSVItem(selectedDateIndex);
        refreshScheduleList();
    }

    /**
     * 刷新场次列表，没有可用场次时显示对应的提示
     */
    private void refreshScheduleList() {
        // Shows the selected day's schedules with past shows removed, or else one of several empty
        // messages.
        if(isDateInvalid(selectedDateIndex)){
            /* 该影院的影片列表为空*/
            getView().showNoScheduleListData(new Exception(emptyFilmTip),false);
            return;
        }

        DateSchedulesVo dateSchedulesVo = selectedFilm.getDateSchedulesVoList().get(selectedDateIndex);
        scheduleVoList = dateSchedulesVo.getScheduleVoList();
        DateUtils.formatMillis(dateSchedulesVo.getDate(),"yyyy-MM-dd");
        // The day has no schedules at all. A tag equal to todayText gets the today message, other
        // tags are put into the per-day message, and untagged days get a generic one. Only the
        // today case can set the second argument true.
        if(AppUtil.getInstance().isEmpty2(scheduleVoList)){
            if(!AppUtil.getInstance().isEmpty2(dateSchedulesVo.getDateTags())&&todayText.equalsIgnoreCase(dateSchedulesVo.getDateTags())){
                // The second argument is true only when hasLaterAvailable finds a later day with a
                // show not yet past.
                if(hasLaterAvailable()){
                    getView().showNoScheduleListData(new Exception(TicketBaseApplication.getInstance().getResources()
                            .getString(R.string.no_schedule_today)),true);
                }else{
                    getView().showNoScheduleListData(new Exception(TicketBaseApplication.getInstance().getResources()
                            .getString(R.string.no_schedule_today)),false);
                }
            }else if(!AppUtil.getInstance().isEmpty2(dateSchedulesVo.getDateTags())){
                String helpText = TicketBaseApplication.getInstance().getText(R.string.no_schedule_select_day).toString();
                getView().showNoScheduleListData(new Exception(String.format(helpText, dateSchedulesVo.getDateTags())),false);
            }else{
                getView().showNoScheduleListData(new Exception(TicketBaseApplication.getInstance().getResources()
                        .getString(R.string.no_schedule_select_day_no_date_tag)),false);
            }
            return;
        }
        // Schedules exist but may all be past. In that case the tagged message again carries the
        // later-available flag.
        scheduleVoList = filterExpiredSchedules(scheduleVoList);
        if(AppUtil.getInstance().isEmpty2(scheduleVoList)){
            if(!AppUtil.getInstance().isEmpty2(dateSchedulesVo.getDateTags())){
                String helpText = TicketBaseApplication.getInstance().getText(R.string.no_schedule_select_day).toString();
                if(hasLaterAvailable()){
                    getView().showNoScheduleListData(new Exception(String.format(helpText, dateSchedulesVo.getDateTags())),true);
                }else{
                    getView().showNoScheduleListData(new Exception(String.format(helpText, dateSchedulesVo.getDateTags())),false);
                }
            }else{
                getView().showNoScheduleListData(new Exception(TicketBaseApplication.getInstance().getResources()
                        .getString(R.string.no_schedule_select_day_no_date_tag)),false);
            }
            return;
        }
        // beforeSoldTime is handed to the view along with the filtered list.
        getView().setSchduleListData(scheduleVoList,beforeSoldTime);
        getView().showScheduleList();
    }

    /**
     * 之后的日期中是否还有可用场次
     * @return
     */
    private boolean hasLaterAvailable() {
        // Scans only the days after selectedDateIndex, using the same availability test as
        // selectNextAvailableDate.
        if(AppUtil.getInstance().isEmpty2(selectedFilm)){
            return false;
        }
        if(AppUtil.getInstance().isEmpty2(selectedFilm.getDateSchedulesVoList())){
            return false;
        }
        for (int i = selectedDateIndex+1; i < selectedFilm.getDateSchedulesVoList().size(); i++) {
            boolean availableSchedule = hasAvailableSchedule(i);
            if(availableSchedule){
                return true;
            }
        }
        return false;
    }

    /**
     * A day counts as available when it holds at least one schedule with a non-empty show time
     * that DateUtils does not report as past. beforeSoldTime is not considered, so a show about to
     * stop selling still counts.
     */
    private boolean hasAvailableSchedule(int index) {
        if(isDateInvalid(index)){
            return false;
        }
            List<ScheduleVo> currentScheduleVoList = selectedFilm.getDateSchedulesVoList().get(index).getScheduleVoList();
            if(AppUtil.getInstance().isEmpty2(currentScheduleVoList)){
                return false;
            }
            for (ScheduleVo scheduleVo : currentScheduleVoList) {
                if(AppUtil.getInstance().isEmpty2(Long.valueOf(scheduleVo.getShowTime()))){
                    continue;
                }
                if(DateUtils.isPast(scheduleVo.getShowTime())){
                    continue;
                }
                return true;
            }
            return false;
    }

    /**
     * 过滤场次列表，返回可用的场次列表
     * @param scheduleVoList
     * @return
     */
    private List<ScheduleVo> filterExpiredSchedules(List<ScheduleVo> scheduleVoList) {
        // Builds a new list in the original order with empty-time and past schedules dropped. The
        // input is not changed, and the kept entries are the same objects, so the edit in
        // skipToSeat reaches the film's own data.
        List<ScheduleVo> returnList = new ArrayList<ScheduleVo>();
        for (ScheduleVo  scheduleVo: scheduleVoList) {
            if(AppUtil.getInstance().isEmpty2(Long.valueOf(scheduleVo.getShowTime()))){
                continue;
            }
            if(DateUtils.isPast(scheduleVo.getShowTime())){
                continue;
            }

            returnList.add(scheduleVo);
        }
        return returnList;
    }



    /**
     * True when there is no selected film, the film has no dates, index is not below the list
     * size, or the entry at index is null.
     */
    private boolean isDateInvalid(int index) {
        return AppUtil.getInstance().isEmpty2(selectedFilm) ||AppUtil.getInstance().isEmpty2(selectedFilm.getDateSchedulesVoList())
                ||selectedFilm.getDateSchedulesVoList().size()<=index||AppUtil.getInstance().isEmpty2(selectedFilm.getDateSchedulesVoList().get(index));
    }

    /**
     * 活动列表展开收缩监听
     */
    @Override
    public void toggleActivityList() {
        if(!isViewAttached()){
            return;
        }
        // Only flips the flag and redraws the activities; selectFilm resets it to collapsed.
        activityExpanded = !activityExpanded;
        refreshActivityList();
    }

    /**
     * 跳转影院详情
     */
    @Override
    public void gotoCinemaDetail() {
        if(!isViewAttached()){
            return;
        }
        // Cinema detail, activity and bind-card navigation all require the cinema and its name.
        if(AppUtil.getInstance().isEmpty2(cinema)){
            return;
        }
        if(AppUtil.getInstance().isEmpty2(cinema.getName())){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("skipClassName", CinemaDetailActivity.class.getName());
        bundle.putSerializable("selectCinema", cinema);
        getView().pageSkip(bundle);
    }

    /**
     * 卡绑定
     */
    @Override
    public void gotoBindCard() {
        if(!isViewAttached()){
            return;
        }
        if(AppUtil.getInstance().isEmpty2(cinema)){
            return;
        }
        if(AppUtil.getInstance().isEmpty2(cinema.getName())){
            return;
        }
        // Unlike the other targets, no skipClassName is set; the view's skipToBindCard receives
        // only the cinema.
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectCinema", cinema);
        getView().skipToBindCard(bundle);
    }

    /**
     * 选中场次
     * @param selectIndex
     */
    @Override
    public void selectSchedule(int selectIndex) {
        // Goes through the same on-sale checks as a direct tap.
        gotoSeatIfOnSale(selectIndex);
    }

    private void skipToSeat(int selectIndex) {
        if(!isViewAttached()){
            return;
        }
        // Date validity is checked again here because skipToSeat can be reached through
        // selectSchedule(int) as well.
        if(isDateInvalid(selectedDateIndex)){
            return;
        }
        if(AppUtil.getInstance().isEmpty2(selectedFilm)){
            return;
        }
        if(AppUtil.getInstance().isEmpty2(selectedFilm.getFilmName())){
            return;
        }
        if(isScheduleInvalid(selectIndex)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("skipClassName", SeatActivity.class.getName());
        bundle.putSerializable("selectCinema", cinema);
        // The film name is written onto the schedule itself before it is serialized, because the
        // seat bundle carries only the cinema and the schedule.
        scheduleVoList.get(selectIndex).setFilmName(selectedFilm.getFilmName());
        bundle.putSerializable("schudele", scheduleVoList.get(selectIndex));
        getView().pageSkip(bundle);
    }

    /**
     * True for a missing list, an index not below its size, or a null entry.
     */
    private boolean isScheduleInvalid(int selectIndex) {
        return AppUtil.getInstance().isEmpty2(scheduleVoList) ||scheduleVoList.size()<=selectIndex||AppUtil.getInstance().isEmpty2(scheduleVoList.get(selectIndex));
    }

    @Override
    public void detachView(boolean changeOrientation) {
        super.detachView(changeOrientation);
        // Only when changeOrientation is true is the request tagged by hashCode in refresh
        // cancelled. Otherwise it runs on, and the callbacks drop results once isViewAttached is
        // false.
        if(changeOrientation){
            scheduleService.cancel(hashCode());
        }
    }
}
