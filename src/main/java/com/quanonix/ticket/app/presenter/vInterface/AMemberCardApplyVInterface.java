/*
 * Mosby view contract for the member-card application form. It has validation callbacks for empty
 * or mismatched fields, loading states for grades, cinemas and the card detail, and setters for
 * location, cinema and type. Navigation is Bundle- or Intent-based.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.MemberCardDetailVo;

/**
 * @Description: 会员卡申请页面的V层接口，外部使用V层的代码都要实现该接口。
 */
public interface AMemberCardApplyVInterface extends MvpView {
    void loadingGrades();

    void loadingGradesFail(String msg);

    void loadingCinema();

    void loadingCinemaFail(String msg);

    /**
     * This validation outcome and the ones below each have their own method with no arguments, so
     * the view picks the message to show.
     */
    void passIsSimple();

    void passIsEmpty();

    void passIsNotSame();

    void selectCinemaIsNull();

    void selectCityIsNull();

    void memberCardGradeIsNull();

    void memberCardGradeInfoIsNull();

    void loadingCardPreFabricatedDetail();

    void loadingCardPreFabricatedDetailFail(String msg);

    void obtainMemberCardPreFabrivateDetail(MemberCardDetailVo detailVo);

    void noGradesDate();

    void phoneNumIsNull();

    void idCardIsNull();

    void memberNameIsNull();

    void obtainGrades(Bundle extras);

    void obtainCinema(Bundle extras);

    void selectLocation(String title, boolean graded);

    void selectCienma(String title, boolean graded);

    void selectType(String type, boolean graded);

    void showBindLayout(boolean show);

    void gotoSelectCity();

    void noCinemaData();

    void goToApplyConfirm(Bundle msg);

    void canApply(boolean canApply);

    /**
     * Returns an Intent rather than starting it, so the caller can add extras before launching.
     */
    Intent getGoToMemberBindIntent();

    Activity getActivity();
}
