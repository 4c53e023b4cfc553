/*
 * At process start, stores the application context in a static field and resolves the build's
 * AppFeature from the installed package name. It then creates the ticket table and starts location
 * updates. The default config is loaded on a background task, and NoticationService is started if
 * it is not already running. The context must be assigned first, because every later step and the
 * background config load read it.
 */
package com.quanonix.ticket.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.quanonix.ticket.AppConfig;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.common.AppEnum;
import com.quanonix.ticket.helper.BaiduMapHelper;
import com.quanonix.ticket.model.Config;
import com.quanonix.ticket.persistence.DatabaseService;
import com.quanonix.ticket.service.ConfigService;
import com.quanonix.ticket.service.LocationService;
import com.quanonix.ticket.service.NoticationService;
import com.quanonix.ticket.util.AsyncTaskEx;

import java.util.List;

public class BaseApplication extends Application {
	/**
	 * Assigned at the top of onCreate. The background task in initAppConfig reads this field
	 * rather than the application instance.
	 */
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// Runs before the database and location setup, so AppConfig.AppFeature_2 is already set
		// when they run.
		initAppFeature();
		// init DB
		DatabaseService dbService = DatabaseService.getInstance(context);

		// init DB Table for Ticket Info
		dbService.createTableTicket();

		// get current location
		LocationService locationService = new LocationService(context);
		locationService.start();
		// load the global app config Info.
		this.initAppConfig();

		this.checkService();

	}

	/**
	 * Scans every running service (Integer.MAX_VALUE sets no cap) for NoticationService's class
	 * name. It starts the service only when no entry matches.
	 */
	private void checkService() {
		boolean b = false;
		ActivityManager myAM = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo runningServiceInfo : myList) {
			// Prints each running service's class name to standard output.
			System.out.println( runningServiceInfo.service.getClassName());
			if("com.quanonix.ticket.service.NoticationService".equals(runningServiceInfo.service.getClassName())){
				b = true;
			}
		}
		
		if (!b) {
			context.startService(new Intent(context, NoticationService.class));
		}
	}

	private void initAppFeature() {
		// Fallback if the package lookup throws. That name has no branch in AppEnum.getAppFeature,
		// so it resolves to AppFeature.generic.
		String packageName = "com.quanonix.ticket.generic";
		try {
			 packageName = this.getPackageManager().getPackageInfo(this.getPackageName(),0).packageName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		AppConfig.AppFeature_2 = AppEnum.getAppFeature(packageName);
	}

	private void initAppConfig() {
		new AsyncTaskEx<Void, Void, Config>(this, false) {

			@Override
			protected Config doInBackground(Void... params) throws Exception {
				return ConfigService.getDefaultConfig(BaseApplication.context);
			}
			
			@Override
			protected void onPostExecute(Config result) {
				// The map helper is initialised only after SessionManager.appConfig holds the
				// loaded config, since both calls run in order on completion.
				SessionManager.appConfig = result;
				
				// after the initiate the AppConfig Info,then create the BaiduMap's MapLocationListener and startListen.
				BaiduMapHelper.initBaiduMap();
			}
		}.execute();

	}

}
