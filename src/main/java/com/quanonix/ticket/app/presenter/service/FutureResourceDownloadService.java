/*
 * Prefetches data chosen by the string extra in each intent: the launch advertisement list for the
 * selected city, the cinema list for that city with saved coordinates, or the order about to
 * begin. Each branch calls a service looked up in the constructor and passes one of three callback
 * objects. Those callbacks hold this service and either store results in preferences or call
 * sendOrderAboutBeginBroadcast. An intent with another or missing extra does nothing.
 */
package com.quanonix.ticket.app.presenter.service;

import android.app.IntentService;
import android.content.Intent;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.OrderAboutBeginMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequestMo;
import com.quanonix.ticket.biz.requestMo.OrderAboutBeginRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.PromotionService;
import com.quanonix.ticket.biz.order.impl.AdServiceImpl;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.ResultCallback;

import java.util.List;

/**
 * 须知：这是一个IntentService，onHandleIntent是在子线程中执行，
 * 目前是提前加载广告、当前城市影院列表以及即将开始的订单信息
 *
 */
public class FutureResourceDownloadService extends IntentService {
  /**
   * onHandleIntent does not read this action; it dispatches only on the EXTRA_KEY value.
   */
  public static final String ACTION_FUTURE_RESOURCE_DOWNLOADER =
      "com.quanonix.ticket.app.presenter.service.FUTURE_RESOURCE_DOWNLOADER";

  /**
   * The string value under this key selects the branch in onHandleIntent; APP_BANNER_TYPE has no
   * branch there, so it leads to no request.
   */
  public static final String EXTRA_KEY = "extra";
  /** APP ACTIVITY Launch advertisement extra **/
  public static final String APP_LAUNCH_ADVERT_TYPE = "APP_LAUNCH_ADVERT";
  /** APP Banner extra **/
  public static final String APP_BANNER_TYPE = "APP_BANNER";
  /** 下载影院数据业务 **/
  public static final String DOWNLOAD_CINEMAS_TYPE = "DOWNLOAD_CINEMAS";
  /** 获取即将开始的订单信息业务 **/
  public static final String APP_GET_ABOUT_BEGIN_ORDER_TYPE = "APP_GET_ABOUT_BEGIN_ORDER";

  /**
   * The callbacks are built by field initialisers, which run before the constructor body, and each
   * keeps this service for context, logging and broadcasts.
   */
  ResultCallback<List<CinemaMo>> cinemaListCallback = new CinemaListCallback(this);

  ResultCallback<List<AdvertisementMo>> advertisementCallback = new AdvertisementCallback(this);

  ResultCallback<OrderAboutBeginMo> orderAboutBeginCallback = new OrderAboutBeginCallback(this);

  PromotionService advertisementService;
  OrderService orderService;
  CinemaService cinemaService;

  public FutureResourceDownloadService() {
    super("Future Resource Downloader");

    // Each service is resolved by interface name and implementation class name through
    // ShawshankServiceManager.
    advertisementService = (PromotionService) ShawshankServiceManager.getSafeShawshankService(
        PromotionService.class.getName(), AdServiceImpl.class.getName());
    orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(
            OrderService.class.getName(), OrderRemoteImpl.class.getName());
    cinemaService = (CinemaService) ShawshankServiceManager.getSafeShawshankService(
            CinemaService.class.getName(), CinemaServiceImpl.class.getCanonicalName());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onHandleIntent(Intent intent) {
    // A missing extra gives null, which equals no constant, so nothing is requested.
    String extra = intent.getStringExtra(EXTRA_KEY);
    // 获取城市编码
    String currentCityCode =
        PreferenceHelper.getInstance(getApplicationContext()).getString("selectCityCode");

    // 走不同的分支
    if (APP_LAUNCH_ADVERT_TYPE.equals(extra)) {
      // Launch ads are requested only once a city code is stored; every branch passes hashCode()
      // as the first argument of its request.
      if (null != currentCityCode) {
        advertisementService.getAdvertisementList(hashCode(), currentCityCode, APP_LAUNCH_ADVERT_TYPE,
            advertisementCallback);
      }

    } else if(APP_GET_ABOUT_BEGIN_ORDER_TYPE.equals(extra)) {
        // This branch does not depend on the city code.
        orderService.beginOrder(hashCode(), new OrderAboutBeginRequestMo(), orderAboutBeginCallback);
    } else {
    	if (DOWNLOAD_CINEMAS_TYPE.equals(extra)) {
    		// 已选城市编码为空则直接返回，什么都不做
    		if (null == currentCityCode) {
    			return;
    		}
    		// The saved coordinates are passed into the request as stored, along with the city
    		// code.
    		String longitude = PreferenceHelper.getInstance(this).getString(
    				"cardLoginLongitude");
    		String latitude = PreferenceHelper.getInstance(this).getString(
    				"cardLoginLatitude");
    		cinemaService.getCinemas(hashCode(),
    		        new CinemaListRequestMo(currentCityCode, longitude, latitude), cinemaListCallback);
    	}
    }
  }

  /**
   * Called by OrderAboutBeginCallback; setPackage limits delivery to receivers in this app's
   * package.
   */
  public void sendOrderAboutBeginBroadcast(OrderAboutBeginMo orderAboutBeginMo) {
      Intent broadcastIntent = new Intent("com.quanonix.ticket.app.RECEIVER");
      broadcastIntent.setPackage(getPackageName());
      broadcastIntent.putExtra("OrderAboutBeginMo", orderAboutBeginMo);
      sendBroadcast(broadcastIntent);
  }


  /**
   * Tag the callbacks use for their log lines.
   */
  public String getLogTag() {
    return FutureResourceDownloadService.class.getSimpleName();
  }
}
