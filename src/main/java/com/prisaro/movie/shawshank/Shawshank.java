/*
 * Creates background request tasks and tracks them for one owner. The constructor takes the
 * context, ttid, cache and JSON converter from ShawshankSDK and builds a task manager bound to
 * this instance, and ShawshankAsyncTask reads these back through the getters. asyncRequest wraps
 * the request and lets the wrapper block it for login. Otherwise it registers a new task with the
 * task manager and runs it on the thread pool. cancelAll raises the canceled flag and notifies the
 * task manager, and the next request clears the flag again.
 */
package com.prisaro.movie.shawshank;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.prisaro.movie.shawshank.cancel.ShawshankTaskManager;
import com.prisaro.movie.shawshank.cancel.TaskManager;
import com.prisaro.movie.shawshank.convert.JsonConverter;
import com.prisaro.movie.shawshank.sdk.ShawshankSDK;
import com.prisaro.movie.shawshank.time.TimeSyncer;
import com.prisaro.movie.shawshank.utils.ShawshankLog;

public class Shawshank {
    private static final String TAG = Shawshank.class.getSimpleName();
    private Context context;
    private ShawshankCacheWrapper cacheWrapper;
    private TaskManager taskManager;
    private String ttid;

    private JsonConverter jsonConverter;
    private ShawshankLifeCallback lifeCallback;
    private boolean canceled;

    public Shawshank() {
        this.context = ShawshankSDK.getContext();
        this.ttid = ShawshankSDK.getTtid();
        taskManager = new ShawshankTaskManager(this);
        cacheWrapper = ShawshankCacheWrapper.getInstance(ShawshankSDK.getCache());
        jsonConverter = ShawshankSDK.getJsonConverter();
    }

    public Shawshank(ShawshankLifeCallback cb) {
        this();
        lifeCallback = cb;
    }

    /**
     * Calls Mcop.instance with the stored context and ttid on every call instead of keeping the
     * result.
     */
    public Mcop getMtop() {
        return Mcop.instance(context, ttid);
    }

    public ShawshankCacheWrapper getShawshankCacheWrapper() {
        return cacheWrapper;
    }

    public TaskManager getCancelTaskManager() {
        return taskManager;
    }

    public JsonConverter getJsonConverter() {
        return jsonConverter;
    }

    public void asyncRequest(final ShawshankRequest req) {
        asyncRequest(req, true);
    }

    public void asyncRequest(final ShawshankRequest req, final boolean autoCleanImmediate) {
        // Here the flag only controls whether TimeSyncer.init runs, and nothing else in this
        // method reads it.
        if (autoCleanImmediate) {
            TimeSyncer.init(ShawshankSDK.getContext());
        }
        ShawshankLog.d(TAG, "asyncRequest");
        if (req != null) {
            canceled = false;
            ShawshankRequestWrapper wrapper;
            // The wrapper is stored on the request, so sending the same request again reuses it.
            if (req.requestWrapper == null) {
                ShawshankLog.d(TAG, "has no wrapper");
                wrapper = new ShawshankRequestWrapper(req, this);
                req.requestWrapper = wrapper;
            } else {
                ShawshankLog.d(TAG, "has wrapper");
                wrapper = req.requestWrapper;
            }

            // When the wrapper needs login, no task is created, so no listener callback comes from
            // this call.
            if(wrapper.needLogin()) {
                return;
            }

            ShawshankAsyncTask task = new ShawshankAsyncTask(wrapper);
            taskManager.onTaskCreated(task);
            wrapper.task = task;
            // On API 11 and later, executeOnExecutor with the thread pool lets tasks run in
            // parallel, because plain execute() runs them one at a time there.
            if (Build.VERSION.SDK_INT >= 11) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                task.execute();
            }

        }
    }

    public void asyncHttpRequest(final ShawshankHttpRequest req) {
        ShawshankLog.d(TAG, "asyncRequest");
        if (req != null) {
            canceled = false;
            // Unlike asyncRequest, this always builds a fresh wrapper and never stores it on the
            // request, and it skips both TimeSyncer and the login check.
            ShawshankRequestWrapper wrapper = new ShawshankRequestWrapper(req, this);
            ShawshankHttpAsyncTask task = new ShawshankHttpAsyncTask(wrapper);
            taskManager.onTaskCreated(task);
            if (Build.VERSION.SDK_INT >= 11) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                task.execute();
            }
        }
    }

    public void cancelAll() {
        ShawshankLog.d(TAG, "cancelAll");
        canceled = true;
        taskManager.onOwnerDestroy();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void onAllTaskFinished() {
        if (lifeCallback != null) {
            lifeCallback.onAllTaskFinished(this);
        }
    }


    public static interface ShawshankLifeCallback {
        public void onAllTaskFinished(Shawshank shawshank);
    }
}
