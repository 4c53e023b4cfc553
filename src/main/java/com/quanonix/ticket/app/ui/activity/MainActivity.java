/*
 * Hosts the main screen, made of a frame holding four tab fragments (film, cinema, discovery and
 * user) and a bottom bar whose containers switch between them. It also runs a city location lookup
 * through AMap. onCreate binds the views and attaches a MainPagePresenter, and tab clicks are sent
 * to that presenter. The interface methods initFragment, selectFragment, initCity,
 * showSwitchCityDialog and initToolBar are entry points for callers outside this class. Location
 * updates stop after a complete fix, a 12-second timeout, or a pause; a complete fix is written to
 * preferences and the presenter's offerCitySwitch is called.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.card.impl.MainPagePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMainPageVInterface;
import com.quanonix.ticket.app.ui.fragment.CinemaFragment;
import com.quanonix.ticket.app.ui.fragment.DiscoveryFragment;
import com.quanonix.ticket.app.ui.fragment.FilmFragment;
import com.quanonix.ticket.app.ui.fragment.UserFragment;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.callbackDiscreteness.WeakHandler;
import com.quanonix.ticket.common.feature.FeatureManager;
import com.quanonix.ticket.common.lifecycle.AppStateManager;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ToolBarUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.lang.ref.WeakReference;

public class MainActivity extends TicketBaseActivity implements AMapLocationListener, AMainPageVInterface {

    //主布局
    @Bind(R.id.layout_fragment_main)
    FrameLayout layoutFragmentMain;

    //主菜单
    @Bind(R.id.layout_tab_host)
    LinearLayout layoutTabHost;

    /**
     * Label under each tab; selectFragment toggles its selected state together with the icon.
     */
    @Bind(R.id.tv_cinema)
    TextView tvCinema;
    @Bind(R.id.tv_film)
    TextView tvFilm;
    @Bind(R.id.tv_discovery)
    TextView tvDiscovery;
    @Bind(R.id.tv_user)
    TextView tvUser;

    @Bind(R.id.layout_film)
    RelativeLayout layoutFilm;
    @Bind(R.id.layout_cinema)
    RelativeLayout layoutCinema;
    @Bind(R.id.layout_discovery)
    RelativeLayout layoutDiscovery;


    @Bind(R.id.layout_user)
    RelativeLayout layoutUser;

    /**
     * Icon-font glyphs for the tabs; selectFragment swaps their text between the selected and
     * unselected glyph strings.
     */
    @Bind(R.id.btn_film)
    IconfontTextView btnFilm;
    @Bind(R.id.btn_cinema)
    IconfontTextView btnCinema;
    @Bind(R.id.btn_discovery)
    IconfontTextView btnDiscovery;

    @Bind(R.id.btn_user)
    IconfontTextView btnUser;


    /**
     * Cached references to the four tab fragments, filled in initFragment; selectFragment
     * re-fetches any that are still null by tag.
     */
    private UserFragment userFragment;        //我的
    private DiscoveryFragment discoveryFragment;
    private CinemaFragment cinemaFragment;
    private FilmFragment filmFragment;


    /**
     * Created once in onCreate; onSaveInstanceState, the tab handlers and the location callbacks
     * all assume it exists.
     */
    private MainPagePresenter presenter;

    // 定位管理器
    private LocationManagerProxy locationManager = null;

    private boolean needsLocation = true;

    /**
     * Last AMap fix received. The timeout task treats any non-null value here as success, even a
     * fix whose city fields were empty.
     */
    private AMapLocation location;

    private String selectedCity;

    // 主线程进程类
    private Handler handler;

    private LocationTimeoutTask timeoutTask;

    // 定位超时后仍未获得位置则结束定位
    static class LocationTimeoutTask implements Runnable {
        /**
         * Held weakly so the delayed post does not keep a destroyed activity alive; if the
         * activity was collected, run does nothing.
         */
        private final WeakReference<MainActivity> activityRef;

        public LocationTimeoutTask(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {

            final MainActivity activity = activityRef.get();

            if (activity != null) {
                // Runs on the handler after the delay. It reports failure to the presenter and
                // stops updates only when no fix arrived in the meantime.
                if (activity.location == null) {
                    activity.onLocationFailed();
                    activity.stopLocation();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView so the layout's views exist to bind. The presenter attached
        // below can then rely on bound views.
        ButterKnife.bind(this);

        // The guard keeps a single presenter per instance. savedInstanceState is passed on so the
        // presenter can restore its own state.
        if(presenter==null){
            presenter = new MainPagePresenter();
        }
        presenter.attach(this,savedInstanceState);
        FeatureManager.getInstance().init(this, false);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void initView() {

    }

    /**
     * Creates the handler and location manager that requestLocation, stopLocation and onPause use,
     * so it must run before them. Updates are requested with a 2000 ms interval and a 10 m
     * distance.
     */
    @Override
    public void initCity() {
        //初始化
        handler = new WeakHandler<MainActivity>(this);
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationData("lbs", 2000, 10, this);
        timeoutTask = new LocationTimeoutTask(this);
        requestLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Hands the outgoing bundle to the presenter before super writes it, so anything the
        // presenter puts there is saved with the activity state.
        presenter.restoreState(outState);
        super.onSaveInstanceState(outState);
    }

    //影院界面
    @OnClick(R.id.layout_cinema)
    public void onClickCinemaTabMenu(){
        // The presenter receives the container ID to switch tabs; the toolbar color is set right
        // after, here primaryColor.
        presenter.selectFragment(R.id.layout_cinema);
        ToolBarUtil.setColor(this, getResources().getColor(R.color.primaryColor));
    }

    //电影界面
    @OnClick(R.id.layout_film)
    public void onClickFilmTabMenu(){
        presenter.selectFragment(R.id.layout_film);
        ToolBarUtil.setColor(this, getResources().getColor(R.color.primaryColor));
    }

	//发现模块
    @OnClick(R.id.layout_discovery)
    public void onClickDiscoveryTabMenu(){
        presenter.selectFragment(R.id.layout_discovery);
        ToolBarUtil.setColor(this, getResources().getColor(R.color.primaryColor));
    }

    //我的模块
    @OnClick(R.id.layout_user)
    public void onClickUserTabMenu(){
        presenter.selectFragment(R.id.layout_user);
        // The user tab is the only one with a blue toolbar, the same rule initToolBar applies.
        ToolBarUtil.setColor(this, getResources().getColor(R.color.blue));
    }


    /**
     * Ensures each fragment is in layout_fragment_main once. A fragment the FragmentManager
     * already holds under its tag is reused, and only the missing ones are created and added. All
     * additions go into a single transaction.
     */
    @Override
    public void initFragment(int layoutID) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        filmFragment = (FilmFragment)fragmentManager.findFragmentByTag("FilmFragment");
        if (filmFragment == null) {
            filmFragment = new FilmFragment();
            fragmentTransaction.add(R.id.layout_fragment_main, filmFragment, "FilmFragment");
        }
        cinemaFragment = (CinemaFragment)fragmentManager.findFragmentByTag("CinemaFragment");
        if (cinemaFragment == null) {
            cinemaFragment = new CinemaFragment();
            fragmentTransaction.add(R.id.layout_fragment_main, cinemaFragment, "CinemaFragment");
        }

        discoveryFragment = (DiscoveryFragment) fragmentManager.findFragmentByTag("DiscoveryFragment");
        if (discoveryFragment == null) {
            discoveryFragment = new DiscoveryFragment();
            fragmentTransaction.add(R.id.layout_fragment_main, discoveryFragment, "DiscoveryFragment");
        }
        userFragment = (UserFragment)fragmentManager.findFragmentByTag("UserFragment");
        if(userFragment ==null){
            userFragment = new UserFragment();
            fragmentTransaction.add(R.id.layout_fragment_main, userFragment,"UserFragment");
        }
        // commitAllowingStateLoss lets the commit proceed even after state has been saved, but
        // then the change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing while the activity is finishing. Fragment fields that are still null are
     * recovered by tag, then each tab is marked selected or not by comparing layoutID with its
     * container ID. For example, layout_cinema shows cinemaFragment with the selected cinema glyph
     * and hides the other three with their unselected glyphs; an ID matching none of the four
     * hides all of them.
     */
    @Override
    public void selectFragment(int layoutID) {
        if(!isFinishing()){
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStack();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            if (filmFragment == null) {
                filmFragment = (FilmFragment)fragmentManager.findFragmentByTag("FilmFragment");
            }
            if (cinemaFragment == null) {
                cinemaFragment = (CinemaFragment)fragmentManager.findFragmentByTag("CinemaFragment");
            }

            if (discoveryFragment == null) {
                discoveryFragment = (DiscoveryFragment)fragmentManager.findFragmentByTag("DiscoveryFragment");
            }

            if (userFragment == null) {
                userFragment = (UserFragment)fragmentManager.findFragmentByTag("UserFragment");
            }


            boolean isSelectedFilm = layoutID == R.id.layout_film;
            boolean isSelectedCinema = layoutID == R.id.layout_cinema;
            boolean isSelectedDiscovery = layoutID == R.id.layout_discovery;
            boolean isSelectedUser = layoutID == R.id.layout_user;
            // The flag picks the selected or unselected icon-font string for each tab. All four
            // calls share one transaction, so the show and hide steps are committed together.
            setTabState(isSelectedFilm, btnFilm, isSelectedFilm?R.string.iconf_tabyingpianxuanzhong:R.string.iconf_tabyingpianweixuanzhong, tvFilm, fragmentTransaction, filmFragment);
            setTabState(isSelectedCinema, btnCinema, isSelectedCinema?R.string.iconf_tabyingyuanxuanzhong:R.string.iconf_tabyingyuanweixuanzhong, tvCinema, fragmentTransaction, cinemaFragment);
            setTabState(isSelectedDiscovery, btnDiscovery, isSelectedDiscovery?R.string.iconf_tabfaxianxuanzhong:R.string.iconf_tabfaxianweixuanzhong, tvDiscovery, fragmentTransaction, discoveryFragment);
            setTabState(isSelectedUser, btnUser, isSelectedUser?R.string.iconf_tabwodexuanzhong:R.string.iconf_tabwodeweixuanzhong, tvUser, fragmentTransaction, userFragment);
           
            fragmentTransaction.commitAllowingStateLoss();

            // Discovery is refreshed on every selection. The call is made directly, right after
            // the commit is scheduled and not after the transaction has run.
            if (isSelectedDiscovery) {
                discoveryFragment.onRefresh();
            }
        }
    }

    /**
     * Marks the icon and label selected or not, so any selected-state styling follows the tab. It
     * shows or hides the fragment within the caller's transaction and does not commit it.
     */
    void setTabState(boolean isSelected, IconfontTextView iconfontTextView, int iconTextRess, TextView textView, FragmentTransaction fragmentTransaction, Fragment showFragment) {
        iconfontTextView.setSelected(isSelected);
        iconfontTextView.setText(iconTextRess);
        textView.setSelected(isSelected);
        if (isSelected) {
            fragmentTransaction.show(showFragment);
        } else {
            fragmentTransaction.hide(showFragment);
        }
    }


    /**
     * 按返回键退出程序
     */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        // Only the back key's down event is consumed and passed to AppUtil.exitApp with the app
        // name as its label. Returning true keeps default handling from seeing it; every other
        // event, including back's up event, goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
			String label=getResources().getString(R.string.app_name);
            AppUtil.getInstance().exitApp(this, label);
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setLoading(boolean pullToRefresh) {

    }

    public void dismissLoading() {

    }

    public void onError(Throwable e, boolean pullToRefresh) {

    }

    public void onSuccess(Object data) {

    }

    public void setNetworkState(boolean isHasNetwork) {

    }

    /**
     * Overridden with empty bodies; only the AMapLocation overload further down handles fixes.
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

    //取消定位
    private void stopLocation() {
        // The null check makes repeated calls harmless, as when the timeout task and onPause both
        // stop location. The field is cleared either way.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes every pending callback and message, including a queued timeout
        // task, so it cannot fire while the activity is paused.
        handler.removeCallbacksAndMessages(null);
        stopLocation();
    }

    //定位获得经纬度
    private void requestLocation() {
        // After 12000 ms a new LocationTimeoutTask runs on the handler. If no fix has reached the
        // location field by then, failure is reported and updates stop.
        locationManager.requestLocationData("lbs", 2000, 10, this);
        handler.postDelayed(new LocationTimeoutTask(this), 12000);
    }
    
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null fix is ignored. A fix lacking the city name, city code, latitude or longitude is
        // reported as a failure while updates continue; a complete fix is saved and stops
        // location.
        if (amapLocation != null) {
            location = amapLocation;
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            if (AppUtil.getInstance().isEmpty(amapLocation.getCity()) 
            		|| AppUtil.getInstance().isEmpty(amapLocation.getCityCode()) 
            		|| AppUtil.getInstance().isEmpty(geoLat) 
            		|| AppUtil.getInstance().isEmpty(geoLng)) {
            	presenter.onLocationFailed();
            }else{
                String cityCode = amapLocation.getAdCode();
                // Replaces the last two characters of the adCode with "00", so "440305" becomes
                // "440300". This needs at least two characters, since substring throws otherwise.
                cityCode = cityCode.substring(0, cityCode.length() - 2) + "00";//后两位替换为00
                // Saved as cityCode, cityName, longitude and latitude; showSwitchCityDialog and
                // saveSelectedCity read cityName and cityCode back from these keys.
                PreferenceHelper.getInstance(this).put("cityCode", cityCode);
                PreferenceHelper.getInstance(this).put("cityName", amapLocation.getCity());
                PreferenceHelper.getInstance(this).put("longitude", String.valueOf(geoLng).trim());
                PreferenceHelper.getInstance(this).put("latitude", String.valueOf(geoLat).trim());
                stopLocation();
                presenter.offerCitySwitch();
            }
        }
    }


    //切换城市弹出对话框
    @Override
    public void showSwitchCityDialog() {
        final String message = getResources().getString(R.string.switch_city_tips);
        final String title = getResources().getString(R.string.switch_city);
        // The city name from the last saved fix fills both the message and the positive button
        // text through their format strings.
        String selectCityName = PreferenceHelper.getInstance(this).get("cityName");
        final String toCityFormat = getResources().getString(R.string.switch_city_to);
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(String.format(message, selectCityName))
                .setPositiveButton(String.format(toCityFormat, selectCityName), new MainActivityDialogConfirmListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel), new MainActivityDialogCancelListener(this))
                .create();
        // Neither an outside touch nor the back key dismisses the dialog, so it closes only
        // through one of its two buttons.
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
    }

 

    @Override
    public void initToolBar(int currentId) {
        // The user tab gets the blue toolbar and every other ID gets primaryColor, matching the
        // tab click handlers.
        if (currentId == R.id.layout_user) {
            ToolBarUtil.setColor(this, getResources().getColor(R.color.blue));
        }else {
            ToolBarUtil.setColor(this, getResources().getColor(R.color.primaryColor));
        }
    }
    
    /**
     * 
     * 保存用户选择的城市
     * 
     */
    final void saveSelectedCity(){
        //定位的信息
        String cityName = PreferenceHelper.getInstance(this).get("cityName");
        String cityCode = PreferenceHelper.getInstance(this).get("cityCode");

        // The selection is copied only when both the located name and code are non-empty, and only
        // then is AppStateManager notified. Package-private access lets classes in this package
        // call it.
        if (!AppUtil.getInstance().isEmpty(cityName) && !AppUtil.getInstance().isEmpty(cityCode)) {
            PreferenceHelper.getInstance(this).put("selectCityName ", cityName);
            PreferenceHelper.getInstance(this).put("selectCityCode", cityCode);
            AppStateManager.getInstance().notifyForeground();
        }
    }

    @Override
    public void pageSkip(Bundle bundle) {
        // The bundle must carry skipClassName, naming an activity class in this app's package. The
        // whole bundle, skipClassName included, travels to that activity as extras.
        Intent intent = new Intent();
        intent.setClassName(this, bundle.getString("skipClassName"));
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    private void onLocationFailed() {
        // Private bridge that lets LocationTimeoutTask reach the presenter through the activity.
        presenter.onLocationFailed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Every activity result, whatever its request code, is handed to discoveryFragment.
    	discoveryFragment.handleActivityResult(requestCode, resultCode, data);
    }
    

}
