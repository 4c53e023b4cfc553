/*
 * Handles the advertisement list result for FutureResourceDownloadService. A non-empty list is
 * stored as JSON under "advertisementImageUrls", and each image is prefetched with Picasso,
 * reporting to its own AdvertisementImageCallback. An empty list clears the stored value. A
 * successful cache hit is handled like a network success; null data, failures and the pre-execute
 * hook do nothing.
 */
package com.quanonix.ticket.app.presenter.service;

import com.quanonix.ticket.biz.model.AdvertisementMo;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.ImageLoader;
import com.quanonix.ticket.common.util.JsonUtils;

import java.util.List;

class AdvertisementCallback implements ResultCallback<List<AdvertisementMo>> {

  /**
   * Supplies the context for preferences; AdvertisementImageCallback also reaches the service
   * through this field.
   */
  final FutureResourceDownloadService downloadService;

  AdvertisementCallback( FutureResourceDownloadService downloadService) {
    this.downloadService = downloadService;
  }

  @Override public void onPreExecute() {

  }

  @Override public void onHitCache(boolean isOk, List<AdvertisementMo> data) {
    if (isOk) {
      onSuccess(data);
    }
  }

  @Override public void onSuccess(List<AdvertisementMo> data) {
    // 广告数据为空则清除广告缓存设置
    if (data != null && data.size() == 0) {
      PreferenceHelper.getInstance(downloadService.getApplicationContext()).putString("advertisementImageUrls", "");
    } else if (null != data){
      PreferenceHelper.getInstance(downloadService.getApplicationContext())
          .putString("advertisementImageUrls", JsonUtils.getGson().toJson(data));

      //循环加载广告图片
      for (AdvertisementMo advertisementMo : data) {
        // fetch() downloads into Picasso's cache without a display target, and the callback
        // records success for that image URL.
        ImageLoader.getInstance().getPicasso().load(advertisementMo.imgUrl)
          .fetch(new AdvertisementImageCallback(this, advertisementMo));
      }
    }
  }

  @Override public void onFail(int results, int status, String message) {

  }

}
