/*
 * Runs one request on an AsyncTask. In the background, syncRequest may read the cache and publish
 * it as progress. Unless the cache suffices, an interceptor refuses or the network is down, it
 * then sends the Mcop call, turns the reply into a result code, parses the model and caches
 * successes. On the UI thread, handleProgress reports cache checks and handleResult picks the
 * listener callback by result code, and normal completion or cancellation tells the task manager
 * that the task finished. The cache wrapper, task manager and converter come from the wrapper's
 * Shawshank and are shared with its other tasks.
 */
package com.prisaro.movie.shawshank;

import android.os.AsyncTask;

import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;
import com.prisaro.mcopsdk.mcop.domain.McopRequest;
import com.prisaro.mcopsdk.mcop.domain.McopResponse;
import com.prisaro.mcopsdk.mcop.domain.ProtocolEnum;
import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.prisaro.mcopsdk.mcop.intf.McopBuilder;
import com.prisaro.movie.shawshank.cancel.Cancelable;
import com.prisaro.movie.shawshank.cancel.TaskManager;
import com.prisaro.movie.shawshank.convert.JsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.utils.ShawshankLog;
import com.prisaro.movie.shawshank.utils.ShawshankUtil;
import com.prisaro.movie.shawshank.validation.ValueVerifier;

public class ShawshankAsyncTask extends AsyncTask<Void, ShawshankResponse, ShawshankResponse> implements Cancelable {
    private final static String TAG = ShawshankAsyncTask.class.getSimpleName();

    protected ShawshankRequestWrapper requestWrapper;

    protected ShawshankRequest req;

    protected Mcop mtop;
    protected ShawshankCacheWrapper cacheWrapper;
    protected TaskManager taskManager;
    protected JsonConverter jsonConverter;

    private static final String BIZ_CODE_KEY = "bizCode";
    private static final String BIZ_ALERT_MSG_KEY = "bizAlertMsg";

    public ShawshankAsyncTask(ShawshankRequestWrapper req) {
        requestWrapper = req;
        mtop = requestWrapper.shawshank.getMtop();
        cacheWrapper = requestWrapper.shawshank.getShawshankCacheWrapper();
        taskManager = requestWrapper.shawshank.getCancelTaskManager();
        jsonConverter = requestWrapper.shawshank.getJsonConverter();
        this.req = req.request;
    }

    public int getType() {
        return req.type;
    }

    /**
     * Only requests marked isAutoCancel are cancelled, with interruption of the running thread
     * allowed, while the others keep running.
     */
    @Override
    public void cancel() {
        if (req.isAutoCancel) {
            cancel(true);
        }
    }

    @Override
    protected void onPreExecute() {
        if (req.listener != null) {
            req.listener.onPreExecute();
        }
    }

    @Override
    protected ShawshankResponse doInBackground(Void... params) {
        return runSync(params);
    }

