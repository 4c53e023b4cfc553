/*
 * Lets the user pick a city by showing a city list from CityService in an indexed list whose first
 * entry is a LocatingCity slot, while asking the AMap location SDK for the current position.
 * Location results, a 12-second timeout task and the header location button all rewrite that slot
 * through updateLocationCity, which re-renders the list via refreshCityList; the timeout and
 * onPause end locating through stopLocation. saveCityAndFinish writes a chosen name and code plus
 * the last location to preferences, starts two resource downloads and closes, while the back paths
 * close without saving. When the skipSource extra is present, leaving can also open MainActivity.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/*
选择城市界面，城市列表查询请求由UI调用BIZ层service来做
 */
public class SelectCityActivity extends TicketBaseActivity implements AMapLocationListener{

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;

    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;

    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;

    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;

    @Bind(R.id.edit_search)
    EditText searchEditer;

    @Bind(R.id.searchCity_icon)
    ImageView searchCityIcon;

    @Bind(R.id.layout_hint)
    RelativeLayout searchHint;

    @Bind(R.id.layout_search)
    RelativeLayout searchLayout;

    @Bind(R.id.select_city_line2)
    View selectCityLine2;

    /**
     * Main indexed list; refreshCityList gives it fast scroll, its adapter and its item click
     * listener on the first non-empty load.
     */
    @Bind(R.id.selectCityLv)
    IndexableListView selectCityLv;

    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;

    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;

    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;

    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;

    /**
     * List for typed searches; showError always hides it, and refreshCityList hides it only when
     * the search box is empty.
     */
    @Bind(R.id.searchCityLv)
    ListView searchCityLv;

    SearchCityListAdapter searchAdapter;
    CityListVo cityModel;

    /**
     * Index 0 is the LocatingCity entry that updateLocationCity rewrites and filterCities skips.
     * initViews creates it empty.
     */
    List<CityItem> cityList = null;
    List<CityItem> searchResults = null;

    //原始城市列表错误提示
    String noCityListHint;
    //加载中提示
    String loadingHint;
    //无匹配的城市提示
    String noMatchCityHint;
    //定位失败提示
    private String locationFailHint;
    //正在定位提示
    private String locatingHint;


    /**
     * Value of the skipSource intent extra; when set, leaving this screen can also start
     * MainActivity.
     */
    private String skipSource;

    private SelectCityListAdapter cityAdapter;

    private CityService cityService;

    /**
     * Set to null by stopLocation; requestLocation fetches a fresh instance in that case.
     */
    private LocationManagerProxy locationManager = null;
    /**
     * Used only to post the location timeout task and to drop pending posts in onPause.
     */
    private Handler handler;

    private LocationTimeoutTask timeoutTask;

    /**
     * Last non-null result from onLocationChanged. It is never cleared, so once set the timeout
     * task does nothing and saveCityAndFinish stores location data.
     */
    private AMapLocation location;

    /**
     * City-level code derived from the adcode of the last location that had every required part;
     * see onLocationChanged.
     */
    private String cityCode;



    /**
     * edittext改变监听器
     */
    TextWatcher searchWatcher = new CitySearchTextWatcher(this);


    /**
     * 定位超时任务。
     * 静态内部类，持有外部的弱引用
     */
    static class LocationTimeoutTask implements Runnable {

        /**
         * Held weakly so that a pending 12-second post does not keep a finished activity
         * reachable; run does nothing once the activity has been collected.
         */
        private final WeakReference<SelectCityActivity> activityRef;

