package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.a.a.a.a_2;
import com.quanonix.ticket.app.presenter.vInterface.AShowOrderCodeVInterface;

/**
 * Base for the order code screen; attach runs only initData and does not refresh the code.
 */
public abstract class ShowOrderCodePresenter extends a_2<AShowOrderCodeVInterface> {

    public abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void refreshCode();

    public abstract void onCodeSelected(int position);


    public void attach(AShowOrderCodeVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.a(vInterface);
        initData(savedInstanceState, intent);

    }
}
