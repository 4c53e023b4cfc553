/*
 * Mosby view contract for a member card's history. It has separate loading, success and no-data
 * callbacks for usage records and for recharge records, both delivered as MemberCardRecordListVo.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordListVo;

/**
 * @Description: 会员卡使用记录UI层
 */
public interface AMemberCardRecordVInterface extends MvpView {
    void loadingMemberCardRecord();

    void loadMemberCardRecordFail(String msg);

    void loadMemberCardRecordNoData();

    void loadMemberCardRecordSuccess(MemberCardRecordListVo memberCardRecordListVo);

    void loadingMemberCardRechargeRecord();

    void loadMemberCardRechargeRecordSuccess(MemberCardRecordListVo memberCardRechargeRecordListVo);

    void loadMemberCardRechargeRecordNoData();

    void initViewData(final String cinemaId);
}
