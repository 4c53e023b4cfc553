/*
 * Wraps an Android AsyncTask in a private delegate so that subclasses can write a doInBackground
 * that throws, with failures routed to a chain of ExceptionHandler objects. The delegate catches
 * any exception from the subclass, stores it and cancels itself. Android then calls onCancelled on
 * the UI thread, which passes the stored exception, or a shared default CancellationException, to
 * AsyncTaskEx.onCancelled. That method walks the registered handlers in insertion order and stops
 * at the first one that accepts the exception. Handlers are installed in onPreExecute only when
 * loadBack is false.
 */
package com.quanonix.ticket.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 每个子类都拥有自己的异常处理机制
 * 
 */
public abstract class AsyncTaskEx<Params, Progress, Result> {

    private final static Logger LOGGER = LoggerFactory.getLogger("AsyncTaskEx");

    /**
     * Shared instance used when the task was cancelled from outside and no exception was stored.
     */
    private final static CancellationException DEFAULT_CANCELLATION_EXCEPTION = new CancellationException("\u7528\u6237\u5df2\u53d6\u6d88\u64cd\u4f5c");

    private final AsyncTaskDelegate asyncTaskDelegate;

    private final Context context;

    /**
     * Keyed by each handler's exception type, so adding a second handler for the same type
     * replaces the first. Because this is a LinkedHashMap, the replacement keeps the original
     * position in the iteration order.
     */
    private final LinkedHashMap<Class<? extends Exception>, ExceptionHandler<? extends Exception>> handlers = new LinkedHashMap<Class<? extends Exception>, ExceptionHandler<? extends Exception>>();

    /**
     * When loadBack is true, no exception handlers are installed, so failures produce no message
     * for the user.
     */
    protected AsyncTaskEx(Context context,Boolean loadBack) {
        asyncTaskDelegate = new AsyncTaskDelegate(loadBack);
        this.context = context;
    }

    public final boolean isCancelled() {
        return asyncTaskDelegate.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return asyncTaskDelegate.cancel(mayInterruptIfRunning);
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return asyncTaskDelegate.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return asyncTaskDelegate.get(timeout, unit);
    }

    public final AsyncTask.Status getStatus() {
        return asyncTaskDelegate.getStatus();
    }

    public final AsyncTaskEx<Params, Progress, Result> execute(Params... params) {
        // From API 11 onward, AsyncTask.execute runs tasks one at a time, so the thread pool is
        // chosen to let tasks run in parallel; executeOnExecutor does not exist below API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            asyncTaskDelegate.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            asyncTaskDelegate.execute(params);
        }
        return this;
    }

    public final AsyncTaskEx<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        if (Build.VERSION.SDK_INT >= 11) {
            // Below API 11 the given executor is ignored.
            asyncTaskDelegate.executeOnExecutor(exec, params);
        } else {
            asyncTaskDelegate.execute(params);
        }
        return this;
    }

    protected abstract Result doInBackground(Params... params) throws Exception;

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected final void publishProgress(Progress... values) {
        asyncTaskDelegate.publishProgressInternal(values);
    }

    protected void onCancelled(Exception e) {
        LOGGER.debug("Invoke the default exception handling operation");
        // The first handler that accepts the exception stops the loop. If none accepts it, nothing
        // beyond the debug log happens.
        for (ExceptionHandler<? extends Exception> handler : handlers.values()) {
            if (handler.handle(context, e)) {
                break;
            }
        }
    }

    protected final void addExceptionHandler(ExceptionHandler<? extends Exception> handler) {
        handlers.put(handler.getExceptionType(), handler);
    }

    /**
     * Declared generic so it can stand in an expression of any type, as in return error("..."); it
     * never returns normally. When thrown from doInBackground, it is caught by the delegate, and
     * the CancellationException handler shows its message as a toast.
     */
    protected final <T> T error(String message) throws CancellationException {
        LOGGER.warn("Task is cancelled, message: [{}]", message);
        throw new CancellationException(message);
    }

    protected final Context getContext() {
        return this.context;
    }

    /**
     * Registration order sets the matching order: the cancellation and InvocationException
     * handlers are tried before the network, timeout and parse handlers. Subclasses can override
     * this method to register their own handlers.
     */
    protected void onSetExceptionHandlers() {
        addExceptionHandler(new ExceptionHandler<CancellationException>() {

            @Override
            protected void handleInternal(Context ctx, CancellationException e) {
                Toast.makeText(AsyncTaskEx.this.context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        addExceptionHandler(new ExceptionHandler<InvocationException>() {

            @Override
            protected void handleInternal(Context ctx, InvocationException e) {
                // Sends the wrapped cause back through the whole handler chain.
                onCancelled(e.getCause());
            }
        });
        addExceptionHandler(ExceptionHandler.NET_ERROR);
        addExceptionHandler(ExceptionHandler.TIMEOUT);
        addExceptionHandler(ExceptionHandler.DATA_ERROR_PULL);
        addExceptionHandler(ExceptionHandler.DATA_ERROR_SAX);
    }

    public final AsyncTask<Params, Progress, Result> toAsyncTask() {
        return asyncTaskDelegate;
    }

    private final class AsyncTaskDelegate extends AsyncTask<Params, Progress, Result> {

        private Exception exception;
        
        private Boolean loadBack = false;

        private void publishProgressInternal(Progress... values) {
            publishProgress(values);
        }

        public AsyncTaskDelegate(Boolean loadBack) {
			this.loadBack = loadBack;
		}

		@Override
        protected Result doInBackground(Params... params) {
            Result result = null;
            try {
                // A task cancelled before it starts is turned into a CancellationException by
                // error(), so it follows the same catch path as a failure.
                if (isCancelled()) {
                    error("\u64cd\u4f5c\u5931\u8d25");
                }
                result = AsyncTaskEx.this.doInBackground(params);
            } catch (Exception e) {
                // Stored before cancel(false) so that onCancelled, which Android runs after this
                // method returns, can read it; result stays null.
                exception = e;
                cancel(false);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
        	if(!loadBack){
        		onSetExceptionHandlers();
                // UNKNOWN catches every Exception. Added last, it runs only when no earlier
                // handler matches, and a subclass that registered its own handler for Exception
                // keeps that one.
                if (!handlers.containsKey(Exception.class)) {
                	AsyncTaskEx.this.addExceptionHandler(ExceptionHandler.UNKNOWN);
                }
        	}
            AsyncTaskEx.this.onPreExecute();
        }

        @Override
        protected void onPostExecute(Result result) {
            AsyncTaskEx.this.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            // Progress published after cancellation is dropped.
            if (!isCancelled()) {
                AsyncTaskEx.this.onProgressUpdate(values);
            }
        }

        @Override
        protected void onCancelled() {
            // No stored exception means cancel() was called from outside, so the failure is
            // reported as the default cancellation.
            if (exception == null) {
                exception = DEFAULT_CANCELLATION_EXCEPTION;
            }
            AsyncTaskEx.this.onCancelled(exception);
        }
    }
}