        public LocationTimeoutTask(SelectCityActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void run() {
            SelectCityActivity activity = activityRef.get();
            if (activity != null) {
                // Acts only if no result arrived at all; any non-null result counts, even one
                // without city data.
                if (activity.location == null) {
                    // With no list loaded there is no first slot to mark, so in that case the task
                    // only stops locating.
                    if (!AppUtil.getInstance().isEmpty(activity.cityList)) {
                        activity.updateLocationCity(activity.locationFailHint, null);
                    }
                    activity.stopLocation();
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_city);


        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        // The service is fetched by its interface and implementation class names; onDestroy later
        // cancels its requests by this activity's hashCode.
        cityService = (CityService) ShawshankServiceManager.getSafeShawshankService(CityService.class.getName(), CityServiceImpl.class.getName());

        handler = new WeakHandler<>(this);
        // 获取定位
        locationManager = LocationManagerProxy.getInstance(this);
        //此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        //注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用removeUpdates（）方法来取消定位请求
        //在定位结束后，在合适的生命周期调用destroy()方法
        //其中如果间隔时间为-1，则定位只定一次,
        //在单次定位情况下，定位无论成功与否，都无需调用removeUpdates()方法移除请求，定位sdk内部会移除
        locationManager.requestLocationData(
                "lbs", 2000, 10, this);
        timeoutTask = new LocationTimeoutTask(this);
        // initTexts fills skipSource and the hint strings that the back handlers, the timeout and
        // refreshCityList read later. initViews then creates the empty lists before loading and
        // locating start.
        initTexts();

        initViews();

        loadCities();

        // Besides issuing a location request, this arms the 12-second timeout through handler.
        requestLocation();

    }

    /**
     * skipSource is null when the extra is absent; the hint strings are read from resources once,
     * here.
     */
    private void initTexts() {
        Intent i=this.getIntent();
        skipSource=i.getStringExtra("skipSource");
        loadingHint = getResources().getString(R.string.loading_city_list);
        noCityListHint = getResources().getString(R.string.no_found_city_list);
        noMatchCityHint = getResources().getString(R.string.no_found_match_city);
        locationFailHint = getResources().getString(R.string.location_fail);
        locatingHint = getResources().getString(R.string.location_ing);
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        AppUtil.getInstance().hideKeyboard(this);
        //判断当前是否已经选择城市定位
        final String selectCityName = PreferenceHelper.getInstance(this).getString("selectCityName ");
        final String selectCityCode = PreferenceHelper.getInstance(this).getString("selectCityCode");
        // Without both a saved name and a saved code, the header back button does not leave and
        // only shows the dialog. The hardware back key in onKeyDown has no such check.
        if (AppUtil.getInstance().isEmpty(selectCityName) || AppUtil.getInstance().isEmpty(selectCityCode)) {
            showNoCitySelectedDialog();
            return;
        }

        // An empty skipSource counts as absent here, while saveCityAndFinish tests only for null.
        if (!AppUtil.getInstance().isEmpty(skipSource)) {
            Intent i = new Intent();
            i.setClass(SelectCityActivity.this, MainActivity.class);
            startActivity(i);
        }

        // Returns RESULT_OK even though nothing new is saved on this path.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
    }

    private void showNoCitySelectedDialog() {
        DialogInterface.OnClickListener onClickListener = new CancelDialogClickListener(this);
        //未选择城市弹框提示
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.no_select_city_title))
                .setMessage(getResources().getString(R.string.no_select_city_content))
                .setPositiveButton(getResources().getString(R.string.i_know), onClickListener)
                .create()
                .show();
    }


    @OnClick(R.id.btn_header_right)
    public void onClickLocationBtn() {
        AppUtil.getInstance().hideKeyboard(this);
        // Marks the first list entry as locating before the new request; this does nothing while
        // the list is still empty.
        updateLocationCity(locatingHint, null);
        requestLocation();
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        // Retries the service call. In this class, only refreshCityList hides the error panel
        // again.
        loadCities();
    }


    /**
     * 停止定位
     */
    private void stopLocation() {
        // removeUpdates comes before destroy so this listener stops receiving results. The null
        // guard makes later calls from the timeout or onPause do nothing.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        // Clearing the field is what makes requestLocation fetch a new manager.
        locationManager = null;
    }

