/*
 * Sample activity showing how annotated methods receive handler messages. Its WeakHandler scans
 * these methods on create. MSG_FIRST calls handleReturn. MSG_SECOND calls handleResult1 and then
 * handleResult2, ordered by argIndex. MSG_THIRD calls handleResult2 and then handleResult3.
 * MSG_FOURTH passes the needField value and the message object to handleResult4.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class HandlerDemo extends Activity {

    private static final int MSG_FIRST = 0x01;
    private static final int MSG_SECOND = 0x02;
    private static final int MSG_THIRD = 0x03;
    private static final int MSG_FOURTH = 0x04;

    WeakHandler<HandlerDemo> handler;

    /**
     * Read by name through reflection for handleResult4, so renaming this field means changing
     * needFields too.
     */
    private String needField = "needField_Obj";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new WeakHandler<>(this);
    }

    private void startAsyncTask() {
        new DemoAsyncTask(this);
    }

    @HandlerCallback(
            requirements = {
                    @CallbackRequirement(
                            messageWhat = HandlerDemo.MSG_FIRST)
            })
    private void handleReturn() {
        Log.i("check", "getreturn");
    }

    /**
     * appendArgument "true" makes the message object the last argument, bound here to result.
     */
    @HandlerCallback(
            requirements = {
                    @CallbackRequirement(
                            messageWhat = HandlerDemo.MSG_SECOND,
                            argIndex = 1)
            },
            appendArgument = "true")
    private void handleResult1(int result) {
        Log.i("check", "getResult1 = " + result);
    }

    /**
     * argIndex 2 places this after handleResult1 for MSG_SECOND, while argIndex 1 places it before
     * handleResult3 for MSG_THIRD.
     */
    @HandlerCallback(
            requirements = {
                    @CallbackRequirement(
                            messageWhat = HandlerDemo.MSG_SECOND,
                            argIndex = 2),
                    @CallbackRequirement(
                            messageWhat = HandlerDemo.MSG_THIRD,
                            argIndex = 1)
            })
    private void handleResult2() {
        Log.i("check", "getResult2");
    }

    @HandlerCallback(
            requirements = {
                    @CallbackRequirement(
                            messageWhat = HandlerDemo.MSG_THIRD,
                            argIndex = 2)
            })
    private void handleResult3() {
        Log.i("check", "getResult3");
    }

    /**
     * Field values come before the appended object, matching the parameter order (field, value).
     */
    @HandlerCallback(
            requirements = {
                    @CallbackRequirement(
                            messageWhat = HandlerDemo.MSG_FOURTH)
            },
            appendArgument = "true",
            needFields = {
                    "needField"
            })
    private void handleResult4(String field, int value) {
        Log.i("check", "getResult4WithField——" + field + value);
    }

    @Override
    protected void onDestroy() {
        // release clears only the handler's own reference; the registry inside keeps a separate
        // weak reference.
        handler.release();
        super.onDestroy();
    }
}
