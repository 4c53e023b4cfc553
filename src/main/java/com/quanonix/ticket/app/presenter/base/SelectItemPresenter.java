/*
 * Base presenter for picking one item from a list: attach binds the view and runs initData, and
 * onItemSelected receives the chosen position. Two public static strings are exposed for shared
 * use.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.ASelectItemVInterface;

public abstract class SelectItemPresenter extends MvpBasePresenter<ASelectItemVInterface> {
    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract Bundle saveState(Bundle outState);

    public abstract void onItemSelected(int position);

    public void attach(ASelectItemVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
    }

    public static String CINEMA_FLAG = "cinema_flag";
    public static String GRADE_TYPE_FLAG = "grade_type_flag";
}
