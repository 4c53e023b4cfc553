package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.a.a.a.a_2;
import com.quanonix.ticket.app.presenter.vInterface.ABarcodeVInterface;

/**
 * Base for barcode screens; attach binds the view and then initialises from saved state and the
 * intent.
 */
public abstract class BarcodePresenter extends a_2<ABarcodeVInterface> {

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract Bundle saveState(Bundle outState);


    public abstract void scanBarcode(String url);

    public abstract void refresh();

    /**
     * The view is bound before initData runs, so initData may already call it.
     */
    public void attach(ABarcodeVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.a(vInterface);
        initData(savedInstanceState, intent);
    }
}
