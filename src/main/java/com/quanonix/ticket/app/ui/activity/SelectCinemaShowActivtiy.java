/*
 * Shows the cinemas playing one film, alongside a horizontal row of show dates, and hands user
 * actions to a CinemaListByFilmPresenter that drives the screen back through the view-interface
 * methods. onCreate reads the film from the intent extras and the city code from preferences,
 * configures the presenter and attaches it. initView registers an app-state listener that
 * refreshes or shows an error when location results arrive. Date items are built at runtime, each
 * with a holder carrying its index, so clicks and highlighting map back to positions, and
 * onDestroy unregisters the listener and detaches the presenter.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.card.impl.CinemaListByFilmPresenter;
import com.quanonix.ticket.app.presenter.vInterface.ACinemaShowListByFilmIdVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter.SelectCinemaShowListAdapter;
import com.quanonix.ticket.app.ui.callback.OnEventListener;
import com.quanonix.ticket.app.ui.callback.OnIndexChangeListener;
import com.quanonix.ticket.app.ui.callback.OnSelectionListener;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.lifecycle.AppStateConst;
import com.quanonix.ticket.common.lifecycle.AppStateManager;
import com.quanonix.ticket.common.lifecycle.listener.AppStateListener;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

/**
 * Implements four callback interfaces so the presenter, the cinema list adapter and each date
 * holder can all report back to this one activity.
 */
