/*
 * Process-wide shared state: a version-update flag, a cached version name, the last cinema config
 * loaded with result code "0", and a cache of cinema activities keyed by region name. sharedGlobal
 * creates the instance lazily from the first Activity passed in and returns the same instance
 * afterwards. The two loaders run service queries on AsyncTaskEx tasks bound to the stored
 * Activity. They update the caches on success and then hand the raw result to the optional
 * ServiceCallback. destroy drops the static reference, so the next sharedGlobal call builds a
 * fresh, empty instance.
 */
package com.quanonix.ticket.common;

import android.app.Activity;

import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.service.AdertisementService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Global {
	private static Global global;
	public static final Logger LOGGER = LoggerFactory.getLogger("AppConstant");
	private boolean versionUpdate = false; // 否有有版本更新
	private String versionName = null; // 缓存升级版本号
	private CinemaConfig _config = null; // 缓存CinemaConfig并发布给其他页面
	private Map<String, CinemaActivities> activitiesMap = new HashMap<String, CinemaActivities>(); // 按地区名缓存影院活动

	/**
	 * The Activity argument is used only when the instance is first created. Later callers must
	 * use setActivity to point new tasks at the current screen.
	 */
	public static Global sharedGlobal(Activity context) {
		if (global == null) {
			global = new Global(context);
		}
		return global;
	}

	/**
	 * Passed to every AsyncTaskEx the loaders create. It is replaced only through setActivity.
	 */
	private Activity context;

	public Global(Activity context) {
		this.context = context;
	}

	public void setActivity(Activity context) {
		this.context = context;
	}

	public void destroy() {
		// Clears only the static reference. Anyone still holding this instance keeps its cached
		// fields.
		if (global != null) {
			global = null;
		}
	}

	public void setUpdateFlag(boolean updateFlag) {
		this.versionUpdate = updateFlag;
	}

	public boolean getUpdateFlag() {
		return this.versionUpdate;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public CinemaConfig getCinemaConfig() {
		return this._config;
	}

	public void loadCinemaConfig(final Cinema result, final ServiceCallback callback) {
		// Reads the cinema's id and link id, so the cinema must not be null.
		loadCinemaConfig(result.getId(), result.getLinkId(), callback);
	}

	public void loadCinemaConfig(final String cinemaId, final String cinemaLinkId, final ServiceCallback callback) {

		new AsyncTaskEx<Void, Void, CinemaConfig>(this.context, false) {

			@Override
			protected CinemaConfig doInBackground(Void... params) throws Exception {
				return CinemaService.qryCinemaConfig(cinemaId, cinemaLinkId);
			}

			@Override
			protected void onPreExecute() {
				if (callback != null) {
					callback.onPrevious();
				}
			}

			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				if (callback != null) {
					callback.onCancelled(e);
				}
			}

			@Override
			protected void onPostExecute(CinemaConfig result) {
				// Only result code "0" replaces the cached config. On failure or a null result,
				// the previously cached config stays available through getCinemaConfig.
				if (result != null && "0".equals(result.getResult())) {
					_config = result;
				} else if (result != null) {
					// Only a non-null result with a failure code is logged; a null result goes
					// straight to the callback.
					LOGGER.warn("the error code is:" + result.getResult() + " And the error message is "
							+ AppMessage.getAppMessage(result.getResult(), result.getMessage()));
				}
				// The callback receives the result in every case, including null and failure
				// codes, so it must check the code itself.
				if (callback != null) {
					callback.onComplete(result);
				}
			}
		}.execute();
	}

	// ---------------------开始加载商家活动信息------------------------
	public void loadActivities(final String searchKey, final String searchValue, final String localName, final ServiceCallback callback) {
		// Queries by searchKey and searchValue but caches under localName, so the query key and
		// the cache key are independent. Unlike loadCinemaConfig, this loader never calls
		// callback.onPrevious.
		new AsyncTaskEx<Void, Void, CinemaActivities>(context, false) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected CinemaActivities doInBackground(Void... params) throws Exception {
				return AdertisementService.qryCinemaAtivity(searchKey, searchValue);
			}

			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				if (callback != null) {
					callback.onCancelled(e);
				}
			}

			@Override
			protected void onPostExecute(CinemaActivities result) {
				// A result that fails the AndroidUtil.isEmpty check or carries a non-"0" code is
				// not cached. Any earlier entry for that region is kept.
				if (!AndroidUtil.isEmpty(result) && "0".equals(result.getResult())) {
					activitiesMap.put(localName, result);
				}
				if (callback != null) {
					callback.onComplete(result);
				}
			}
		}.execute();
	}

	public void saveCinemaActivities(String local, CinemaActivities result) {
		// Any earlier entry for the region is replaced, and HashMap also accepts a null value or a
		// null key.
		if (activitiesMap.containsKey(local)) {
			activitiesMap.remove(local);
		}
		activitiesMap.put(local, result);
	}

	public CinemaActivities getCinemaActivities(String local) {
		// Returns null both for a region never cached and for one stored with a null value.
		if (activitiesMap.containsKey(local)) {
			return activitiesMap.get(local);
		}
		return null;
	}
}