    /**
     * This callback and the three empty ones below are required by the listener interface; results
     * are handled only in the AMapLocation overload.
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
        // A null result is ignored, and the timeout task still treats the attempt as having no
        // location.
        if (location != null) {
            // Stored before the completeness check, so even a result without city data stops the
            // timeout from marking failure.
            this.location = location;

            Double geoLat = location.getLatitude();
            Double geoLng = location.getLongitude();

            String cityCode = "";
            String desc = "";
            Bundle locBundle = location.getExtras();
            if (locBundle != null) {
                cityCode = locBundle.getString("citycode");
                desc = locBundle.getString("desc");
            }
            String str = ("定位成功:(" + geoLng + "," + geoLat + ")"
                    + "\n精    度    :" + location.getAccuracy() + "米"
                    + "\n定位方式:" + location.getProvider() + "\n定位时间:" + DateFormatter.format(location.getTime())
                    + "\n城市编码:" + cityCode + "\n位置描述:" + desc + "\n省:" + location.getProvince()
                    + "\n市:" + location.getCity() + "\n区(县):" + location.getDistrict()
                    + "\n区域编码:" + location.getAdCode()+ "location.getCityCode():" + location.getCityCode());

            // Needs the city name, the city code and both coordinates. If any part is missing, the
            // failure hint goes into the first slot and this.cityCode keeps its previous value.
            if (AppUtil.getInstance().isEmpty(location.getCity()) || AppUtil.getInstance().isEmpty(location.getCityCode()) ||
                    AppUtil.getInstance().isEmpty(geoLat) || AppUtil.getInstance().isEmpty(geoLng)) {
                updateLocationCity(locationFailHint, null);
            } else {

                String adcode = location.getAdCode();

                // Replaces the last two characters with 00 to get a city-level code; for example,
                // adcode 110105 becomes 110100. This derived code, not getCityCode, is stored and
                // shown.
                adcode = adcode.substring(0, adcode.length() - 2) + "00";
                this.cityCode = adcode;
                updateLocationCity(location.getCity(), adcode);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending post, which cancels any waiting timeout task before
        // locating stops.
        handler.removeCallbacksAndMessages(null);
        stopLocation();

        AppUtil.getInstance().hideKeyboard(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes any loading dialog still on screen and cancels outstanding city requests tagged
        // with this activity's hashCode, the same tag loadCities uses.
        DialogManager.getInstance().dismissLoading();
        cityService.cancel(hashCode());

    }

    private void initViews() {

        searchEditer.addTextChangedListener(searchWatcher);
        tvHeaderName.setText(getResources().getString(R.string.select_city));

        // The lists start empty, so updateLocationCity does nothing until they are filled.
        cityList = new ArrayList<>();
        searchResults = new ArrayList<>();

    }


    /**
     * Returns the cities whose name or alphabet string contains the text, using case-sensitive
     * String.contains. It skips index 0, keeps only the first city for each city code and drops
     * cities with an empty code. With null text, or a String equal to "", it returns the passed
     * list itself rather than a copy. For example, entries [locating, Beijing 110100 "bj", Beijing
     * 110100 "bj"] with text "bj" give one Beijing.
     */
    public List<CityItem> filterCities(CharSequence charSequence, List<CityItem> cityList) {

        List<CityItem> matchCities = null;
        //输入的文字为空
        if (charSequence == null || "".equals(charSequence)) {
            matchCities = cityList;
            //输入的文字为非空
        } else {

            if (cityList == null || cityList.isEmpty()) {
                matchCities = new ArrayList<>();
            } else {
                matchCities = new ArrayList<>();
                //非空匹配，跳过第一项定位城市
                for (int i = 1; i < cityList.size(); i++) {

                    CityItem city = cityList.get(i);
                    //如果城市名包含字符charSequence
                    //如果首字母包含字符charSequence
                    if ((city.getCityName() != null && city.getCityName().contains(charSequence))
                            || (city.getAlphabet() != null && city.getAlphabet().contains(charSequence))) {

                        //去重
                        boolean distinct = false;
                        for (int j = 0; j < matchCities.size(); j++) {
                            CityItem distrectCity = matchCities.get(j);
                            // The flag turns true when this city's code is empty or already
                            // appears among the matches, and the city is then skipped. Each match
                            // scans all earlier matches.
                            if (AppUtil.getInstance().isEmpty(city.getCityCode()) || city.getCityCode().equals(distrectCity.getCityCode())) {
                                distinct = true;
                            }
                        }

                        if (distinct == false) {
                            matchCities.add(city);
                        }

                    }
                }

            }

        }

        return matchCities;
    }

    private void loadCities() {

        // The activity's hashCode tags the request so that onDestroy can cancel it;
        // SelectCityDataCallback receives the outcome.
        cityService.getCities(this.hashCode(),
                new SelectCityDataCallback(this));

    }

    public void showError(Throwable throwable, boolean isNetErr) {
        // Swaps both lists for the error panel and makes the refresh button visible, so the user
        // can retry through onClickRefreshBtn.
        selectCityLv.setVisibility(View.GONE);
        searchCityLv.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);

        ifrErrorMessage.setText("" + throwable.getMessage());
        ifrRefreshBt.setVisibility(View.VISIBLE);
    }


