/*
 * Answers a BarcodeActivity switch dialog. The left button restarts decoding in the activity, and
 * the right button calls refresh on the activity's presenter.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;

class BarcodeDialogListener
    implements SwitchCallback
{

    final BarcodeActivity activity;

    BarcodeDialogListener(BarcodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {
        activity.restartDecoding();
    }

    @Override
    public void onRightClick()
    {
        activity.presenter.refresh();
    }
}
