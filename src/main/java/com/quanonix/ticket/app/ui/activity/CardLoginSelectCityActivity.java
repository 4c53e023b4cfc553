/*
 * Lets the user pick a city from a server-provided list, search it by name or alphabet, and locate
 * the current city with the AMap location service. onCreate binds views, asks the city service for
 * the list and starts location. Results arrive in callbacks that write to the shared cityList,
 * whose first item is the located-city entry that updateLocationCity rewrites. A 12-second timeout
 * on the weak handler marks location as failed when no fix arrived. saveSelection stores the
 * chosen city, plus the last fix if there is one, in preferences and closes the screen with
 * RESULT_OK.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CityItem;
import com.quanonix.ticket.app.presenter.vModel.CityListVo;
import com.quanonix.ticket.app.presenter.vModel.LocatingCity;
import com.quanonix.ticket.app.ui.adapter.SearchCityListAdapter;
import com.quanonix.ticket.app.ui.adapter.SelectCityListAdapter;
import com.quanonix.ticket.app.ui.widget.IndexableListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.service.CityService;
import com.quanonix.ticket.biz.order.impl.CityServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateFormatter;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CardLoginSelectCityActivity extends TicketBaseActivity
        implements AMapLocationListener {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;

    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;

    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;

    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;

    @Bind(R.id.edit_search)
    EditText searchEditer; // 搜索输入框
    @Bind(R.id.searchCity_icon)
    ImageView searchCityIcon; // 搜索图标
    @Bind(R.id.layout_hint)
    RelativeLayout searchHint; // 搜索提示框（带搜索放大图标）
    @Bind(R.id.layout_search)
    RelativeLayout searchLayout; // 搜索输入框
    @Bind(R.id.select_city_line2)
    View selectCityLine2;

    @Bind(R.id.selectCityLv)
    IndexableListView selectCityLv; // 选择城市列表

    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;

    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;

    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;

    @Bind(R.id.ifr_refresh_layout)
    ViewGroup ifrRefreshLayout;

    @Bind(R.id.searchCityLv)
    ListView searchCityLv;

    /**
     * Holds the city list model; nothing in this class assigns or reads it.
     */
    CityListVo cityModel;

    private SelectCityListAdapter cityListAdapter;

    SearchCityListAdapter searchCityListAdapter;

    /**
     * Shared list shown by selectCityLv; index 0 must be a LocatingCity because updateLocationCity
     * casts it, and filterCities skips it.
     */
    List<CityItem> cityList = null; // 列表的数据源

    private Handler handler;

    List<CityItem> searchResults = null;

    private LocationManagerProxy locationManager = null;

    /**
     * Last fix received, or null while none has arrived; the timeout task and saveSelection both
     * branch on this null.
     */
    private AMapLocation location;

    private LocationTimeoutTask timeoutTask;

    /**
     * City code taken from the fix's "citycode" extra; reset to "" on each fix and written to
     * preferences by saveSelection.
     */
    private String cityCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters below: views are bound before initSearch touches searchEditer, the handler
        // exists before startLocation posts the timeout, and cityService is set before
        // requestCityList uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        // Looked up from the service manager by interface and implementation class names;
        // requestCityList and onDestroy both rely on it being set here.
        cityService = (CityService) ShawshankServiceManager
                .getSafeShawshankService(CityService.class.getName(),
                        CityServiceImpl.class.getName());
        handler = new WeakHandler<>(this);
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationData("lbs",
                2000, 10, this);
        timeoutTask = new LocationTimeoutTask(this);
        // Messages are loaded before any request or location callback can show them.
        loadStrings();
        initSearch();
        requestCityList();
        startLocation();
    }

    private void loadStrings() {
        // Also reads the optional "skipSource" extra from the launching intent; it is null when
        // absent.
        skipSource = getIntent().getStringExtra("skipSource");
        loadingMessage = getResources()
                .getString(R.string.loading_city_list);
        noCityListMessage = getResources()
                .getString(R.string.no_found_city_list);
        noMatchCityMessage = getResources()
                .getString(R.string.no_found_match_city);
        locationFailMessage = getResources()
                .getString(R.string.location_fail);
        locatingMessage = getResources().getString(R.string.location_ing);
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        AppUtil.getInstance().hideSoftInput(this);
        finish();
        overridePendingTransition(R.anim.alpha_show_half_second,
                R.anim.translate_out_from_bottom);
    }

    @OnClick(R.id.btn_header_right)
    public void onClickLocationBtn() {
        AppUtil.getInstance().hideSoftInput(this);
        // Shows the locating message in the located-city row first, then restarts location, which
        // also posts a new 12-second timeout.
        updateLocationCity(locatingMessage, null);
        startLocation();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        requestCityList();
    }


    /**
     * 停止定位
     */
    private void stopLocation() {
        if (locationManager != null) {
            // Removes this listener before destroying the proxy; the field is nulled even when it
            // was already null, so a second call does nothing more.
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    /**
     * The platform location callbacks are left empty; only the AMapLocation overload below acts on
     * fixes.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix is ignored, leaving the previous state and letting the timeout still fire.
        if (location != null) {
            this.location = location;
            Double geoLat = location.getLatitude();
            Double geoLng = location.getLongitude();
            cityCode = "";
            String desc = "";
            // citycode and desc come from the fix's extras and stay "" when it has none.
            Bundle locBundle = location.getExtras();
            if (locBundle != null) {
                cityCode = locBundle.getString("citycode");
                desc = locBundle.getString("desc");
            }
            String str = ("定位成功:(" + geoLng + "," + geoLat + ")" + "\n精    度    :"
                    + location.getAccuracy() + "米" + "\n定位方式:" + location.getProvider() + "\n定位时间:"
                    + DateFormatter.format(location.getTime()) + "\n城市编码:" + cityCode + "\n位置描述:"
                    + desc + "\n省:" + location.getProvince() + "\n市:" + location.getCity() + "\n区(县):"
                    + location.getDistrict() + "\n区域编码:" + location.getAdCode() + "location.getCityCode():" + location.getCityCode());
            // If the city, its code, the latitude or the longitude is empty, the row shows the
            // failure message with a null code.
            if (AppUtil.getInstance().isEmpty(location.getCity()) || AppUtil.getInstance().isEmpty(location.getCityCode())
                    || AppUtil.getInstance().isEmpty(geoLat) || AppUtil.getInstance().isEmpty(geoLng)) {
                updateLocationCity(locationFailMessage, null);
            } else {
                String adCode = location.getAdCode();
                // The district code's last two characters are replaced by "00", so an adCode of
                // "123456" gives "123400" as the row's code.
                updateLocationCity(location.getCity(), adCode.substring(0, adCode.length() - 2) + "00");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending callbacks, including any posted location timeout, before location is
        // stopped, so the timeout cannot run after the activity pauses.
        handler.removeCallbacksAndMessages(null);
        stopLocation();
        AppUtil.getInstance().hideSoftInput(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        // Cancels the city request, which was tagged with the same hashCode() in requestCityList.
        cityService.cancel(hashCode());
    }

    /**
     * Created with the instance, before onCreate, and attached to the search box in initSearch.
     */
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    /**
     * 初始化搜索部分
     */
    private void initSearch() {
        searchEditer.addTextChangedListener(searchWatcher);
        tvHeaderName.setText(getResources().getString(R.string.select_city));
        // Both lists start empty, so updateLocationCity and refreshCityList do nothing or show an
        // error until the city callback fills cityList.
        cityList = new ArrayList<CityItem>();
        searchResults = new ArrayList<CityItem>();

    }

    /**
     * Returns allCity itself for a null or empty query; otherwise returns a new list of items
     * whose name or alphabet contains the query, case-sensitively, so "bei" does not match "Bei".
     */
    public List<CityItem> filterCities(CharSequence cityName, List<CityItem> allCity) {
        List<CityItem> cityVos = null;
        if (cityName == null || "".equals(cityName)) {
            return allCity;
        }

        if (allCity == null || allCity.isEmpty()) {
            cityVos = new ArrayList<CityItem>();
        } else {
            cityVos = new ArrayList<CityItem>();
            // index 0 holds the located city, so matching starts at 1
            for (int i = 1; i < allCity.size(); i++) {
                CityItem cityItem = allCity.get(i);
                if ((cityItem.getCityName() != null && cityItem.getCityName().contains(
                        cityName))
                        || (cityItem.getAlphabet() != null && cityItem.getAlphabet().contains(cityName))) {
                    cityVos.add(cityItem);
                }
            }
        }
        return cityVos;

    }

    private CityService cityService;

    private String skipSource;

    String loadingMessage;

    String noCityListMessage;

    String noMatchCityMessage;

    private String locationFailMessage;

    private String locatingMessage;

    /**
     * 请求城市列表
     */
    private void requestCityList() {
        // The activity's hashCode() tags the request so onDestroy can cancel it; CitiesCallback
        // receives the result.
        cityService.getCities(
                hashCode(),
                new CitiesCallback(this)
        );
    }

    /**
     * Static and holding the activity only weakly, so a posted task does not keep a finished
     * activity alive.
     */
    static class LocationTimeoutTask implements Runnable {

        private final WeakReference<CardLoginSelectCityActivity>
                activityRef;

        public LocationTimeoutTask(CardLoginSelectCityActivity activity) {
            activityRef = new WeakReference<CardLoginSelectCityActivity>(activity);
        }

        @Override
        public void run() {
            CardLoginSelectCityActivity activity = activityRef.get();
            if (activity != null) {
                // Only acts when no fix has arrived; with a fix it does nothing, and location
                // keeps running.
                if (activity.location == null) {
                    // The failure message is only written into the row once cityList has items,
                    // since index 0 must exist.
                    if (!AppUtil.getInstance().isEmpty(activity.cityList)) {
                        activity.updateLocationCity(activity.locationFailMessage, null);
                    }
                    activity.stopLocation();
                }
            }
        }
    }

    /**
     * Hides both lists and shows the refresh panel; the message is built by concatenation, so a
     * null message shows as "null".
     */
    public void showError(Throwable e, boolean fromNet) {
        selectCityLv.setVisibility(View.GONE);
        searchCityLv.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText("" + e.getMessage());
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }

    final void refreshCityList() {
        if (!AppUtil.getInstance().isEmpty(cityList)) {
            // The adapter and item listener are created once; later calls pass the new list to it
            // and redraw.
            if (cityListAdapter == null) {
                cityListAdapter = new SelectCityListAdapter(
                        CardLoginSelectCityActivity.this,
                        cityList);
                selectCityLv.setFastScrollEnabled(true);
                selectCityLv.setAdapter(cityListAdapter);
                selectCityLv.setOnItemClickListener(new CityItemClickListener(this));
            } else {
                cityListAdapter.setData(cityList);
                cityListAdapter.notifyDataSetChanged();
            }
            // While the search box has text the search results stay on screen and only the adapter
            // data changes.
            if (!isSearchActive()) {
                selectCityLv.setVisibility(View.VISIBLE);
                searchCityLv.setVisibility(View.GONE);
                ifrRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // An empty list shows the no-city error, but not while the user is searching.
            if (!isSearchActive()) {
                showError(new Exception(noCityListMessage), false);
            }

        }
    }

    private boolean isSearchActive() {
        // True only when the search box exists and holds non-empty text.
        return !AppUtil.getInstance().isEmpty(searchEditer) && !AppUtil.getInstance().isEmpty(searchEditer.getText())
                && !AppUtil.getInstance().isEmpty(searchEditer.getText().toString());
    }

    /**
     * stopLocation (run from onPause or the timeout) sets locationManager to null, so a new
     * instance is obtained here when needed.
     */
    private void startLocation() {
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
        }
        locationManager.requestLocationData("lbs",
                2000, 10, this);
        // Each call posts a fresh 12-second timeout task; onPause removes it.
        handler.postDelayed(new LocationTimeoutTask(this), 12000);
    }

    /**
     * 选中城市后记录城市名（qualifiedName）和城市编码(code)，关闭该Activity
     */
    void saveSelection(String qualifiedName, String code) {
        // The selected city's name and code are always saved, whatever the location state.
        PreferenceHelper.getInstance(this)
                .putString("cardLoginSelectCityName ", qualifiedName);
        PreferenceHelper
                .getInstance(this)
                .putString("cardLoginSelectCityCode", code);

        // With a fix, the located city code, name and coordinates are saved as well; without one,
        // the same four keys are set to null.
        if (location != null) {
            PreferenceHelper
                    .getInstance(this)
                    .putString("cardLoginCityCode", cityCode);
            PreferenceHelper
                    .getInstance(this)
                    .putString("cardLoginCityName", location.getCity());
            PreferenceHelper
                    .getInstance(this)
                    .putString("cardLoginLongitude",
                            String.valueOf(location.getLongitude()).trim());
            PreferenceHelper
                    .getInstance(this)
                    .putString("cardLoginLatitude",
                            String.valueOf(location.getLatitude()).trim());
        } else {
            PreferenceHelper
                    .getInstance(this)
                    .putString("cardLoginCityCode", null);
            PreferenceHelper
                    .getInstance(this)
                    .putString("cardLoginCityName", null);
            PreferenceHelper
                    .getInstance(this)
                    .putString("cardLoginLongitude", null);
            PreferenceHelper
                    .getInstance(this)
                    .putString("cardLoginLatitude", null);
        }
        // RESULT_OK tells the caller a city was stored.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.alpha_show_half_second,
                R.anim.translate_out_from_bottom);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back is consumed here (returning true) so the same exit animation as the header back
        // button plays; other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.alpha_show_half_second,
                    R.anim.translate_out_from_bottom);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /***
     * 更新定位城市
     */
    private void updateLocationCity(String cityName, String cityCode) {
        // Does nothing until cityList has items; otherwise rewrites the located-city entry at
        // index 0 and redraws through refreshCityList.
        if (!AppUtil.getInstance().isEmpty(cityList)) {
            ((LocatingCity) cityList.get(0)).cityName = cityName;
            ((LocatingCity) cityList.get(0)).cityCode = cityCode;
            refreshCityList();
        }
    }
}
