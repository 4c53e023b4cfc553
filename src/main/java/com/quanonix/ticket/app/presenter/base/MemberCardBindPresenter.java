/*
 * Base presenter for binding an existing member card, with city and cinema selection and a submit
 * carrying card number, captcha and phone. Its entry point is an attachView overload taking saved
 * state and intent rather than a method named attach; it attaches the view and then calls
 * initData.
 */
package com.quanonix.ticket.app.presenter.base;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardBindVInterface;

public abstract class MemberCardBindPresenter extends MvpBasePresenter<AMemberCardBindVInterface> {

    /**
     * Detaches the view; an implementation also cancels its requests here.
     */
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    public abstract Bundle saveState(Bundle outState);

    protected abstract void initData(Bundle savedInstanceState, Intent intent);

    public abstract void submitBind(String cinemaId, String cardNo, String captchaId, String captchaValue, String phone);

    public abstract void gotoSelectCity();

    public abstract void loadCinemas();

    public abstract void applySelectedCity();

    public abstract void showSuccess();

    public abstract Intent nextStep();

    public abstract void selectCinema(int position);

    /**
     * Callers need this overload; the single-argument attachView inherited from the base attaches
     * the view without calling initData.
     */
    public void attachView(AMemberCardBindVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        super.attachView(vInterface);
        initialize(savedInstanceState, intent);
    }

    private void initialize(Bundle savedInstanceState, Intent intent) {
        initData(savedInstanceState, intent);
    }

}