    /**
     * Returns null when cancelled before starting or during the network call. AsyncTask then calls
     * onCancelled rather than onPostExecute, so listeners receive no result.
     */
    public ShawshankResponse syncRequest() {
        ShawshankResponse ret = null;
        if (isCancelled()) {
            ShawshankLog.d(TAG, getType() + ", " + this + " isCancelled");
        } else {
            boolean hitCache = false;

            // ret and result begin as the same response. The cache lookup may replace ret, so each
            // later branch assigns ret = result again.
            ShawshankResponse result = ret = new ShawshankResponse();

            // 缓存
            if (req.shawshankCacheProperty != null && !req.shawshankCacheProperty.notUseCache) {
                ShawshankLog.d(TAG, getType() + ", " + this + " check cache");
                ret = cacheWrapper.getCache(req);
                // Code 32 counts as a hit, and 48 counts only when the property allows expired
                // cache. A hit whose data fails to parse into clz becomes a miss.
                hitCache = (ret.resultCode == 32) || (ret.resultCode == 48 && req.shawshankCacheProperty.isShowExpiredCache());
                if (hitCache) {
                    ret.model = jsonConverter.parseJson(ret.response.getDataJsonObject().toString(), req.clz);
                    if (ret.model == null) {
                        hitCache = false;
                    }
                }
                ShawshankLog.d(TAG, getType() + ", " + this + " hit:" + hitCache);

                // The post interceptor sees the cached model only on a hit.
                if(req.shawshankPostInterceptor != null && hitCache) {
                    req.shawshankPostInterceptor.process(ret.model);
                }
                // Published on every cache check, hit or miss, so handleProgress can report the
                // outcome.
                publishProgress(ret);
                // A hit returns without touching the network unless needRefresh is set. The
                // returned code stays 32 or 48, which handleResult answers with no callback.
                if (hitCache && !req.shawshankCacheProperty.isNeedRefresh()) {
                    ShawshankLog.d(TAG, getType() + ", " + this + " hit return" + getType());
                    return ret;
                }
            }
            // An interceptor that returns false stops the request with code 5 and no network call.
            if (req.shawshankInterceptor != null && !req.shawshankInterceptor.process()) {
                result.resultCode = 5;
                ret = result;
            }else{
                // No connectivity gives code 2 with the network failure message.
                if (!ShawshankUtil.networkStatusOK(ShawshankSDK.getContext())) {
                    result.resultCode = 2;
                    result.returnMessage = ShawshankResponse.getNetWorkFailMessage();
                    ret = result;
                } else {
                    if (req.isMovieApi) {
                        ShawshankSDK.getDebugCallback().setApiVersion(req.request);
                    }
                    ShawshankLog.d(TAG, getType() + ", " + this + " network");
                    McopResponse mcopResponse = null;
                    McopBuilder build;
                    // The request must be an McopRequest or an IMcopDataObject, and anything else
                    // fails the cast.
                    if (req.request instanceof McopRequest) {
                        build = mtop.build((McopRequest) req.request, ShawshankSDK.getTtid());
                    } else {
                        build = mtop.build((IMcopDataObject) req.request, ShawshankSDK.getTtid());
                    }
                    ShawshankLog.d(TAG,getType() + ", " + this + ",apiName="+build.request.getApiName());

                    if(req.needHttps) {
                        build.protocol(ProtocolEnum.HTTPSECURE);
                    }
                    if(null != req.method) {
                        build.reqMethod(req.method);
                    }

                    if (req.isUseWua) {
                        build.useWua();
                    }
                    // 20000 ms is a 20-second socket timeout.
                    build.setSocketTimeoutMilliSecond(20000);
                    // When the debug callback fills result with mock data, the model is parsed
                    // from it, and the network call, cache save and mock save are all skipped.
                    // resultCode is whatever the callback left.
                    if (ShawshankSDK.getDebugCallback().queryMtopMockByKey(build.request, result)) {
                        result.model = jsonConverter.parseJson(result.response.getDataJsonObject().toString(), req.clz);

                    } else {
                        mcopResponse = build.syncRequest();
                        // A cancel during the blocking call discards the response.
                        if (isCancelled()) {
                            ShawshankLog.d(TAG, getType() + ", " + this + " isCancelled");
                            return null;
                        }

                        result.response = mcopResponse;
                        ShawshankLog.d(TAG, "retCode: " + mcopResponse.getRetCode() + " retMsg: " + mcopResponse.getRetMsg());
                        // Code 1 is the default failure. It stays for system, network, expired,
                        // SDK and missing-service errors, and also when the API fails or returns
                        // no data, while an invalid session becomes 3.
                        result.resultCode = 1;
                        if (mcopResponse.isSessionInvalid()) {
                            result.resultCode = 3;
                        } else if (mcopResponse.isSystemError() || mcopResponse.isNetworkError()
                                || mcopResponse.isExpiredRequest() || mcopResponse.isMcopSdkError()
                                || "FAIL_SYS_SERVICE_NOT_EXIST".equals(mcopResponse.getRetCode())) {
                        } else {
                            if (mcopResponse.isApiSuccess() && result.response.getDataJsonObject() != null) {
                                // bizCode in the data decides the code, and when it is absent the
                                // code is 1 for movie APIs and 0 otherwise. For example, a
                                // non-movie reply without bizCode succeeds, while a movie reply
                                // without it fails.
                                int defaultBizCode = req.isMovieApi ? 1 : 0;
                                result.resultCode = result.returnCode = result.response.getDataJsonObject().optInt(BIZ_CODE_KEY, defaultBizCode);
                                result.returnMessage = result.response.getDataJsonObject().optString(BIZ_ALERT_MSG_KEY, ShawshankResponse.getDefaultFailMessage());
                                ShawshankLog.d(TAG, getType() + ", " + this + " result.resultCode=" + result.resultCode);
                                ShawshankLog.d(TAG, getType() + ", " + this + " result.returnMessage=" + result.returnMessage);
                                // With clz set, a model is parsed only for code 0, and a null
                                // model forces code 1: bizCode 7 ends as resultCode 1 while
                                // returnCode keeps 7. Without clz the bizCode stands and no model
                                // is parsed.
                                if (req.clz != null) {
                                    if(result.resultCode == 0) {
                                        result.model = jsonConverter.parseJson(result.response.getDataJsonObject().toString(), req.clz);
                                    }
                                    long millis = System.currentTimeMillis();
                                    if (result.model == null) {
                                        result.resultCode = 1;
                                    } else if (result.model instanceof ValueVerifier) {
                                        if (!((ValueVerifier) result.model).isValid()) {
                                            ShawshankLog.e(TAG, "server return invalid model: " + result.model);
                                            result.resultCode = 1;
                                        }
                                    }
                                    ShawshankLog.d(TAG, "valid cost time: " + (System.currentTimeMillis() - millis));
                                }

                            }
                        }

                        // Only successful replies are cached, and only when a cache property
                        // exists.
                        if (req.shawshankCacheProperty != null && result.resultCode == 0) {
                            ShawshankLog.d(TAG, getType() + ", " + this + " syncRequest saveCache");
                            cacheWrapper.saveCache(req, result);
                        }
                        if (result.resultCode == 0) {
                            // Successful live replies are handed to the debug callback's mock
                            // store.
                            ShawshankSDK.getDebugCallback().saveOrUpdateMtopMockItem(build.request, result);
                        }
                    }
                    // Runs for code 0 from either the mock path or the live path.
                    if (req.shawshankPostInterceptor != null && result.resultCode == 0) {
                        req.shawshankPostInterceptor.process(result.model);
                    }
                    // Every non-zero outcome of the mock or live path goes to the debug callback.
                    if(result.resultCode != 0){
                        ShawshankSDK.getDebugCallback().sendExceptionToDebug(result);
                    }

                    ret = result;
                }
            }
        }
        return ret;
    }