public class SelectCinemaShowActivtiy extends TicketBaseActivity implements ACinemaShowListByFilmIdVInterface, OnIndexChangeListener, OnEventListener, OnSelectionListener {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @Bind(R.id.layout_schedule_date)
    LinearLayout layoutScheduleDate;
    @Bind(R.id.layout_schedule_date_hsv)
    HorizontalScrollView layoutScheduleDateHsv;
    @Bind(R.id.listview_cinema)
    ListView listviewCinema;
    @Bind(R.id.layout_cinema_list)
    RelativeLayout layoutCinemaList;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_login_tip)
    TextView tvLoginTip;


    /**
     * Created in onCreate if still null and used by the click, selection and lifecycle handlers,
     * so it must exist before any of them fires.
     */
    private CinemaListByFilmPresenter cinemaShowPresenter;
    /**
     * Created on the first setCinemaData call and reused by every later one.
     */
    private SelectCinemaShowListAdapter cinemaAdapter;
    /**
     * Added to the app-state manager in initListener and removed in onDestroy through this same
     * reference.
     */
    private AppStateListener eventListener;

    /**
     * Stays null when the activity starts without extras; initView checks it before reading the
     * film name.
     */
    private FilmSimpleVo film;
    @Bind(R.id.layout_login_tips)
    LinearLayout layoutLoginTips;

    boolean loginStateChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cinema_show_activtiy);
        // Binding must come before anything touches the bound fields, including view-interface
        // callbacks from the presenter.
        ButterKnife.bind(this);

        if (cinemaShowPresenter == null) {
            cinemaShowPresenter = new CinemaListByFilmPresenter();
        }

        // Without extras, the film, city and the other presenter inputs are never set, and the
        // presenter is attached without them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "film" entry must hold a serialized FilmSimpleVo; any other type makes the cast
            // throw ClassCastException.
            film = (FilmSimpleVo) bundle.getSerializable("film");
            cinemaShowPresenter.setFilm(film);
            cinemaShowPresenter.setCityId(PreferenceHelper.getInstance
                    (this).getString("selectCityCode"));
            cinemaShowPresenter.setKeyword(PreferenceHelper.getInstance
                    (this).getString("latitude"));
            cinemaShowPresenter.setShowDate(PreferenceHelper.getInstance
                    (this).getString("longitude"));
        }

        // Attaching comes last so the presenter already holds the film and the values read from
        // preferences when it gets the view.
        cinemaShowPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Checks the login state before the base class resumes.
        cinemaShowPresenter.checkLoginState();
        super.onResume();
    }

    @Override
    public void isLogin(boolean isLogin) {
        if (isLogin) {
            layoutLoginTips.setVisibility(View.GONE);
            // The preference flag is a one-shot request. It is reset to false before refreshing,
            // so a later resume with the user still logged in does not refresh again.
            if (PreferenceHelper.getInstance(this).getBoolean("needRefreshCinemaShowList", false)) {
                PreferenceHelper.getInstance(this).putBoolean("needRefreshCinemaShowList", false);
                onClickRefreshBtn();
            }
        } else {
            layoutLoginTips.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_login)
    public void onLoginBtnClick() {
        cinemaShowPresenter.refreshSession();
    }

    @Override
    public void initListener() {
        // The callback holds a strong reference to this activity; onDestroy must remove it from
        // the manager to release it.
        // The top-level callback, named in full: the nested one of the same name shadows it.
        eventListener = new com.quanonix.ticket.app.ui.activity.LocationFailCallback(this);
        AppStateManager.getInstance().addListener(eventListener);
    }

    @Override
    public void initView() {
        btnHeaderRight.setVisibility(View.VISIBLE);
        tvLoginTip.setText(getText(R.string.cinema_show_list_login_tips));

        // When the film is missing, the header keeps whatever text the layout gives it.
        if (!AppUtil.getInstance().isEmpty2(film)) {
            tvHeaderName.setText(film.getFilmName());
        }
        initListener();
    }

    @OnClick(R.id.btn_header_left)
    public void onClickLocationBtn() {
        cinemaShowPresenter.back();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        cinemaShowPresenter.refresh();
    }

    @OnClick(R.id.btn_header_right)
    public void onClickSearchBtn() {
        cinemaShowPresenter.gotoSearchCinema();
    }

    @OnItemClick(R.id.listview_cinema)
    public void onCinemaItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selection goes by list position; the row id argument is not used.
        cinemaShowPresenter.selectCinema(position);
    }


    @Override
    public void onEvent(Object... results) {
        // All event arguments go to the presenter unchanged as the chosen schedule.
        cinemaShowPresenter.selectSchedule(results);
    }

    public void onLoadingStateChanged(boolean isStart) {

    }

    public void onDataRefreshed() {

    }

    public void setData(Object data) {

    }

    public void loadData(boolean isRefresh) {

    }

    @Override
    public void onIndexChanged(int index) {
        // Index changes reported by the adapter take the same path as a tapped row.
        cinemaShowPresenter.selectCinema(index);
    }

    @Override
    public void initShowDateHSV(List<String> datelList) {
        // Old items are removed first, so a repeated call replaces the row instead of appending to
        // it; an empty list leaves the row empty.
        layoutScheduleDate.removeAllViews();
        for (int i = 0; i < datelList.size(); i++) {
            // The item is inflated without a parent, so its layout params are set explicitly from
            // the two dimension resources.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_show_date, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.cinema_select_show_date_item_width),
                    (int) getResources().getDimension(R.dimen.cinema_select_show_date_item_height)));
            // Passing this makes each holder's click land in onSelected; the holder stored as the
            // tag is what selectShowDateHSVItem reads back.
            ViewHolder viewHolder = new ViewHolder(itemView,this);
            // The index i is what onSelected later passes to selectDate, so item order matches the
            // order of the date list.
            viewHolder.setPosition(i);
            itemView.setTag(viewHolder);
            itemView.setBackgroundResource(R.color.transparent);

            viewHolder.tvDate.setText(datelList.get(i));

            layoutScheduleDate.addView(itemView);
        }

    }


    @Override
    public void onSelected(int position) {
        cinemaShowPresenter.selectDate(position);
    }

    @Override
    public void selectShowDateHSVItem(int showDateIndex) {
        // showDateIndex must lie between zero and the child count minus one; outside that,
        // getChildAt returns null and getTag throws. For three dates and index 1, the loop clears
        // all three underlines and date texts, then only item 1 is marked selected with its
        // underline visible.
        ViewHolder selectedHolder = (ViewHolder) layoutScheduleDate.getChildAt(showDateIndex).getTag();
        int childViewCount = layoutScheduleDate.getChildCount();
        ViewHolder childHolder;
        for (int i = 0; i < childViewCount; i++) {
            childHolder = (ViewHolder) layoutScheduleDate.getChildAt(i).getTag();
            childHolder.lineBottom.setSelected(false);
            childHolder.tvDate.setSelected(false);
            childHolder.lineBottom.setVisibility(View.INVISIBLE);
        }
        selectedHolder.lineBottom.setSelected(true);
        selectedHolder.tvDate.setSelected(true);
        selectedHolder.lineBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Holds one show-date item's views and its index; a click on the item reports that index to
     * the listener given at construction.
     */
    static class ViewHolder {
        @Bind(R.id.layout_schedule_date_item)
        LinearLayout layoutScheduleDateItem;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.line_bottom)
        View lineBottom;

        /**
         * Set by setPosition after construction; until then it is 0.
         */
        private int position;

        private OnSelectionListener clickCallback;

        private int getPosition(){
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        ViewHolder(View view, OnSelectionListener onSelectionListener) {
            ButterKnife.bind(this, view);
            this.clickCallback = onSelectionListener;
        }

        @OnClick(R.id.layout_schedule_date_item)
        public void onClickScheduleDate(View view){
            // Reports the stored index, not one derived from the clicked view.
            clickCallback.onSelected(this.getPosition());
        }
    }


    @Override
    public void showLoadingDialog(String title) {
        DialogManager.getInstance().showLoading(this, title, false);
    }

    @Override
    public void cancelLoadingDialog() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showTips(String msg) {
        AppUtil.getInstance().showToast(this, msg);
    }

    @Override
    public void showError(Throwable error, boolean isLocation) {
        // Hides both the date row and the cinema list, then shows the refresh panel with its retry
        // button.
        layoutScheduleDate.setVisibility(View.GONE);
        layoutCinemaList.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // throwing.
        ifrErrorMessage.setText(error.getMessage() + "");
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoCinemaListData(Throwable error, boolean isDefaultError) {
        // Unlike showError, this leaves the date row as it is, and shows the retry button only for
        // the default error.
        layoutCinemaList.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(error.getMessage() + "");
        if (isDefaultError) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCinemaList() {
        layoutCinemaList.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void setCinemaData(List<CinemaVo> cinemaVoList) {
        // The adapter is built once, with the first list and the activity as its callbacks. Later
        // lists replace its data and notify the list view, keeping the same adapter.
        if(cinemaAdapter == null) {
            cinemaAdapter = new SelectCinemaShowListAdapter(this, cinemaVoList, this, this);
            listviewCinema.setAdapter(cinemaAdapter);
        }else {
            cinemaAdapter.setCinemaList(cinemaVoList);
            cinemaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDateList() {
        layoutScheduleDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void back() {
        super.onBackPressed();
    }

    @Override
    public void pageSkip(Bundle data) {
        Intent intent = new Intent();
        // The bundle names the activity class to open under "skipClassName", and the whole bundle,
        // that key included, is forwarded as the new activity's extras.
        intent.setClassName(this, data.getString("skipClassName"));
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Dismisses any loading dialog still showing, then removes the listener added in
        // initListener and detaches the presenter.
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        AppStateManager.getInstance().removeListener(eventListener);
        cinemaShowPresenter.detachView(true);
    }

    // Reacts to location results broadcast through the app state manager
    static class LocationFailCallback implements AppStateListener {
        SelectCinemaShowActivtiy cinemaShowActivtiy;

        public LocationFailCallback(SelectCinemaShowActivtiy cinemaShowActivtiy) {
            this.cinemaShowActivtiy = cinemaShowActivtiy;
        }

        /**
         * Coming to the foreground is handled as a location success and going to the background as
         * a location failure, both through onEvent.
         */
        @Override
        public void onForeground() {
            onEvent(AppStateConst.LOCATION_SUCCESS);
        }

        @Override
        public void onBackground() {
            onEvent(AppStateConst.LOCATION_FAILED);
        }

        public void onToggle(boolean state) {

        }

        /**
         * An argument that is not an AppStateConst fails the cast and a null one fails the switch.
         * The catch swallows these and any exception from the handling, so such events are ignored
         * silently, and constants without a case do nothing. Both handled cases tag the header
         * title with "1" before acting.
         */
        public void onEvent(Object appState) {
            try {
                switch ((AppStateConst) appState) {
                    case LOCATION_SUCCESS:
                        cinemaShowActivtiy.tvHeaderName.setTag("1");
                        cinemaShowActivtiy.onClickRefreshBtn();
                        break;
                    case LOCATION_FAILED:
                        cinemaShowActivtiy.tvHeaderName.setTag("1");
                        // The failure text comes from the app state manager, and passing true
                        // keeps the retry button visible. A missing entry shows as "null", and a
                        // non-String entry fails the cast and is swallowed below.
                        String locationMsg = (String) AppStateManager.getInstance().getAppStateData(AppStateConst.MSG_LOCATION_FAILED);
                        cinemaShowActivtiy.showNoCinemaListData(new Throwable(locationMsg), true);
                        break;
                }
            } catch (Exception e) {

            }
        }
    }
}
