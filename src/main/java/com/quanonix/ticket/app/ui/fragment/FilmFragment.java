/*
 * Shows the film screen: a city selector, a banner, and hot and coming film lists that can also
 * appear as a cover gallery or a nine-grid, depending on the presenter's mode. onCreateView
 * inflates the layout, binds the views, builds the presenter if there is none yet and, in gallery
 * mode, a handler with two delayed refresh tasks, then attaches the presenter. From then on the
 * presenter drives the screen through the view-interface callbacks such as the set...Data, show...
 * and switchTo... methods, and user clicks are passed straight back to it. onResume reloads data
 * only when the stored city code has changed. onDestroyView removes the state listener, detaches
 * the presenter and unbinds the views, in that order.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.card.impl.FilmListPresenter;
import com.quanonix.ticket.app.presenter.vInterface.FFilmListVInterface;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.FilmListVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.WebViewActivity;
import com.quanonix.ticket.app.ui.adapter.BannerListAdapter;
import com.quanonix.ticket.app.ui.adapter.FilmGalleryAdapter;
import com.quanonix.ticket.app.ui.adapter.FilmListAdapter;
import com.quanonix.ticket.app.ui.adapter.FilmNineGridAdapter;
import com.quanonix.ticket.app.ui.callback.OnCountChangeListener;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.gallery.CoverGallery;
import com.quanonix.ticket.common.base.TicketBaseFragment;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.lifecycle.AppStateManager;
import com.quanonix.ticket.common.lifecycle.listener.AppStateListener;
import com.quanonix.ticket.common.util.AppInitializer;
import com.quanonix.ticket.common.util.AppInitializer.ImageLoader;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DrawableCache;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.banner.BannerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 影片列表界面类
 */
public class FilmFragment extends TicketBaseFragment implements FFilmListVInterface, OnCountChangeListener {

    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView, so these views are only usable between those two calls.
     */
    @Bind(R.id.btn_location)
    TextView btnLocation;
    @Bind(R.id.layout_location)
    LinearLayout layoutLocation;
    @Bind(R.id.btn_film_hot)
    Button btnFilmHot;
    @Bind(R.id.btn_film_coming)
    Button btnFilmComing;
    /**
     * Bound to btn_film_mode; its icon text is swapped by switchToListMode and
     * switchToSecondShowMode, and clicking it asks the presenter to toggle the view mode.
     */
    @Bind(R.id.btn_film_mode)
    IconfontTextView btnFilmSearch;
    // for toolbar
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;

    @Bind(R.id.listview_hot_film)
    ListView listviewHotFilm;
    @Bind(R.id.layout_hot_film)
    LinearLayout layoutHotFilm;

    @Bind(R.id.listview_comming_film)
    ListView listviewCommingFilm;
    @Bind(R.id.layout_comming_film)
    LinearLayout layoutCommingFilm;

    @Bind(R.id.layout_films)
    LinearLayout layoutFilms;

    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;

    @Bind(R.id.banner_view)
    BannerView bannerView;
    // end for banner

    // for gallery
    @Bind(R.id.gallery_film_hot)
    CoverGallery galleryFilmHot;
    @Bind(R.id.gallery_film_coming)
    CoverGallery galleryFilmComing;
    @Bind(R.id.layout_film_gallery)
    RelativeLayout layoutFilmGallery;
    @Bind(R.id.tv_film_total_num)
    TextView tvFilmTotalNum;
    @Bind(R.id.layout_film_num)
    LinearLayout layoutFilmNum;
    // end for gallery

    // for second show mode
    @Bind(R.id.gridview_coming_film)
    GridView gridviewComingFilm;
    @Bind(R.id.layout_film_second_show_mode)
    RelativeLayout layoutFilmSecondShowMode;
    // end for second show mode

    // for grid mode
    @Bind(R.id.gridview_hot_film)
    GridView gridviewHotFilm;
    @Bind(R.id.layout_film_grid)
    RelativeLayout layoutFilmGrid;
    // end for grid mode

    @Bind(R.id.scroll_view_film)
    ScrollView scrollViewFilm;

    /**
     * The inflated layout, which onCreateView returns as this fragment's view.
     */
    private View rootView;
    /**
     * Adapters are created on the first delivery of data and reused afterwards, so later
     * deliveries only replace their film lists and notify.
     */
    private FilmListAdapter hotListAdapter;
    private FilmListAdapter comingListAdapter;

