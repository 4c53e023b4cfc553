/*
 * Base presenter for showing an order's codes: attach binds the view and runs initData with the
 * saved state and intent; refreshing the codes and reacting to a selected code are left to
 * subclasses.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AShowOrderCodeVInterface;

public abstract class ShowOrderCodePresenter extends MvpBasePresenter<AShowOrderCodeVInterface> {

    public abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void refreshCode();

    public abstract void onCodeSelected(int position);


    public void attach(AShowOrderCodeVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);

    }
}
