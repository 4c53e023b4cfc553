/*
 * View contract, extending ExtendedMvpView, with three void callbacks: a refreshed CouponVo list,
 * a failure message, and the empty case.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import com.mvp.core.view.extension.ExtendedMvpView;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;

import java.util.List;

public interface ACouponListVInterface extends ExtendedMvpView {
    void refreshAdapter(List<CouponVo> couponVos);

    void loadCouponFail(String msg);

    void emptyCoupon();

}
