/*
 * Shows one cinema on an AMap map. The selected cinema arrives in the intent extras; its stored
 * coordinates are reverse-geocoded, or its address is geocoded when there are no coordinates. Both
 * lookups run asynchronously through one GeocodeSearch whose listener is this activity. Each
 * request opens a shared progress dialog, and each callback closes it, then centres the camera,
 * moves a marker and shows a toast. The MapView needs the activity's lifecycle calls forwarded to
 * it, and initMap must run before any lookup because it creates the map, markers, search object
 * and dialog.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.widget.MarqueeTextView;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateFormatter;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class CinemaMapActivity extends TicketBaseActivity implements GeocodeSearch.OnGeocodeSearchListener {


    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.mapview_cinema)
    MapView mapViewCinema;
    @Bind(R.id.tv_position_tag)
    TextView tvPositionTag;
    @Bind(R.id.tv_cinema_position)
    MarqueeTextView tvCinemaPosition;


    /**
     * Stays null when the intent has no extras; otherwise it holds whatever was stored under
     * "selectCinema".
     */
    private CinemaVo cinema;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Set only on the coordinate path; onRegeocodeSearched puts its camera and marker on this
     * point rather than on anything in the result.
     */
    private LatLonPoint cinemaLatLon;
    /**
     * Overwritten by whichever callback runs last; it only feeds the toast.
     */
    private String resultText;
    /**
     * Both markers are created once in initMap and only moved afterwards: geocodeMarker for
     * address lookups, regeocodeMarker for coordinate lookups.
     */
    private Marker geocodeMarker;
    private Marker regeocodeMarker;
    /**
     * Created in initMap. showProgress uses it without a null check, so initMap has to run before
     * any lookup starts.
     */
    private ProgressDialog progressDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema_map);
        // Binding must come first, because mapViewCinema.onCreate and initMap use the bound
        // fields.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            cinema = (CinemaVo) bundle.getSerializable("selectCinema");
        }

        // The MapView must receive onCreate with the saved state before initMap calls getMap.
        mapViewCinema.onCreate(savedInstanceState);
        initMap();
        locateCinema();

    }

    private void locateCinema() {
        tvHeaderName.setText(getResources().getString(R.string.cinema_location));
        // When isEmpty2 reports the cinema empty, only the title is set. Stored coordinates take
        // priority over the address: latitude "39.9" with longitude "116.4" gives
        // LatLonPoint(39.9, 116.4) and a reverse lookup, even if an address is also present.
        if (!AppUtil.getInstance().isEmpty2(cinema)) {
            tvCinemaPosition.setText(cinema.getAddress());
            if (!AppUtil.getInstance().isEmpty2(cinema.getLatitude()) && !AppUtil.getInstance().isEmpty2(cinema.getLongitude())) {
                // Both strings must be numeric, since parseDouble throws NumberFormatException
                // otherwise. LatLonPoint takes latitude first.
                cinemaLatLon = new LatLonPoint(Double.parseDouble(cinema.getLatitude()), Double.parseDouble(cinema.getLongitude()));
                regeocodePoint(cinemaLatLon);
            } else if (!AppUtil.getInstance().isEmpty2(cinema.getAddress())) {
                geocodeAddress(cinema.getAddress());
            } else {
                // With neither coordinates nor address, no lookup runs and no dialog opens.
                AppUtil.getInstance().showToast(this, getResources().getString(R.string.unavailable_address));
            }
        }
    }

    /**
     * 显示进度条对话框
     */
    public void showProgress() {
        // The same dialog instance serves every lookup, so it is reconfigured on each call. Being
        // cancelable lets the user dismiss it while a request is pending.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.get_address_ing));
        progressDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * 地址查询
     */
    public void geocodeAddress(String addressName) {
        // The dialog opens before the request, and onGeocodeSearched closes it whatever result
        // code comes back.
        showProgress();
        GeocodeQuery query = new GeocodeQuery(addressName, null);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 响应地理编码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        hideProgress();
        // Only the library's success code counts as success. Codes 27 and 32 get specific messages,
        // and any other code is appended to a generic error text.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only the first entry of the list is used. A missing or empty list falls to the
            // no-result toast.
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                // The camera zooms to level 15 on the same converted point the marker is moved to,
                // so camera and marker agree.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        DateFormatter.toLatLng(address.getLatLonPoint()), 15));
                geocodeMarker.setPosition(DateFormatter.toLatLng(address.getLatLonPoint()));


                // The toast text has two lines: the coordinate label with the point's string form,
                // then the formatted address.
                resultText = getResources().getString(R.string.latlon_value) + ":" + address.getLatLonPoint() + "\n";
                resultText += getResources().getString(R.string.address_description) + ":" + address.getFormatAddress();
                AppUtil.getInstance().showToast(this, resultText);
            } else {
                AppUtil.getInstance().showToast(this, getResources().getString(R.string.no_result));
            }
        } else if (rCode == 27) {
            AppUtil.getInstance().showToast(this, getResources().getString(R.string.error_network));
        } else if (rCode == 32) {
            AppUtil.getInstance().showToast(this, getResources().getString(R.string.error_key));
        } else {
            AppUtil.getInstance().showToast(this, getString(R.string.error_other) + rCode);
        }
    }

    /**
     * 逆地理编码查询
     */
    public void regeocodePoint(LatLonPoint latLonPoint) {
        showProgress();
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }


    /**
     * 响应逆地理编码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Closing the dialog first means every branch below, errors included, leaves no dialog
        // showing.
        hideProgress();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code whose result lacks a formatted address still counts as no result.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The returned address is only shown as text. The camera and marker use
                // cinemaLatLon, the point that was queried.
                resultText = result.getRegeocodeAddress().getFormatAddress() + getResources().getString(R.string.nearby);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        DateFormatter.toLatLng(cinemaLatLon), 15));
                regeocodeMarker.setPosition(DateFormatter.toLatLng(cinemaLatLon));

                AppUtil.getInstance().showToast(this, resultText);
            } else {
                AppUtil.getInstance().showToast(this, getResources().getString(R.string.no_result));
            }
        } else if (rCode == 27) {
            AppUtil.getInstance().showToast(this, getResources().getString(R.string.error_network));
        } else if (rCode == 32) {
            AppUtil.getInstance().showToast(this, getResources().getString(R.string.error_key));
        } else {
            AppUtil.getInstance().showToast(this, getString(R.string.error_other) + rCode);
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // This guard keeps markers from being added twice if initMap runs again. The search object
        // and dialog are replaced on every call regardless.
        if (aMap == null) {
            aMap = mapViewCinema.getMap();
            // Anchor (0.5, 0.5) centres each icon on its point, and hues 240 and 0 give the two
            // markers different colours.
            geocodeMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
            regeocodeMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(0.0f)));
        }
        // Registering this activity as the listener routes both async results to onGeocodeSearched
        // and onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle override calls the superclass and then forwards the same event to the
        // MapView so the map follows the activity's state.
        mapViewCinema.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapViewCinema.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view write its state into the bundle that later reaches
        // mapViewCinema.onCreate.
        mapViewCinema.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapViewCinema.onDestroy();
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        // Bound through @OnClick to the header's left button, this runs the superclass back
        // handling.
        super.onBackPressed();
    }
}