    /**
     * Subclasses can override this to change the background work, which by default is syncRequest.
     */
    protected ShawshankResponse runSync(Void... params) {
        return syncRequest();
    }

    @Override
    protected void onProgressUpdate(ShawshankResponse... values) {
        handleProgress(values);
    }

    @Override
    protected void onPostExecute(ShawshankResponse result) {
        handleResult(result);
    }

    @Override
    protected void onCancelled(ShawshankResponse result) {
        handleCancel(result);

    }

    protected void handleProgress(ShawshankResponse... values) {
        ShawshankLog.d(TAG, getType() + ", " + this + " onProgressUpdate");
        // Skipped after cancellation, for requests without a cache property and for requests
        // without a listener. The hit flag is recomputed from resultCode alone.
        if (!isCancelled() && req.shawshankCacheProperty != null && req.listener != null) {
            boolean hit = (values[0].resultCode == 32) || (values[0].resultCode == 48 && req.shawshankCacheProperty.isShowExpiredCache());
            req.listener.hitCache(hit, values[0]);
        }
    }

    /**
     * result is non-null here, because syncRequest returns null only when cancelled, and AsyncTask
     * then calls onCancelled instead.
     */
    protected void handleResult(ShawshankResponse result) {
        ShawshankLog.d(TAG, getType() + ", " + this + " onPostExecute");
        if (req.listener != null) {
            // Code 32, or 48 when expired cache may be shown, is a cache hit already delivered
            // through progress, so no callback is made.
            if (result.resultCode == 0) {
                req.listener.onSuccess(result);
            } else if (result.resultCode == 1) {
                req.listener.onFail(result);
            } else if (result.resultCode == 32 || (result.resultCode == 48 && req.shawshankCacheProperty != null
                    && req.shawshankCacheProperty.isShowExpiredCache())) {
            } else if (result.resultCode == 3) {
                // When the wrapper takes over login for an invalid session, the method returns
                // here and skips both onFail and the task-manager notification below.
                if(requestWrapper.needLogin(false)) {
                    return;
                }
                req.listener.onFail(result);
            } else {
                // Code 2, code 5 and any unlisted code fall through to onFail.
                req.listener.onFail(result);
            }
        }
        if (taskManager != null) {
            taskManager.onTaskFinish(this);
        }
    }

    /**
     * Cancellation reaches no listener, and only the task manager hears of it.
     */
    protected void handleCancel(ShawshankResponse result) {
        ShawshankLog.d(TAG, getType() + "," + "onCancelled");
        if (taskManager != null) {
            taskManager.onTaskFinish(this);
        }
    }

}
