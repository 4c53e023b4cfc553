/*
 * Base for third-party authorization helpers. The constructor creates a Handler on the activity's
 * main looper that routes each message by its what code to one of six overridable hooks, all empty
 * here. Subclasses start a flow in authorize and report outcomes by sending or handling messages
 * with these codes on _handler.
 */
package com.quanonix.ticket.helper.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public abstract class AuthorizeAbstract {
    /**
     * Five of these codes are also keys in AliResultParser's text table, so a parsed Alipay status
     * can be dispatched directly; 6003 marks a missing or rejected status.
     */
    protected static final int SUCCESS = 9000;
    protected static final int FAILED = 4000;
    protected static final int CANCEL = 6001;
    protected static final int CONNECT_ERROR = 6002;
    protected static final int ERROR = 6003;
    protected static final int PROCESSING = 8000;
    protected Activity _context = null;
    protected Handler _handler;

    public AuthorizeAbstract(Activity context) {
        this._context = context;
        // context must be non-null here, since initHandler calls getMainLooper on it.
        initHandler();
    }

    private void initHandler() {
        this._handler = new Handler(this._context.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // Any other what value, such as 889 or 4001, is ignored.
                switch (what) {
                    case SUCCESS:
                        success(msg);
                        break;
                    case FAILED:
                        failed(msg);
                        break;
                    case CANCEL:
                        cancel(msg);
                        break;
                    case CONNECT_ERROR:
                        connectError(msg);
                        break;
                    case ERROR:
                        error(msg);
                        break;
                    case PROCESSING:
                        processing(msg);
                        break;
                }
            }
        };
    }

    public void authorize() {
    }

    protected void success(Message msg) {
    }

    protected void error(Message msg) {
    }

    protected void cancel(Message msg) {

    }

    protected void connectError(Message msg) {

    }

    protected void processing(Message msg) {

    }

    protected void failed(Message msg) {

    }
}
