/*
 * Shows a welcome screen whose background depends on an app feature setting, runs ads, and after a
 * network check moves on to either the guide or the main screen. onCreate sets the background and
 * configures MobclickAgent. Each onResume starts the ad manager and, when a network is available,
 * schedules navigation 2000 ms later on the shared handler. onPause clears that handler, so
 * leaving before the delay cancels navigation and the next onResume schedules it again; without a
 * network, a dialog offers wireless settings, offline orders or quitting.
 */
package com.quanonix.ticket.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.AppConfig;
import com.quanonix.ticket.ad.AdvertisementManager;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

/**
 * 欢迎页面
 * 
 * 首次使用时显示引导页，否则2秒后进入主页
 * 
 */
public class WelcomeActivity extends BaseActivity {

	private LinearLayout ad;

	/**
	 * A single handler for the delayed jump, so that onPause can drop everything it posted with
	 * removeCallbacksAndMessages(null).
	 */
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_welcome);

		ad = (LinearLayout) findViewById(R.id.ad);
		
		switchWelcome(ad);

		MobclickAgent.setDebugMode(true);
		// 开启自动获取地址功能
		MobclickAgent.setAutoLocation(true);
		MobclickAgent.updateOnlineConfig(this);
		// 禁止默认的页面统计方式，改为手动统计页面
		MobclickAgent.openActivityDurationTrack(false);

	}

	/**
	 * 根据不同功能显示不同图片
	 */
	private void switchWelcome(LinearLayout iv) {
		// Looks up a drawable named app_welcome_ plus AppConfig.AppFeature_2 through the
		// R.drawable class. If none is found the generic image is used; otherwise the returned id
		// is parsed back to an int.
		Object object = AndroidUtil.dynamicGetR(com.quanonix.ticket.R.drawable.class, "app_welcome_"
				+ AppConfig.AppFeature_2);

		if (object == null) {
			iv.setBackgroundResource(R.drawable.app_welcome_generic);
		} else {
			iv.setBackgroundResource(Integer.parseInt(object.toString()));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 广告
		AdvertisementManager adManager = new AdvertisementManager(this, ad);
		adManager.start();
		// checkNetwork shows the no-network dialog itself, so a false return just leaves the user
		// on this screen with that dialog open.
		if (checkNetwork() == true) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					gotoNextActivity();
				}

			}, 2000);
		}

		MobclickAgent.onPageStart("com.quanonix.ticket.activity.WelcomeActivity"); // 手动统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void gotoNextActivity() {
		Intent intent = new Intent();
		String local = SharedPreferencesService.getLocal(this);
		// A missing or empty saved local value is read as a first launch, which sends the user to
		// the guide with showType set to first.
		if (local == null || local.equals("")) {
			intent.putExtra("showType", "first");
			intent.setClass(this, AppGuideActivity.class);
		}
		else {
			intent.setClass(this, MainActivity.class);
		}
		startActivity(intent);
		// finish removes the welcome page, so Back from the next screen does not return to it.
		finish();
	}

	/**
	 * 判断网络是否可用
	 */
	private boolean checkNetwork() {
		boolean falg = false;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// The device counts as offline when there is no active network or when that network
		// reports itself unavailable.
		if (cwjManager.getActiveNetworkInfo() != null) {
			falg = cwjManager.getActiveNetworkInfo().isAvailable();
		}
		if (!falg) {
			AlertDialog.Builder b = new AlertDialog.Builder(this)
					.setTitle("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528")
					.setMessage("\u8bf7\u5f00\u542fWIFI\u6216GPRS\u7f51\u7edc\u8fde\u63a5!")
					.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// 跳转手机设置页面
									Intent intent;
									// Above API level 10 the public wireless settings action is
									// used. Older versions open the settings component by its
									// explicit class name.
									if (Build.VERSION.SDK_INT > 10) {
										intent = new Intent(
												Settings.ACTION_WIRELESS_SETTINGS);
									} else {
										intent = new Intent();
										ComponentName component = new ComponentName(
												"com.android.settings",
												"com.android.settings.WirelessSettings");
										intent.setComponent(component);
										intent.setAction("android.intent.action.VIEW");
									}
									startActivity(intent);
								}
							})
					.setNeutralButton("\u79bb\u7ebf\u8ba2\u5355",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									// Passes WelcomeActivity as the flag extra, and this page
									// stays open behind the offline orders screen.
									intent.putExtra("flag", "WelcomeActivity");
									intent.setClass(WelcomeActivity.this, OffLineOrdersActivity.class);
									startActivity(intent);
								}
							})
					.setNegativeButton("\u53d6\u6d88",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Cancel closes the dialog and the welcome page.
									dialog.cancel();
									finish();
								}
							});
			AlertDialog dialog = b.create();
			dialog.show();
		}
		return falg;
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.WelcomeActivity");
		MobclickAgent.onPause(this);
	}

}
