/*
 * Sample task whose background step does nothing. When it finishes on the main thread, it sends
 * empty messages 1 and 2 to the owner's WeakHandler. That handler then runs the HandlerDemo
 * methods registered for those codes.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import android.os.AsyncTask;
import android.os.Message;

class DemoAsyncTask extends AsyncTask<Void, Void, Void> {

    final HandlerDemo owner;

    DemoAsyncTask(HandlerDemo owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    protected Void runInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onPostResult(result);
    }

    protected void onPostResult(Void result) {
        owner.handler.sendEmptyMessage(1);
        Message message = new Message();
        message.what = 2;
        message.obj = 2;
        owner.handler.sendEmptyMessage(2);
        super.onPostExecute(result);
    }
}
