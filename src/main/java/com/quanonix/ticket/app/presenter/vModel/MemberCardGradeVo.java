/*
 * Read-only view of a member-card grade, passing through the wrapped model's grade id and
 * description unchanged.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardGradeMo;

public class MemberCardGradeVo extends BaseVo<MemberCardGradeMo> {

    public MemberCardGradeVo(MemberCardGradeMo mo) {
        super(mo);
    }

    public String getGradeId() {
        return mo.gradeId;
    }

    public String getGradeDesc() {
        return mo.gradeDesc;
    }
}
