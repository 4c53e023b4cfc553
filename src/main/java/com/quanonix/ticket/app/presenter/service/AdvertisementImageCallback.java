/*
 * Picasso fetch callback that, once an advertisement image has downloaded, stores true in
 * preferences under that image's URL; download errors are ignored.
 */
package com.quanonix.ticket.app.presenter.service;

import com.squareup.picasso.Callback;
import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.common.preference.PreferenceHelper;

class AdvertisementImageCallback implements Callback {

  final AdvertisementMo advertisement;
  final AdvertisementCallback callback;

  //设置预加载广告图片
  AdvertisementImageCallback(AdvertisementCallback callback, AdvertisementMo advertisement) {
    this.callback = callback;
    this.advertisement = advertisement;
  }

  @Override public void onSuccess() {
    // The image URL itself is the preference key, so each image gets its own flag.
    PreferenceHelper.putValue(callback.downloadService.getApplication(), advertisement.imgUrl, true);
  }

  @Override public void onError() {

  }
}
