/*
 * Base presenter for a member card's record list with refresh and paging. attach binds the view,
 * runs initData, then loadData and straight after it loadMore, so loadMore is called once during
 * attach in addition to the initial load.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardRecordVInterface;

public abstract class MemberCardRecordPresenter extends MvpBasePresenter<AMemberCardRecordVInterface> {
    public abstract Bundle saveState(Bundle outState);

    public abstract void initData(Bundle savedInstanceState, Intent intent);

    protected abstract void loadData();

    public abstract void refresh();

    public abstract void loadMore();

    public abstract void onItemSelected(int position);

    public abstract int recordCount();

    public void attach(AMemberCardRecordVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
        loadData();
        loadMore();
    }
}
