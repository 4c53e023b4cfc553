/*
 * Shows one cinema's films and showtimes: a poster gallery with the film's name and rating, a
 * horizontal strip of dates, the schedule list, the cinema's special-offer tags and activities,
 * and login or member-card prompts. The activity acts as the view of a CinemaSchedulePresenter.
 * Clicks, gallery selections and date taps are forwarded to the presenter, and the
 * AFilmScheduleVInterface methods it implements, such as setFilmListData, setSchduleListData and
 * showLoadError, fill the sections and show or hide them. Gallery selection is debounced through a
 * weak handler and a static runnable, and the selected poster bitmap is passed to createGradient
 * with posterLoadCallback.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.card.impl.CinemaSchedulePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AFilmScheduleVInterface;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilmVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaSpecialOfferVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.adapter.ActivityAdapter;
import com.quanonix.ticket.app.ui.adapter.FilmShowGalleryAdapter;
import com.quanonix.ticket.app.ui.adapter.SelectFilmScheduleListAdapter;
import com.quanonix.ticket.app.ui.callback.OnPageSelectedListener;
import com.quanonix.ticket.app.ui.callback.OnSelectionListener;
import com.quanonix.ticket.app.ui.widget.TagCloudView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.app.ui.widget.gallery.RoundedGallery;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppInitializer;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * OnSelectionListener receives date-strip taps from ViewHolder, and OnPageSelectedListener passes
 * a page index to presenter.selectSchedule.
 */
public class SelectFilmShowActivity extends TicketBaseActivity implements AFilmScheduleVInterface, OnSelectionListener, OnPageSelectedListener {
    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;

    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;

    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;

    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;

    @Bind(R.id.listview_activity)
    ListView listviewActivity;

    @Bind(R.id.tv_more_activity)
    TextView tvMoreActivity;

    @Bind(R.id.layout_activity_list)
    LinearLayout layoutActivityList;

    @Bind(R.id.film_gallery)
    RoundedGallery filmGallery;

    @Bind(R.id.tv_film_name)
    TextView tvFilmName;

    @Bind(R.id.rb_film_rating)
    RatingBar rbFilmRating;

    @Bind(R.id.tv_rating)
    TextView tvRating;

    @Bind(R.id.layout_rating)
    LinearLayout layoutRating;

    @Bind(R.id.layout_film_gallery)
    RelativeLayout layoutFilmGallery;

    @Bind(R.id.layout_schedule_date)
    LinearLayout layoutScheduleDate;

    @Bind(R.id.layout_schedule_date_hsv)
    HorizontalScrollView layoutScheduleDateHsv;

    @Bind(R.id.line_schedule_date_bottom)
    View lineScheduleDateBottom;

    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;

    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;

    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;

    @Bind(R.id.listview_schedule)
    ListView listviewSchedule;

    @Bind(R.id.layout_schedule_list)
    RelativeLayout layoutScheduleList;

    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;

    @Bind(R.id.tv_tips_message)
    TextView tvTipsMessage;

    @Bind(R.id.btn_show_next_date)
    TextView btnShowNextDate;

    @Bind(R.id.layout_tips)
    LinearLayout layoutTips;

    @Bind(R.id.tv_bind_card_tip)
    TextView tvBindCardTip;

    @Bind(R.id.tv_bind_card)
    TextView tvBindCard;

    @Bind(R.id.tv_login_tip)
    TextView tvLoginTip;

    @Bind(R.id.tv_login)
    TextView tvLogin;

    @Bind(R.id.layout_login_tips)
    LinearLayout layoutLoginTips;

    @Bind(R.id.layout_bind_card_tips)
    LinearLayout layoutBindCardTips;

