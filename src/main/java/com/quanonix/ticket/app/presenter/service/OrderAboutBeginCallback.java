/*
 * Receives the order-about-to-begin result for FutureResourceDownloadService. A result with a
 * non-empty confirmationId is broadcast through the service, and anything else is logged at debug
 * level. Failures are logged as errors with their codes; cache hits and the pre-execute hook are
 * ignored.
 */
package com.quanonix.ticket.app.presenter.service;

import com.quanonix.ticket.biz.model.OrderAboutBeginMo;
import com.quanonix.ticket.common.log.AppLogger;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.StringUtil;

class OrderAboutBeginCallback implements ResultCallback<OrderAboutBeginMo> {

    final FutureResourceDownloadService downloadService;

    OrderAboutBeginCallback(FutureResourceDownloadService downloadService){
        this.downloadService = downloadService;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onHitCache(boolean isOk, OrderAboutBeginMo orderAboutBeginMo) {

    }

    @Override
    public void onSuccess(OrderAboutBeginMo orderAboutBeginMo) {
        // A null result and an empty confirmationId both take the debug branch, so no broadcast is
        // sent for them.
        if(null != orderAboutBeginMo && !StringUtil.isEmpty(orderAboutBeginMo.confirmationId)) {
            downloadService.sendOrderAboutBeginBroadcast(orderAboutBeginMo);
        } else {
            AppLogger.debug(downloadService.getLogTag(), "orderAboutBeginListener-->onSuccess:data is null!");
        }
    }

    @Override
    public void onFail(int results, int status, String message) {
        // results is logged as resultCode and status as bizCode, next to the message.
        AppLogger.error(downloadService.getLogTag(),"orderAboutBeginListener-->onFail:resultCode=" + results +",bizCode=" + status + ",bizMessage=" +message);
    }
}
