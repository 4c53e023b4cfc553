/*
 * Shows cinema markers on a Baidu map overlay. Tapping a marker places a popup button above that
 * cinema's coordinates, and tapping elsewhere on the map removes it. Clicking the popup loads the
 * cinema's configuration through Global, with a loading dialog shown while waiting. It opens the
 * film-show selection screen only when the result code is "0". The same button instance is used
 * for every marker; each marker tap relabels it and replaces its click listener.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.quanonix.ticket.activity.SelectFilmShowActivity;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.Cinemas;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

public class LocationOverlay extends ItemizedOverlay {
	
	/**
	 * onTap looks up cinemas using the overlay item index, so the overlay items must be added in
	 * the same order as this list.
	 */
	private Cinemas cinemas;
	private Activity activity;
	private Button button;
	private View loadingView;

	/**
	 * Only the five-argument constructor sets the cinema list, activity and popup button that
	 * onTap and getCinemaConfig use.
	 */
	public LocationOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
		
	}
	
	public LocationOverlay(Drawable defaultMarker, MapView mapView, Cinemas cinemas2, Activity activity, View loadingView) {
		this(defaultMarker, mapView);
		this.cinemas = cinemas2;
		this.activity = activity;
		this.button = new Button(activity);  
		this.button.setBackgroundResource(R.drawable.popup); 
		this.loadingView = loadingView;
	}
	
	@Override
	public boolean onTap(int index) {
		final Cinema cinema = cinemas.getCinemas().get(index);
		
		// 如果经纬度为空，不显示影院详情
		if (cinema.getLatitude()!=null && cinema.getLongitude()!=null && !cinema.getLatitude().equals("") && !cinema.getLongitude().equals("")) {
			
			button.setText(getItem(index).getTitle());
			// GeoPoint takes microdegrees, so a latitude of 39.915 becomes 39915000.
			GeoPoint p = new GeoPoint((int) (cinema.getLatitude()*1e6),(int) (cinema.getLongitude()*1e6));
	
			MapView.LayoutParams layoutParam = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT,
				p, 0, -45,
				MapView.LayoutParams.BOTTOM_CENTER);
	
			button.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					getCinemaConfig(cinema);
				}
			});
			mMapView.addView(button,layoutParam);
		}
		// The marker tap counts as handled even when the coordinates are missing and no popup is
		// shown.
		return true;
	}
	
	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		mMapView.removeView(button);
		// Returning false leaves the tap available to the map and other overlays after the popup
		// is removed.
		return false;
	}
	
	/*获取影院配置*/
	private void getCinemaConfig(final Cinema cinema) {
		
		// onPrevious shows the dialog before the request. Both onComplete and onCancelled dismiss
		// it, so the dialog closes whether the request succeeds or fails.
		Global.sharedGlobal(activity).loadCinemaConfig(cinema, new ServiceCallback() {
			@Override
			public void onPrevious() {
				AndroidUtil.ShowLoadingDialog(activity, "正在加载...", false);
			}
			
			@Override
			public void onComplete(Object result) {
				AndroidUtil.cancellLoadingDialog();
				CinemaConfig cinemaConfig = (CinemaConfig) result;
				// A null config, a null code or any code other than "0" shows the retry toast
				// instead of navigating.
				if (cinemaConfig==null || cinemaConfig.getResult()==null || !cinemaConfig.getResult().equals("0")) {
					AndroidUtil.showToast(activity, "获取影院配置出错，请重试！");
				} else {
					skipToFilmShow(cinema);
				}
			}
			
			@Override
			public void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				AndroidUtil.showToast(activity, "获取影院配置出错，请重试！");
			}
		});
		
	}
	
	// 跳转至选择场次Activity
	private void skipToFilmShow(Cinema cinema) {
		Intent intent = new Intent();
		// SelectFilmShowActivity receives the cinema under the key "cinema".
		intent.putExtra("cinema", cinema);
		intent.setClass(activity, SelectFilmShowActivity.class);
		activity.startActivity(intent);
	}
}