    @Bind(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    @Bind(R.id.layout_film_rating)
    LinearLayout layoutFilmRating;

    @Bind(R.id.tv_cinema_address)
    TextView tvCinemaAddress;

    @Bind(R.id.layout_cinema_info)
    LinearLayout layoutCinemaInfo;

    @Bind(R.id.tv_cinema_name)
    TextView tvCinemaName;

    @Bind(R.id.layout_cinema_simple_info)
    LinearLayout layoutCinemaSimpleInfo;

    @Bind(R.id.tcv_cinema_special_service)
    TagCloudView tcvCinemaSpecialService;

    boolean showAllActivities = false;

    List<ActivitySimpleVo> activityList = new ArrayList<>();

    /**
     * Created in initListeners and used as the callback of the stop-sell dialog, so it stays null
     * until initView has run.
     */
    private SwitchCallback stopSellOkListener;
    /**
     * Receives the createGradient results for the default poster and for each selected film
     * poster.
     */
    private AppInitializer.ImageLoader posterLoadCallback;

    /**
     * Taken from the intent extras and may stay null; then the cinema info block is hidden and the
     * phone button only shows a toast.
     */
    private CinemaVo cinema;

    private ActivityAdapter activityAdapter;

    private FilmShowGalleryAdapter filmGalleryAdapter;

    private SelectFilmScheduleListAdapter scheduleAdapter;
    /**
     * Decoded once in initView as the default poster and recycled in onDestroy.
     */
    private Bitmap defaultBitmap;

    /**
     * A WeakHandler on this activity, used only to post and cancel galleryRefreshTask.
     */
    private Handler handler;

    private GalleryRefreshTask galleryRefreshTask;

    /**
     * The last position reported by the gallery; GalleryRefreshTask reads it when the task runs,
     * not when it is posted.
     */
    private int selectedGalleryPosition;

    private String noMobileNumberTips;

    private CinemaSchedulePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_film_show);
        // Binding must follow setContentView, because the binder looks up ids in the inflated
        // layout.
        ButterKnife.bind(this);
        if (presenter==null){
            presenter=new CinemaSchedulePresenter();
        }

        // The handler and the task are created before attachView, so gallery selections that
        // arrive later can be debounced.
        handler = new WeakHandler<>(this);
        galleryRefreshTask = new GalleryRefreshTask(this);

        // Without extras, no film id, date or cinema is set here and cinema stays null.
        Bundle b = getIntent().getExtras();
        if (null != b) {
            presenter.setFilmId(b.getString("filmId"));
            presenter.setDate(b.getString("date"));
            cinema = (CinemaVo) b.getSerializable("selectCinema");
            presenter.setCinema(cinema);
        }
        // Runs after the extras are applied, so the presenter already holds the film id, date and
        // cinema when this view is attached.
        presenter.attachView(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefreshFilmShow works as a one-shot flag: it is reset to false before the refresh,
        // so later resumes refresh again only if it is set again.
        if (PreferenceHelper.getInstance(this).getBoolean("needRefreshFilmShow", false)) {
            PreferenceHelper.getInstance(this).putBoolean("needRefreshFilmShow", false);
            onClickRefreshBtn();
        }
        // Login and card state are rechecked on every resume, including the first one after
        // onCreate.
        presenter.refreshLoginAndBindCard();
    }


    private void initListeners() {
        // Must run before initView's createGradient call, which passes posterLoadCallback; both
        // listeners receive this activity.
        stopSellOkListener = new SelectFilmShowRetryDialogListener(this);
        posterLoadCallback = new SelectFilmShowBackgroundLoadCallback(this);
    }

