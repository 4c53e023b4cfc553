/*
 * Base presenter for the screen after a card recharge: attach binds the view, runs initData with
 * the saved state and intent, then loadData; subclasses present the card through showCard.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardRechargeSuccessVInterface;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

public abstract class MemberCardRechargeSuccessPresenter extends MvpBasePresenter<AMemberCardRechargeSuccessVInterface> {
    public abstract Bundle saveState(Bundle outState);

    public abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void loadData();

    protected abstract void showCard(MemberCardVo card);

    public void attach(AMemberCardRechargeSuccessVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initData(savedInstanceState, intent);
        loadData();
    }
}