    /**
     * Nine-grid adapters are only created when the presenter reports nine-grid mode.
     */
    private FilmNineGridAdapter hotGridAdapter;
    private FilmNineGridAdapter comingGridAdapter;

    /**
     * Gallery adapters are only created when the presenter reports gallery mode.
     */
    private FilmGalleryAdapter hotGalleryAdapter;
    private FilmGalleryAdapter comingGalleryAdapter;

    private BannerListAdapter bannerAdapter;

    /**
     * Tells a GalleryRefreshTask which gallery to refresh: HOT_GALLERY_TASK_ID for the hot
     * gallery, COMING_GALLERY_TASK_ID for the coming one.
     */
    private static final int HOT_GALLERY_TASK_ID = 1;
    private static final int COMING_GALLERY_TASK_ID = 2;

    /**
     * Ratio handed to bannerView.resizeToWidthRatio each time the view is created.
     */
    private static final float BANNER_ASPECT_RATIO = 0.4063f;

    /**
     * City last applied to the presenter; cityCode stays null until the first refreshCity, and
     * that null forces the first load.
     */
    private String cityName;
    private String cityCode;


    /**
     * Package-visible and created lazily in onCreateView, so an instance that outlives a recreated
     * view is reused rather than replaced.
     */
    FilmListPresenter presenter;
    /**
     * Gradient callbacks handed to createGradient; initListener creates them only in gallery mode,
     * so in other modes they stay null.
     */
    private ImageLoader hotPosterCallback;
    private ImageLoader comingPosterCallback;
    /**
     * Bitmap of the default gallery poster, used as the starting source for both gallery
     * gradients.
     */
    private Bitmap posterBitmap;
    /**
     * The same instance must be given to addListener in initListener and to removeListener in
     * onDestroyView, or the listener stays registered.
     */
    private AppStateListener busListener = null;

    /**
     * Created only in gallery mode, so postGalleryTask needs gallery mode to have a handler to
     * post to.
     */
    private Handler handler;

    /**
     * Shared click listener that setHotFilmData hands to the hot list adapter.
     */
    View.OnClickListener itemClickListener = new FilmActivityClickListener(this);

