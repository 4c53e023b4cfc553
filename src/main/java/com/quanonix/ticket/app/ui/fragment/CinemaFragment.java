/*
 * Shows the cinema list for the user's selected city, with a banner strip, an error panel with a
 * retry button, and buttons for location and search. It implements the view interface driven by
 * CinemaListPresenter. onCreateView binds the layout and attaches the presenter. On each resume,
 * loadCityAndLocation reads the city code and coordinates from PreferenceHelper and reloads only
 * when the city changed or the shared "needRefreshMainCinemaList" flag is set, clearing the flag
 * once it is used. The presenter's callbacks switch between the list and the error panel and fill
 * the adapter and banner.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.card.impl.CinemaListPresenter;
import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.activity.WebViewActivity;
import com.quanonix.ticket.app.ui.adapter.CinemaListWithDistrictAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseFragment;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.lifecycle.AppStateManager;
import com.quanonix.ticket.common.lifecycle.listener.AppStateListener;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class CinemaFragment extends TicketBaseFragment implements FCinemaListVInterface {

    @Bind(R.id.btn_location)
    TextView btnLocation;                     //当前已选城市名称
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;                    //顶部导航标题
    @Bind(R.id.btn_cinema_search)
    IconfontTextView btnCinemaSearch;         //切换到搜索影城界面

    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;

    @Bind(R.id.listview_cinema)
    ListView listviewCinema;                  //影院列表
    @Bind(R.id.layout_cinema_list)
    LinearLayout layoutCinemaList;            //影院列表布局
    @Bind(R.id.layout_location)
    LinearLayout layoutLocation;              //当前已选择城市
    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;

    @Bind(R.id.banner_view)
    BannerView bannerView;                    //影院Banner

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private CinemaListWithDistrictAdapter cinemaAdapter;


    /**
     * Ratio handed to bannerView.resizeToWidthRatio in initView.
     */
    private static final float BANNER_ASPECT_RATIO = 0.4063F;

    /**
     * cityCode stays null until the first loadCityAndLocation, so the first resume always falls
     * through to a full load.
     */
    private String cityName;
    private String cityCode;
    private View rootView;

    /**
     * Created only when null in onCreateView, so a fragment whose view is recreated keeps the same
     * presenter and attaches it again.
     */
    CinemaListPresenter presenter;

    boolean isRefreshing = false;

    /**
     * 影院监听
     */
    private AppStateListener cinemaListListener;