    /**
     * 更新索引城市列表
     */
    final void refreshCityList() {


        // An empty list shows noCityListHint as an error only when the search box is empty, so a
        // search in progress keeps its own view.
        if (AppUtil.getInstance().isEmpty(cityList)) {

            if (!hasSearchText()) {
                final String message = noCityListHint;
                Throwable throwable = new Exception(message);
                showError(throwable, false);
            }


        } else {

            // The adapter, fast scroll and item click listener are set up once; later calls only
            // hand the adapter the current list and notify it.
            if (cityAdapter == null) {
                cityAdapter = new SelectCityListAdapter(this, cityList);
                selectCityLv.setFastScrollEnabled(true);
                selectCityLv.setAdapter(cityAdapter);
                selectCityLv.setOnItemClickListener(new SelectCityItemClickListener(this));
            } else {
                cityAdapter.setCityList(cityList);
                cityAdapter.notifyDataSetChanged();
            }


            // When search text is present, visibility is left alone, so search results stay on
            // screen while the main list updates underneath.
            if (!hasSearchText()) {
                selectCityLv.setVisibility(View.VISIBLE);
                searchCityLv.setVisibility(View.GONE);
                ifrRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasSearchText() {
        // Text counts as present only when all three isEmpty checks come back false: on the
        // EditText, on its Editable and on the string form.
        boolean hasSearchTextValue = !AppUtil.getInstance().isEmpty(searchEditer)
                && !AppUtil.getInstance().isEmpty(searchEditer.getText())
                && !AppUtil.getInstance().isEmpty(searchEditer.getText().toString());
        return hasSearchTextValue;
    }

    /**
     * 定位方法
     */
    private void requestLocation() {
        // 定位已停止时重新获取定位管理器
        if (locationManager == null) {
            // stopLocation leaves the field null, so a fresh manager is needed after a timeout or
            // onPause.
            locationManager = LocationManagerProxy.getInstance(this);
        }
        // 设置定位参数
        locationManager.requestLocationData(
                "lbs", 2000, 10, this);

        // 定位超时处理
        handler.postDelayed(new LocationTimeoutTask(this), 12000);
    }

    /**
     * Stores the chosen city, starts two downloader service requests, then stores or clears the
     * current location, and closes with the same result and animation as the back paths. The
     * chosen name uses the same trailing-space key that the back handlers read.
     */
    void saveCityAndFinish(String cityName, String cityCode) {
        //保存selectCityName和selectCityCode
        PreferenceHelper.getInstance(this).putString("selectCityName ", cityName);
        PreferenceHelper.getInstance(this).putString("selectCityCode", cityCode);


        //缓存城市首页开机广告源
        startService(new Intent("com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER").putExtra("extra", "APP_LAUNCH_ADVERT").setPackage(getPackageName()));
        //缓存当前城市影院列表
        startService(new Intent("com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER").putExtra("extra", "DOWNLOAD_CINEMAS").setPackage(getPackageName()));


        // this.cityCode holds the code of the last complete location result, and stays null when
        // only an incomplete location has arrived.
        if (location != null) {
            //当前城市code
            PreferenceHelper.getInstance(this).putString("cityCode", this.cityCode);
            //当前城市name
            PreferenceHelper.getInstance(this).putString("cityName", location.getCity());


            // Coordinates are stored as trimmed strings of the double values.
            PreferenceHelper.getInstance(this).putString("longitude", String.valueOf(location.getLongitude()).trim());
            PreferenceHelper.getInstance(this).putString("latitude", String.valueOf(location.getLatitude()).trim());
        } else {
            // With no location yet, all four current-location keys are written as null, so no
            // earlier values survive.
            PreferenceHelper.getInstance(this).putString("cityCode", null);
            PreferenceHelper.getInstance(this).putString("cityName", null);

            PreferenceHelper.getInstance(this).putString("longitude", null);
            PreferenceHelper.getInstance(this).putString("latitude", null);
        }



        //程序启动初始化时选择城市
        if (skipSource != null) {
            Intent i = new Intent();
            i.setClass(SelectCityActivity.this, MainActivity.class);
            startActivity(i);
        }

        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key always closes with RESULT_OK and consumes the event, even with no
        // city saved. It opens MainActivity only when skipSource, the saved name and the saved
        // code are all non-empty.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断有没有城市码
            final String oldSelectCityName = PreferenceHelper.getInstance(this).getString("selectCityName ");
            final String oldSelectCityCode = PreferenceHelper.getInstance(this).getString("selectCityCode");


            //程序启动初始化时选择城市
            if (!AppUtil.getInstance().isEmpty(skipSource) && !AppUtil.getInstance().isEmpty(oldSelectCityName) && !AppUtil.getInstance().isEmpty(oldSelectCityCode)) {
                Intent i = new Intent();
                i.setClass(SelectCityActivity.this, MainActivity.class);

                startActivity(i);
            }


            setResult(RESULT_OK);
            finish();
            overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);

            return true;
        } else {
            // Other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //更新城市列表第一项修改为定位城市
    private void updateLocationCity(String msg, String cityCode) {

        // Does nothing before a list is loaded. Otherwise the first entry must be a LocatingCity,
        // or these casts throw ClassCastException.
        if (!AppUtil.getInstance().isEmpty(cityList)) {
            //更新定位城市
            ((LocatingCity) cityList.get(0)).cityName = msg;
            ((LocatingCity) cityList.get(0)).cityCode = cityCode;
            // Re-renders the list so the new first-entry text and code appear.
            refreshCityList();
        }

    }

}