    /**
     * Created only in gallery mode, alongside the handler, and passed to postGalleryTask for a
     * delayed poster reload.
     */
    GalleryRefreshTask hotGalleryTask;
    GalleryRefreshTask comingGalleryTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_film, container, false);
        // Must come before any field is used, including the toolbar set as action bar on the next
        // line.
        ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Keeps an existing presenter, for example one left from an earlier view of this fragment.
        if(presenter == null) {
            presenter =new FilmListPresenter();
        }
        // The handler and tasks exist only in gallery mode.
        if(presenter.isGalleryMode()) {
            handler = new WeakHandler<FilmFragment>(this);
            hotGalleryTask = new GalleryRefreshTask(this, HOT_GALLERY_TASK_ID);
            comingGalleryTask = new GalleryRefreshTask(this, COMING_GALLERY_TASK_ID);
        }

        // Attached after the views are bound and the gallery helpers are built, so anything the
        // presenter triggers during attach finds them ready.
        presenter.attach(this, savedInstanceState);

        // Applied on every view creation, because the banner view is new each time.
        bannerView.resizeToWidthRatio(BANNER_ASPECT_RATIO);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCity();
    }

    final void refreshCity() {
        // Reading preferences needs the activity, so nothing happens while the fragment is
        // detached.
        if (!isAdded()) {
            return;
        }

        String currentCode =
                PreferenceHelper.getInstance(getActivity()).getString("selectCityCode");
        // Reloads only when the city changes. On the first resume cityCode is null, so data always
        // loads; if the stored code equals the one applied last time, the presenter is left alone.
        if (cityCode == null || !cityCode.equals(currentCode)) {
            cityName =
                    PreferenceHelper.getInstance(getActivity()).getString("selectCityName ");
            cityCode = currentCode;
            // Both tabs are marked stale so the tab shown later reloads for the new city, but only
            // the current tab and the banners are fetched now.
            presenter.setCityCode(cityCode);
            presenter.setComingFilmNeedRefresh(true);
            presenter.setHotFilmNeedRefresh(true);
            presenter.loadCurrentTab();
            presenter.loadBanners();
        }
    }

    @Override
    public void initView() {
        btnLocation.setText(cityName);
        initListener();
        // By default the mode button is hidden and the second show mode is gone; the branches
        // below reveal them only in gallery or nine-grid mode.
        btnFilmSearch.setVisibility(View.INVISIBLE);
        layoutFilmSecondShowMode.setVisibility(View.GONE);
        if(presenter.isGalleryMode()) {
            btnFilmSearch.setVisibility(View.VISIBLE);
            layoutFilmSecondShowMode.setVisibility(View.VISIBLE);
            layoutFilmGallery.setVisibility(View.VISIBLE);
            layoutFilmGrid.setVisibility(View.GONE);
            // Looks up the default gallery poster in DrawableCache, keyed by its resource ID as a
            // string. On a miss it is loaded from resources and stored under the same key, so
            // later views reuse it.
            Drawable drawable = (Drawable) DrawableCache.getInstance(TicketApplication.getInstance()).get(String.valueOf(R.mipmap.film_gallery_default));
            if(drawable!=null){
                posterBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            if (posterBitmap == null) {

                drawable = TicketApplication.getInstance().getResources().getDrawable(R.mipmap.film_gallery_default);
                posterBitmap = ((BitmapDrawable) drawable).getBitmap();
                DrawableCache.getInstance(TicketApplication.getInstance()).put(String.valueOf(R.mipmap.film_gallery_default), drawable);
            }
            if (posterBitmap != null) {
                // Both galleries start from the same default poster, each with its own callback;
                // initListener, called above, has already created these callbacks in gallery mode.
                AppInitializer.getInstance().createGradient(String.valueOf(R.mipmap.film_gallery_default), posterBitmap, hotPosterCallback);
                AppInitializer.getInstance().createGradient(String.valueOf(R.mipmap.film_gallery_default), posterBitmap, comingPosterCallback);

            }
        }else if(presenter.isNineGridMode()){
            btnFilmSearch.setVisibility(View.VISIBLE);
            layoutFilmSecondShowMode.setVisibility(View.VISIBLE);
            layoutFilmGallery.setVisibility(View.GONE);
            layoutFilmGrid.setVisibility(View.VISIBLE);
        }

        // Gallery listeners are set in every mode, since the gallery views are always bound.
        galleryFilmHot.setOnItemSelectedListener(new FilmGalleryItemListener(this));
        galleryFilmHot.setOnItemClickListener(new FilmGalleryItemClickListener(this));
        galleryFilmComing.setOnItemSelectedListener(new FilmGallerySelectionListener(this));
        galleryFilmComing.setOnItemClickListener(new FilmGalleryItemSelectListener(this));

    }

    @Override
    public void refreshView() {
        // Only the city label is refreshed; the lists are updated through the data callbacks.
        btnLocation.setText(cityName);
    }

    /**
     *  init listener
     */
    @Override
    public void initListener() {
        // A new listener is created on each call; onDestroyView removes the one held in
        // busListener.
        busListener = new FilmLoadCallback(this);
        if(presenter.isGalleryMode()) {
            hotPosterCallback = new HotGalleryGradientCallback(this);
            comingPosterCallback = new ComingGalleryGradientCallback(this);
        }
        // Registered after the poster callbacks exist, so state events that arrive later find
        // them.
        AppStateManager.getInstance().addListener(busListener);
    }


    /**
     * 选择城市button点击事件
     */
    @OnClick(R.id.layout_location)
    public void onClickLocationBtn() {
        // Opens the city choice through the presenter; the new city is then picked up by
        // refreshCity on the next onResume.
        presenter.gotoSelectCity();
    }

    /**
     * 列表切换button点击事件
     */
    @OnClick(R.id.btn_film_mode)
    public void onClickFilmModeBtn() {
        presenter.toggleViewMode();
    }

    @Override
    public void showBannerList() {
        bannerView.setVisibility(View.VISIBLE);
    }

    /**
     * 即将上映button点击事件
     */
    @OnClick(R.id.btn_film_coming)
    public void onClickComingFilmBtn() {
        presenter.switchToComingFilms();
    }

    /**
     * 刷新button点击事件
     */
    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        presenter.refresh();
    }

    /**
     * 正在热映button点击事件
     */
    @OnClick(R.id.btn_film_hot)
    public void onClickHotFilmBtn() {
        presenter.switchToHotFilms();
    }


    void postGalleryTask(GalleryRefreshTask task) {
        // Removing before posting debounces the task: calls less than 300 ms apart leave only the
        // last one pending, so the poster reloads once after the selection settles.
        handler.removeCallbacks(task);
        handler.postDelayed(task, 300);
    }

    /**
     * Static, and holds the fragment only weakly, so a pending task does not keep the fragment
     * alive.
     */
    static class GalleryRefreshTask implements Runnable {
        private final WeakReference<FilmFragment> fragmentRef;
        private final int galleryType;

        public GalleryRefreshTask(FilmFragment fragment, int type) {
            fragmentRef = new WeakReference<>(fragment);
            galleryType = type;
        }

        @Override
        public void run() {
            FilmFragment fragment = fragmentRef.get();
            // Returns early if the fragment has been collected or detached, because
            // loadGalleryPoster reads fragment state and views.
            if (fragment == null || !fragment.isAdded()) {
                return;
            }

            // The type passed at construction picks which gallery, callback, position and adapter
            // are used.
            if (galleryType == HOT_GALLERY_TASK_ID) {
                fragment.loadGalleryPoster(fragment.galleryFilmHot, fragment.hotPosterCallback, fragment.hotGalleryPosition, fragment.hotGalleryAdapter);
            } else if (galleryType == COMING_GALLERY_TASK_ID) {
                fragment.loadGalleryPoster(fragment.galleryFilmComing, fragment.comingPosterCallback, fragment.comingGalleryPosition, fragment.comingGalleryAdapter);
            }
        }
    }

    /**
     *
     *  当前列表的item点击事件
     *  @param position 当前item所在的位置
     */
    @OnItemClick({R.id.listview_hot_film, R.id.gridview_hot_film})
    public void onHotFilmItemSelected(AdapterView<?> l, View v, int position, long id) {
        // The position is passed to the presenter as given, whether the click came from the hot
        // list or the hot grid.
        presenter.showHotFilmDetail(position);
    }

    /**
     *
     *  即将上映列表的item点击事件
     *  @param position 当前item所在的位置
     */
    @OnItemClick({R.id.listview_comming_film, R.id.gridview_coming_film})
    public void onCommingFilmItemSelected(AdapterView<?> l, View v, int position, long id) {
        // The position is passed to the presenter as given, whether the click came from the coming
        // list or the coming grid.
        presenter.showComingFilmDetail(position);
    }

    @Override
    public void showHotFilmList() {
        // Shows one tab's list at a time and hides the error panel.
        layoutHotFilm.setVisibility(View.VISIBLE);
        layoutCommingFilm.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCommingFilmList() {
        layoutHotFilm.setVisibility(View.GONE);
        layoutCommingFilm.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * 设置正在热映列表数据
     *
     * @param hotFilmListVo 热映列表
     */
    @Override
    public void setHotFilmData(FilmListVo hotFilmListVo) {
        // The first delivery creates the adapter and attaches it; later deliveries reuse it with
        // the new film list.
        if (hotListAdapter == null) {
            hotListAdapter = new FilmListAdapter(getActivity(), hotFilmListVo.getFilmList(), this);
            hotListAdapter.setActivityClickListener(itemClickListener);
            listviewHotFilm.setAdapter(hotListAdapter);
            // The list view's height is recomputed from its content after each change of data.
            AppUtil.getInstance().setListViewHeightByContent(listviewHotFilm);
        } else {
            hotListAdapter.setFilms(hotFilmListVo.getFilmList());
            AppUtil.getInstance().setListViewHeightByContent(listviewHotFilm);
            hotListAdapter.notifyDataSetChanged();
        }
        // Each delivery also feeds the view that matches the presenter's current mode.
        if(presenter.isGalleryMode()) {
            if(hotGalleryAdapter == null){
                hotGalleryAdapter = new FilmGalleryAdapter(getActivity(), hotFilmListVo.getFilmList(), this);
                galleryFilmHot.setAdapter(hotGalleryAdapter);
            }else{
                hotGalleryAdapter.setFilms(hotFilmListVo.getFilmList());
                hotGalleryAdapter.notifyDataSetChanged();
            }
            // Position 0 is passed, but loadGalleryPoster works from the gallery's current
            // selection and does not read this value.
            loadGalleryPoster(galleryFilmHot, hotPosterCallback, 0, hotGalleryAdapter);
            refreshFilmTotalNum(hotFilmListVo);
        }else if(presenter.isNineGridMode()){
            if(hotGridAdapter == null){
                hotGridAdapter = new FilmNineGridAdapter(getActivity(), hotFilmListVo.getFilmList());
                gridviewHotFilm.setAdapter(hotGridAdapter);
            }else{
                hotGridAdapter.setFilms(hotFilmListVo.getFilmList());
                hotGridAdapter.notifyDataSetChanged();
            }
        }
    }

    public void loadGalleryPoster(final CoverGallery gallery, final ImageLoader imageLoader, int galleryPosition, final FilmGalleryAdapter adapter) {
        // Works from the currently selected view and item. It returns without work if the fragment
        // is detached, nothing is selected, or the film has no extended poster URL.
        View v = gallery.getSelectedView();
        FilmSimpleVo vo = (FilmSimpleVo) gallery.getSelectedItem();
        if (!isAdded() || v == null || vo == null) {
            return;
        }
        String url = vo.getExtPoster();
        if (AppUtil.getInstance().isEmpty2(url)) {
            return;
        }
        // The gradient is built from the bitmap already shown in the cover, keyed by the poster
        // URL; if the cover has no bitmap yet, nothing is started.
        ImageView cover = (ImageView) v.findViewById(R.id.film_gallery_item_image);
        if (cover.getDrawable() != null && ((BitmapDrawable) cover.getDrawable()).getBitmap() != null) {
            AppInitializer.getInstance().createGradient(url, ((BitmapDrawable) cover.getDrawable()).getBitmap(), imageLoader);
        }
    }

    /**
     * 设置最近热映列表数据
     *
     * @param commingFilmListVo
     */
    @Override
    public void setCommingFilmData(FilmListVo commingFilmListVo) {
        // Built the same way as the hot list, but no activity click listener is set on this
        // adapter.
        if (comingListAdapter == null) {
            comingListAdapter = new FilmListAdapter(getActivity(), commingFilmListVo.getFilmList(), this);
            listviewCommingFilm.setAdapter(comingListAdapter);
            AppUtil.getInstance().setListViewHeightByContent(listviewCommingFilm);
        } else {
            comingListAdapter.setFilms(commingFilmListVo.getFilmList());
            AppUtil.getInstance().setListViewHeightByContent(listviewCommingFilm);
            comingListAdapter.notifyDataSetChanged();
        }

        // The gallery or grid matching the current mode gets the same film list.
        if(presenter.isGalleryMode()){
            if(comingGalleryAdapter == null){
                comingGalleryAdapter = new FilmGalleryAdapter(getActivity(), commingFilmListVo.getFilmList(), this);
                galleryFilmComing.setAdapter(comingGalleryAdapter);
            }else{
                comingGalleryAdapter.setFilms(commingFilmListVo.getFilmList());
                comingGalleryAdapter.notifyDataSetChanged();
            }
            loadGalleryPoster(galleryFilmComing, comingPosterCallback, 0, comingGalleryAdapter);
            refreshFilmTotalNum(commingFilmListVo);
        }else if(presenter.isNineGridMode()){
            if(comingGridAdapter == null){
                comingGridAdapter = new FilmNineGridAdapter(getActivity(), commingFilmListVo.getFilmList());
                gridviewComingFilm.setAdapter(comingGridAdapter);
            }else{
                comingGridAdapter.setFilms(commingFilmListVo.getFilmList());
                comingGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     *  刷新影片总数
     */
    @Override
    public void refreshFilmTotalNum(FilmListVo commingFilmListVo) {
        String format = getResources().getString(R.string.total_film_num_today);
        // A null list object or an empty film list shows 0. Otherwise the count is formatted in,
        // so 12 films put 12 into the string's placeholder.
        if(AppUtil.getInstance().isEmpty2(commingFilmListVo) || AppUtil.getInstance().isEmpty2(commingFilmListVo.getFilmList())) {
            tvFilmTotalNum.setText(String.format(format, 0));
        }else {
            tvFilmTotalNum.setText(String.format(format, commingFilmListVo.getFilmList().size()));
        }
    }

    /**
     * 设置Banner数据
     *
     * @param datas Banner列表数据
     */
    @Override
    public void setBannerListData(List<BannerVo> datas) {
        // Null or empty data leaves the current banner as it is.
        if (datas == null || datas.size() < 1) {
            return;
        }

        // Only the image URLs go to the banner view, in the same order as datas, so banner index i
        // matches datas.get(i).
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            urls.add(datas.get(i).getImgUrl());
        }

        bannerView.setImages(urls, new FilmBannerListener(this));
    }

    @Override
    public void switchToHotFilm() {
        // Marks the selected tab so that only one of the two buttons is selected at a time.
        btnFilmHot.setSelected(true);
        btnFilmComing.setSelected(false);
    }

    @Override
    public void switchToCommingFilm() {
        btnFilmHot.setSelected(false);
        btnFilmComing.setSelected(true);
    }

    @Override
    public void showNoFilmData(Throwable e, boolean canRepeat) {
        // Both lists are hidden so that only the error panel shows.
        layoutHotFilm.setVisibility(View.GONE);
        layoutCommingFilm.setVisibility(View.GONE);

        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // Appending an empty string turns a null message into the text "null" instead of passing
        // null to setText.
        ifrErrorMessage.setText(e.getMessage() + "");

        // canRepeat decides whether the user is offered the refresh button.
        if (canRepeat) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoFilmGalleryData() {
        // Hiding the film count too leaves no empty total on screen.
        galleryFilmHot.setVisibility(View.GONE);
        galleryFilmComing.setVisibility(View.GONE);
        layoutFilmNum.setVisibility(View.GONE);
    }

    @Override
    public void showHotFilmGallery() {
        galleryFilmHot.setVisibility(View.VISIBLE);
        galleryFilmComing.setVisibility(View.GONE);
        layoutFilmNum.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCommingFilmGallery() {
        galleryFilmHot.setVisibility(View.GONE);
        galleryFilmComing.setVisibility(View.VISIBLE);
        layoutFilmNum.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoFilmNineRGData() {
        gridviewHotFilm.setVisibility(View.GONE);
        gridviewComingFilm.setVisibility(View.GONE);
    }

    @Override
    public void showHotFilmNineRG() {
        gridviewHotFilm.setVisibility(View.VISIBLE);
        gridviewComingFilm.setVisibility(View.GONE);
    }

    @Override
    public void showCommingFilmNineRG() {
        gridviewHotFilm.setVisibility(View.GONE);
        gridviewComingFilm.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToListMode() {
        // The icon text shows the mode the button would switch to, and the list and second show
        // mode replace each other.
        btnFilmSearch.setText(R.string.iconf_datuicon2);
        layoutFilmSecondShowMode.setVisibility(View.GONE);
        scrollViewFilm.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToSecondShowMode() {
        btnFilmSearch.setText(R.string.iconf_liebiaoicon2);
        layoutFilmSecondShowMode.setVisibility(View.VISIBLE);
        scrollViewFilm.setVisibility(View.GONE);
    }

    @Override
    public void showNoBannerData() {
        bannerView.setVisibility(View.GONE);
    }

    /**
     * Read by GalleryRefreshTask and passed on to loadGalleryPoster.
     */
    int hotGalleryPosition;
    int comingGalleryPosition;


    @Override
    public void showError(Throwable e, boolean canRepeat) {
        layoutHotFilm.setVisibility(View.GONE);
        layoutCommingFilm.setVisibility(View.GONE);

        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(e.getMessage() + "");
        // Unlike showNoFilmData, the refresh button is always shown here and canRepeat is not
        // consulted.
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog(String message) {
        // Skipped while the fragment is detached or hidden, so no dialog is opened over a screen
        // the user cannot see.
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().showLoading(getActivity(), message, Boolean.valueOf(false));
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().dismissLoading();
        }
    }

    @Override
    public void goToWebView(String linkUrl) {
        // Empty links are ignored; otherwise the link is passed to the web view screen under the
        // key "webviewLinkUrl".
        if (!StringUtil.isEmpty(linkUrl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);

            intent.putExtra("webviewLinkUrl", linkUrl);
            startActivity(intent);
        }
    }

    @Override
    public void showTips(String message) {
        if (isAdded() && !isHidden()) {
            AppUtil.getInstance().showToast(getActivity(), message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any loading dialog this fragment may have left open before its views go away.
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().dismissLoading();
        }
        // Only the reference is dropped; the bitmap itself is not recycled, since it is shared
        // through DrawableCache.
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
        // Removed before the presenter is detached and the views unbound.
        AppStateManager.getInstance().removeListener(busListener);
        presenter.detachView(true);
        // Runs last; after this the bound fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void loadData(boolean isRefreshing) {

    }

    @Override
    public void onCountChanged(int type) {
        // The buy button reports its film's position, which the presenter buys a ticket for.
        presenter.buyTicket(type);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void pageSkip(Bundle bundle) {
        Intent intent = new Intent();
        // The target activity's class name comes from the bundle under "skipClassName", and the
        // whole bundle is forwarded as extras.
        String name = bundle.getString("skipClassName");
        intent.setClassName(getContext(), name);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
}
