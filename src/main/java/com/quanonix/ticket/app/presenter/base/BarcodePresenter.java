/*
 * Base presenter for a barcode screen: attach binds the view and then hands the saved state and
 * the intent to the subclass's initData, so initData runs with the view already attached;
 * scanning, refreshing and saving state are left to subclasses.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.ABarcodeVInterface;

public abstract class BarcodePresenter extends MvpBasePresenter<ABarcodeVInterface> {

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract Bundle saveState(Bundle outState);


    public abstract void scanBarcode(String url);

    public abstract void refresh();

    public void attach(ABarcodeVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
    }
}