    @OnClick(R.id.ic_phone)
    public void onClickCinemaPhoneBtn() {
        // A null cinema or an empty phone number shows noMobileNumberTips instead of opening the
        // dialer.
        if (AppUtil.getInstance().isEmpty(cinema) || AppUtil.getInstance().isEmpty(cinema.getPhone())) {
            AppUtil.getInstance().showToast(this, noMobileNumberTips);
            return;
        }
        //调用系统拨号，拨打电话
        try {
            // ACTION_DIAL opens the dialer with the number filled in, so phone P becomes tel:P and
            // the user still places the call; any exception from startActivity, such as no dialer
            // app, is caught and ignored.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cinema.getPhone()));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 地图详情
     */
    @OnClick({R.id.ic_location, R.id.tv_cinema_address})
    public void onClickCinemaAddressBtn() {
        // pageSkip reads skipClassName to choose the target activity and passes this same bundle
        // as its extras, so CinemaMapActivity gets the cinema under selectCinema, possibly null.
        Bundle b = new Bundle();
        b.putString("skipClassName", CinemaMapActivity.class.getName());
        b.putSerializable("selectCinema", cinema);
        pageSkip(b);
    }

    @OnClick(R.id.tv_login)
    public void onLoginBtnClick(){
        presenter.refreshSession();
    }

    @OnClick(R.id.tv_bind_card)
    public void onBindCardBtnClick(){
        presenter.gotoBindCard();
    }

    @Override
    public void isLogin(boolean showLogin) {
        if (showLogin){
            layoutLoginTips.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }else{
            layoutLoginTips.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
            layoutBindCardTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBindCard(boolean showBindCard) {
        // Showing the card prompt also shows the bottom bar and hides the login prompt; hiding it
        // also hides the bottom bar.
        if (showBindCard){
            layoutBindCardTips.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.VISIBLE);
            layoutLoginTips.setVisibility(View.GONE);
        }else{
            layoutBindCardTips.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // With callbacks off during a fling, the gallery reports only the item it settles on, not
        // every item that passes.
        filmGallery.setCallbackDuringFling(false);
        if (AppUtil.getInstance().isEmpty(cinema)) {
            layoutCinemaInfo.setVisibility(View.GONE);
        } else {
            layoutCinemaInfo.setVisibility(View.VISIBLE);
            tvCinemaName.setText(cinema.getName());
            tvHeaderName.setText(cinema.getName());
            tvCinemaAddress.setText(cinema.getAddress());
        }
        // Content sections start hidden and are shown by later calls such as setFilmListData,
        // showScheduleList and showActivityList.
        layoutScheduleList.setVisibility(View.GONE);
        layoutActivityList.setVisibility(View.GONE);
        layoutFilmGallery.setVisibility(View.GONE);

        ifrRefreshLayout.setVisibility(View.GONE);
        layoutScheduleDateHsv.setVisibility(View.GONE);
        layoutFilmRating.setVisibility(View.GONE);
        lineScheduleDateBottom.setVisibility(View.GONE);


        initListeners();

        //选取默认的图作为影片默认海报
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.image_default2);
        // The resource id, turned into a string, takes the place that posterPath takes in
        // selectGalleryItem.
        AppInitializer.getInstance().createGradient(String.valueOf(R.mipmap.image_default2), defaultBitmap, posterLoadCallback);

        noMobileNumberTips = getResources().getString(R.string.no_mobile_number_warn_tips);

    }

    @Override
    public void setSpecialServices(List<CinemaSpecialOfferVo> specialOffers) {
        // Null or empty offers give an empty tag list, and entries with an empty tag are skipped,
        // so tags A, empty and B become A and B.
        List<String> tags = new ArrayList<>();
        if (!AppUtil.getInstance().isEmpty(specialOffers)) {
            for (int i = 0; i < specialOffers.size(); i++) {
                String name = specialOffers.get(i).getTag();
                if (!AppUtil.getInstance().isEmpty(name)) {
                    tags.add(name);
                }
            }
        }
        tcvCinemaSpecialService.setTags(tags);
    }

    @OnClick(R.id.btn_header_left)
    public void onClickLocationBtn() {
        // The header's left button goes back through the presenter instead of finishing here.
        presenter.back();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        presenter.refresh();
    }

    @OnClick(R.id.tv_more_activity)
    public void onClickMoreActivity() {
        presenter.toggleActivityList();
    }

    @OnClick(R.id.layout_cinema_simple_info)
    public void onClickCinemaInfo() {
        presenter.gotoCinemaDetail();
    }

    @OnClick(R.id.btn_show_next_date)
    public void onClickNextDateSchedule() {
        presenter.selectNextAvailableDate();
    }

    @Override
    public void onPageSelected(int position) {
        presenter.selectSchedule(position);
    }

    /**
     * 点击活动
     */
    @OnItemClick(R.id.listview_activity)
    public void onActivityItemSelected(AdapterView<?> parent, View view, int position, long id) {
        presenter.openActivity(position);
    }

    /**
     * 电影Gallery item选中
     */
    @OnItemSelected(R.id.film_gallery)
    public void onFilmGalleryItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the position is stored here; the actual refresh waits for the debounce in
        // scheduleGalleryRefresh.
        selectedGalleryPosition = position;
        scheduleGalleryRefresh();
    }

    private void scheduleGalleryRefresh() {
        // Removing the pending task first restarts the 300 ms delay on each selection; selections
        // at 0, 100 and 200 ms run the task once, at about 500 ms, with the last position.
        handler.removeCallbacks(galleryRefreshTask);
        handler.postDelayed(galleryRefreshTask, 300);
    }

    /**
     * Static and holding only a weak reference, so a pending post does not keep a finished
     * activity alive; if the activity has been collected, run does nothing.
     */
    static class GalleryRefreshTask implements Runnable {

        private final WeakReference<SelectFilmShowActivity> activityRef;

        public GalleryRefreshTask(SelectFilmShowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SelectFilmShowActivity activity = activityRef.get();
            if (null != activity) {
                // The gallery view is updated first, then the presenter is told the film, both at
                // the last selected position.
                activity.selectGalleryItem(activity.selectedGalleryPosition);
                activity.presenter.selectFilm(activity.selectedGalleryPosition);
            }
        }
    }

    /**
     * 电影场次选取
     */
    @OnItemClick(R.id.listview_schedule)
    public void onScheduleItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * One per date-strip item, kept as that item view's tag; position is the item's index in the
     * date list and is set right after construction.
     */
    static class ViewHolder {

        private int position;

        private int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Bind(R.id.layout_schedule_date_item)
        LinearLayout layoutScheduleDateItem;

        @Bind(R.id.tv_date)
        TextView tvDate;

        @Bind(R.id.line_bottom)
        View lineBottom;

        private OnSelectionListener dateListener;

        /**
         * Binding fills the three view fields from the item view; initScheduleDateHSV passes this
         * activity as the listener.
         */
        ViewHolder(final View view, final OnSelectionListener listener) {
            ButterKnife.bind(this, view);
            dateListener = listener;
        }

        @OnClick(R.id.layout_schedule_date_item)
        public void onClickScheduleDate(View view) {
            // Reports the stored index; for this activity that is onSelected, which calls
            // presenter.selectDate.
            dateListener.onSelected(position);
        }

    }

    @Override
    public void onSelected(int position) {
        presenter.selectDate(position);
    }


    @Override
    public void schduleIsStopSell() {
        //弹窗
        DialogManager.getInstance().createSwitchDialog(
                this,
                getResources().getString(R.string.schedule_stop_sell_tips),
                getString(R.string.ok),
                null,
                stopSellOkListener).show();
    }

    @Override
    public void showNoScheduleListData(Throwable e, boolean isButtonShow) {
        layoutScheduleList.setVisibility(View.VISIBLE);
        layoutTips.setVisibility(View.VISIBLE);

        ifrRefreshLayout.setVisibility(View.GONE);

        listviewSchedule.setVisibility(View.GONE);
        tvTipsMessage.setText("" + e.getMessage());

        if (isButtonShow) {
            btnShowNextDate.setVisibility(View.VISIBLE);
        } else {
            btnShowNextDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTips(String messages) {
        AppUtil.getInstance().showToast(this,messages);
    }

    @Override
    public void refreshFilmGalleryItemInfo(CinemaFilmVo cinemaFilmVo) {
        // The rating text is shown unchanged, while the stars use its parsed value: 8.5 passes
        // 8.5f to ratingToStars, and an empty or non-numeric value such as N/A falls back to 0.
        tvFilmName.setText(cinemaFilmVo.getFilmName());

        tvRating.setText(cinemaFilmVo.getRating());
        if (AppUtil.getInstance().isEmpty(cinemaFilmVo.getRating())) {
            rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat("0")));
        } else {
            try {
                rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat(cinemaFilmVo.getRating())));
            } catch (NumberFormatException e) {
                rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat("0")));
            }
        }
    }

    @Override
    public void showScheduleList() {
        layoutScheduleList.setVisibility(View.VISIBLE);
        listviewSchedule.setVisibility(View.VISIBLE);
        layoutTips.setVisibility(View.GONE);

        ifrRefreshLayout.setVisibility(View.GONE);
    }

    private List<ActivitySimpleVo> firstThreeActivities(List<ActivitySimpleVo> activities) {
        List<ActivitySimpleVo> threeActivities = new ArrayList<>();
        for (int i = 0; i < activities.size(); i++) {
            if (i < 3) {
                threeActivities.add(activities.get(i));
            }
        }
        return threeActivities;
    }

    @Override
    public void setFilmListData(List<CinemaFilmVo> cinemaFilms, int position) {

        layoutFilmGallery.setVisibility(View.VISIBLE);
        layoutFilmRating.setVisibility(View.VISIBLE);

        // The adapter is created on the first call and reused afterwards with only the films
        // swapped; the selected position is applied on both paths.
        if (filmGalleryAdapter==null){
            filmGalleryAdapter=new FilmShowGalleryAdapter(this,cinemaFilms);
            filmGallery.setAdapter(filmGalleryAdapter);
        }else{
            filmGalleryAdapter.setFilms(cinemaFilms);
            filmGalleryAdapter.notifyDataSetChanged();
        }
        filmGalleryAdapter.setSelectedPosition(position);

    }

    @Override
    public void selectGalleryItem(int position) {
        // setSelection runs first, so getSelectedView and getSelectedItem reflect the new
        // position.
        filmGallery.setSelection(position);
        View selectedView = filmGallery.getSelectedView();
        CinemaFilmVo cinemaFilmVo = (CinemaFilmVo) filmGallery.getSelectedItem();
        if (null != selectedView && null != cinemaFilmVo) {
            String posterPath = cinemaFilmVo.getPoster();
            if (!AppUtil.getInstance().isEmpty(posterPath)) {
                ImageView selectedImageView = (ImageView) selectedView.findViewById(R.id.film_gallery_item_image);
                // The gradient is built from the bitmap already shown in the selected item, so
                // nothing happens until its poster has loaded. The drawable is cast to
                // BitmapDrawable, so the item image must hold one, and a finishing activity is
                // skipped.
                if (!isFinishing() && null != selectedImageView && null != selectedImageView.getDrawable() && null != ((BitmapDrawable) selectedImageView.getDrawable()).getBitmap()) {
                    AppInitializer.getInstance().createGradient(posterPath, ((BitmapDrawable) selectedImageView.getDrawable()).getBitmap(), posterLoadCallback);
                }
            }
        }

    }

    @Override
    public void setSchduleListData(List<ScheduleVo> schedules,long localDate) {
        // The adapter is built once with localDate, and later calls replace only the schedules, so
        // a new localDate is not applied. On both paths the list height comes from the adapter's
        // total height converted from dp to px; 100 dp on a 2x screen gives 200 px.
        if(null==scheduleAdapter){
            scheduleAdapter=new SelectFilmScheduleListAdapter(this,schedules,this,localDate);
            listviewSchedule.setAdapter(scheduleAdapter);
            int height = AppUtil.getInstance().dpToPx(scheduleAdapter.getTotalHeight(), this);
            AppUtil.getInstance().setListViewHeight(listviewSchedule, height);
        }else {
            scheduleAdapter.setScheduleList(schedules);
            int height = AppUtil.getInstance().dpToPx(scheduleAdapter.getTotalHeight(), this);
            scheduleAdapter.notifyDataSetChanged();
            AppUtil.getInstance().setListViewHeight(listviewSchedule, height);
        }

    }

    @Override
    public void showDateList() {
        layoutScheduleDateHsv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDateListData() {
        layoutScheduleDateHsv.setVisibility(View.GONE);
    }

    @Override
    public void initScheduleDateHSV(List<String> dates) {
        // Rebuilds the strip from scratch: old items are removed, then one fixed-size item is
        // inflated per date and tagged with a ViewHolder holding its index i, which
        // selectScheduleDateHSVItem relies on.
        layoutScheduleDate.removeAllViews();
        for (int i = 0; i < dates.size(); i++) {
            View view = LayoutInflater.from(SelectFilmShowActivity.this).inflate(R.layout.item_show_date, null);
            view.setLayoutParams(new AbsListView.LayoutParams((int) getResources().getDimension(R.dimen.select_film_show_date_item_width), (int) getResources().getDimension(R.dimen.select_film_show_date_item_height)));
            ViewHolder holder = new ViewHolder(view, this);
            holder.setPosition(i);
            view.setTag(holder);
            holder.tvDate.setText(dates.get(i));
            layoutScheduleDate.addView(view);
        }
    }

    @Override
    public void back() {
        super.onBackPressed();
    }

    @Override
    public void selectScheduleDateHSVItem(int position) {
        // position must be a valid child index, since getChildAt returns null otherwise; every
        // item is reset before the chosen one is marked, so exactly one bottom line is visible.
        ViewHolder holder = (ViewHolder) layoutScheduleDate.getChildAt(position).getTag();
        int childViewCount = layoutScheduleDate.getChildCount();
        for (int i = 0; i < childViewCount; i++) {
            ViewHolder childHolder = (ViewHolder) layoutScheduleDate.getChildAt(i).getTag();
            childHolder.layoutScheduleDateItem.setSelected(false);
            childHolder.lineBottom.setSelected(false);
            childHolder.tvDate.setSelected(false);
            childHolder.lineBottom.setVisibility(View.INVISIBLE);
        }
        holder.lineBottom.setSelected(true);
        holder.tvDate.setSelected(true);
        holder.lineBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showActivityList(boolean isShow) {
        if (isShow) {
            layoutActivityList.setVisibility(View.VISIBLE);
        } else {
            layoutActivityList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActivityListData(List<ActivitySimpleVo> activities, boolean isShowAll, boolean isShowMoreButton) {

        // isShowMoreButton sets whether the toggle shows, and isShowAll sets its label: the fold
        // label when all activities are shown, the more label otherwise. The list height is set
        // from its content on both paths.
        if (isShowMoreButton) {
            tvMoreActivity.setVisibility(View.VISIBLE);
        } else {
            tvMoreActivity.setVisibility(View.GONE);
        }
        if (isShowAll) {
            tvMoreActivity.setText(getResources().getString(R.string.fold_priviledge));
        }else{
            tvMoreActivity.setText(getResources().getString(R.string.more_priviledge));
        }
        if (activityAdapter==null){
            activityAdapter=new ActivityAdapter(this,activities);
            listviewActivity.setAdapter(activityAdapter);
            AppUtil.getInstance().setListViewHeightByContent(listviewActivity);
        }else{
            activityAdapter.setActivities(activities);
            AppUtil.getInstance().setListViewHeightByContent(listviewActivity);
            activityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pageSkip(Bundle b) {
        Intent i = new Intent();
        // b must contain skipClassName, because a null class name makes the component lookup fail;
        // the whole bundle, including that key, becomes the extras.
        i.setClassName(this, b.getString("skipClassName"));
        i.putExtras(b);
        startActivity(i);
    }

    private static final int REQUEST_CODE_BIND_CARD = 1;

    @Override
    public void skipToBindCard(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, MemberCardBindActivity.class);
        intent.putExtras(bundle);
        // Started for a result, so onActivityResult can refresh after a successful bind.
        startActivityForResult(intent, REQUEST_CODE_BIND_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the bind-card request triggers a refresh; any other result falls
        // through to super.
        if (REQUEST_CODE_BIND_CARD == requestCode && RESULT_OK == resultCode) {
            presenter.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoadingDialog(String str) {
        DialogManager.getInstance().showLoading(this, str, false);
    }

    @Override
    public void cancelLoadingDialog() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed so it does not outlive the activity, and the presenter
        // is detached. The default bitmap is recycled once, guarded by isRecycled, before
        // System.gc asks for a collection.
        DialogManager.getInstance().dismissLoading();
        presenter.detachView(true);
        if (null != defaultBitmap && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
            System.gc();
        }
    }

    @Override
    public Activity getContext() {
        // Gives interface callers this activity itself as the context.
        return this;
    }

    public void onLoadingStateChanged(boolean isLoading) {
        //Do nothing
    }

    public void onLoadFinished() {
        //Do nothing
    }

    public void onDataUpdated(Object data) {
        //Do nothing
    }

    public void onNetworkStateChanged(boolean networkState) {
        //Do nothing
    }

    @Override
    public void showLoadError(Throwable e, boolean isTimeOut) {
        // Switches to the error state: content sections, the tips panel, the rating and the date
        // strip are hidden, and the refresh panel is shown with the message and the retry button,
        // which calls onClickRefreshBtn.
        layoutScheduleList.setVisibility(View.GONE);
        //活动矩阵布局隐藏
        layoutActivityList.setVisibility(View.GONE);
        layoutFilmGallery.setVisibility(View.GONE);
        lineScheduleDateBottom.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        layoutTips.setVisibility(View.GONE);//无排片影藏tips界面

        ifrErrorMessage.setText("" + e.getMessage());

        ifrRefreshBt.setVisibility(View.VISIBLE);

        layoutFilmRating.setVisibility(View.GONE);

        layoutScheduleDateHsv.setVisibility(View.GONE);
    }

}
