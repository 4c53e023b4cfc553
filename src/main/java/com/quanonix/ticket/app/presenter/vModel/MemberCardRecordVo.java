/*
 * Read-only view of one member-card record: its tag, consumed balance and creation time, each as
 * the string the model holds.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardRecordMo;

public class MemberCardRecordVo extends BaseVo<MemberCardRecordMo> {

    public MemberCardRecordVo(MemberCardRecordMo mo) {
        super(mo);
    }

    public String getRecordTag() {
        return mo.recordTag;
    }

    public String getConsumeBalance() {
        return mo.consumeBalance;
    }

    public String getCreateTime() {
        return mo.createTime;
    }
}
