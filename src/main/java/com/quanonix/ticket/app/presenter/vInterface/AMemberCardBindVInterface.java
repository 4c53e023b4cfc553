/*
 * Mosby view contract for binding an existing member card. It reports missing fields, loads and
 * selects a cinema and location, toggles which inputs are shown, and reports binding progress,
 * failure and success.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * @Description: 会员卡绑定页面V层的接口。
 */
public interface AMemberCardBindVInterface extends MvpView {

    void needMemberName();

    void needIdCarNum();

    void needPhone();

    void memberCardNumIsEmpty();

    void passIsEmpty();

    void passIsSimple();

    void loadingCinema();

    void loadingCinemaFail(String msg);

    Activity getActivity();

    Intent getGoToApplyIntentBase();

    void gotoSelectCity();

    void selectLocation(String option);

    void selectCienma(String name);

    void noCinemaData();

    /**
     * The show methods below each take a boolean, so each one toggles the visibility of one part
     * either way.
     */
    void showMemberName(boolean show);

    void showIdCard(boolean show);

    void showMobile(boolean show);

    void showApplyLayout(boolean show);

    void obtainCinema(final Bundle bundle);

    void bindFail(String msg);

    void bindSuccess();

    void binding();

    void canBind(boolean canBind);
}