//------------------------------------------------生命周期------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cinema, container, false);
        // Must run before setSupportActionBar, because the toolbar field is only filled by this
        // bind.
        ButterKnife.bind(this, rootView);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        if (presenter == null) {
            presenter = new CinemaListPresenter();
        }
        // savedInstanceState is forwarded so the presenter can see any state saved across
        // recreation.
        presenter.attach(this, savedInstanceState);

        return rootView;
    }
    //-------------------------------------初始化UI-------------------------------------

    /**
     * 初始化UI
     */
    @Override
    public void initView() {
        //初始化Banner
        bannerView.resizeToWidthRatio(BANNER_ASPECT_RATIO);

        // Shows whatever cityName holds at this moment; it is null if no load has happened yet.
        btnLocation.setText(cityName);
        initListener();
    }
    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        cinemaListListener = new CinemaLocationCallback(this);
        AppStateManager.getInstance().addListener(cinemaListListener);
    }
    //-------------------------------------初始化Banner-------------------------------------

    /**
     * 不显示banner
     */
    @Override
    public void showNoBannerData() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void showBannerList() {
        bannerView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the city picker picks up a newly stored
        // selectCityCode.
        loadCityAndLocation();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // isAdded guards the getActivity calls. The refresh runs only when the fragment becomes
        // visible, and the flag is then cleared so the next show does not refresh again.
        if (isAdded() && !hidden && PreferenceHelper.getInstance(getActivity())
                .getBoolean("needRefreshMainCinemaList", false)) {
            onClickRefreshBtn();
            PreferenceHelper.getInstance(getActivity())
                    .putBoolean("needRefreshMainCinemaList", false);
        }
        super.onHiddenChanged(hidden);
    }
    /**
     * 加载城市和定位数据
     */
    final void loadCityAndLocation() {
        // Every step needs getActivity for PreferenceHelper, so a detached fragment does nothing.
        if (isAdded()) {
            String newCityCode = PreferenceHelper.getInstance(getActivity())
                    .getString("selectCityCode");
            // update location
            String latitude = PreferenceHelper.getInstance(getActivity())
                    .getString("latitude");
            presenter.setDateStr(latitude);

            String longtitude = PreferenceHelper.getInstance(getActivity())
                    .getString("longitude");
            presenter.setMovieId(longtitude);

            boolean needRefresh = PreferenceHelper.getInstance(getActivity())
                    .getBoolean("needRefreshMainCinemaList", false);
            // The flag is consumed here, before the city comparison, so it is cleared whichever
            // branch follows.
            if (needRefresh) {
                PreferenceHelper.getInstance(getActivity())
                        .putBoolean("needRefreshMainCinemaList", false);
            }

            // Example: with cityCode "A" and stored "A", only a list refresh happens, and only if
            // needRefresh was set. With stored "B", the name and code are replaced and both the
            // list and the banners reload.
            if (cityCode != null && cityCode.equals(newCityCode)) {
                if (needRefresh) {
                    onClickRefreshBtn();
                }
                return;
            }

            cityName = PreferenceHelper.getInstance(getActivity())
                    .getString("selectCityName ");
            cityCode = newCityCode;

            // The city code is set before refresh and loadBanners so both requests use the new
            // city.
            presenter.setCityCode(cityCode);
            presenter.refresh();
            presenter.loadBanners();

        }
    }

    @Override
    public void setData(Object presenterData) {

    }

    @Override
    public void loadData(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Uses the same attached-and-visible condition as showLoadingDialog, so only a dialog this
        // fragment could have shown is dismissed.
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().dismissLoading();
        }

        AppStateManager.getInstance().removeListener(cinemaListListener);
        presenter.detachView(true);
        // unbind nulls every bound field, so it runs after the listener and presenter are
        // released.
        ButterKnife.unbind(this);
    }

    /**
     * 选择城市
     */
    @OnClick(R.id.layout_location)
    public void onClickLocationBtn() {
        presenter.gotoSelectCity();
    }

    /**
     * 切换到搜索影院界面
     */
    @OnClick(R.id.btn_cinema_search)
    public void onClickSearchBtn() {
        presenter.gotoSearchCinema();
    }

    /**
     * 选择影院
     */
    @OnItemClick(R.id.listview_cinema)
    public void onCinemaItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The raw ListView position is passed unchanged; mapping it to a cinema is left to the
        // presenter.
        presenter.selectCinema(position);
    }

    /**
     * 刷新重试
     */
    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        // Reached from the retry button, from onHiddenChanged and from loadCityAndLocation. A
        // plain refresh does not reload banners.
        presenter.refresh();
    }

    //-------------------------------------公共方法-------------------------------------

    @Override
    public void showLoadingDialog(String text) {
        // A hidden fragment, for example a tab that is not shown, never raises the loading dialog.
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().showLoading(getActivity(), text, false);
        }
    }

    @Override
    public void showLoading(boolean refresh) {
    }
    @Override
    public void cancelLoadingDialog() {
        if (isAdded() && !isHidden()) {
            DialogManager.getInstance().dismissLoading();
        }
    }

    @Override
    public void showContent() {
    }

    @Override
    public void goToWebView(String url) {
        // A null or empty URL opens nothing.
        if (!StringUtil.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("webviewLinkUrl", url);
            startActivity(intent);
        }
    }

    @Override
    public void showError(Throwable throwable, boolean retriable) {
        // Hides the list and shows the error panel. Appending "" turns a null message into the
        // text "null" instead of passing null to setText.
        layoutCinemaList.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(throwable.getMessage()+"");
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }
    @Override
    public void showNoCinemaListData(Throwable e, boolean retriable) {
        layoutCinemaList.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(e.getMessage()+"");
        // The retry button shows only when the error is retriable. showError shows it in every
        // case.
        if (retriable) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTips(String msg) {
        if (isAdded() && !isHidden()) {
            AppUtil.getInstance().showToast(getActivity(), msg);
        }
    }

    @Override
    public void showCinemaList() {
        // Reverses the visibility that showError and showNoCinemaListData set.
        layoutCinemaList.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void setBannerListData(List<BannerVo> banners) {
        // A null or empty list leaves the banner as it is; hiding it is done by showNoBannerData.
        if (banners == null || banners.size() < 1) {
            return;
        }

        // Collects the image URLs in banner order for BannerView, with a CinemaBannerListener
        // bound to this fragment as the listener.
        ArrayList<String> coverImageUrlList = new ArrayList<String>();
        for (int i = 0; i < banners.size(); i ++) {
            coverImageUrlList.add(banners.get(i).getImgUrl());
        }
        // 初始化影院轮播图片
        bannerView.setImages(coverImageUrlList, new CinemaBannerListener(this));
    }

    @Override
    public void setCinemaData(List<CinemaVo> cinemaList) {
        // The first call creates the adapter with the list; later calls reuse it and only swap its
        // items.
        if (cinemaAdapter == null) {
            cinemaAdapter = new CinemaListWithDistrictAdapter(getActivity(),
                    cinemaList);
            listviewCinema.setAdapter(cinemaAdapter);
            // The list height is recomputed after every data change, once the adapter holds the
            // items.
            AppUtil.getInstance().setListViewHeightByContent(listviewCinema);
        } else {
            // After the view is recreated, the new ListView has no adapter, so the kept adapter is
            // attached again before it is updated.
            if (listviewCinema.getAdapter() != cinemaAdapter) {
                listviewCinema.setAdapter(cinemaAdapter);
            }
            cinemaAdapter.setItems(cinemaList);
            AppUtil.getInstance().setListViewHeightByContent(listviewCinema);
            cinemaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pageSkip(Bundle bundle) {
        Intent intent = new Intent();
        // The bundle must carry "skipClassName" naming the activity to open; the whole bundle,
        // that key included, is passed on as extras.
        String skipClassName = bundle.getString("skipClassName");
        intent.setClassName(getActivity(), skipClassName);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
