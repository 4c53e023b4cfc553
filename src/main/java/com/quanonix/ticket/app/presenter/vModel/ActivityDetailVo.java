/*
 * Read-only view of an activity's detail; each getter returns the matching field of the wrapped
 * model unchanged.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivityDetailMo;

public class ActivityDetailVo extends BaseVo<ActivityDetailMo> {

    public ActivityDetailVo(ActivityDetailMo mo) {
        super(mo);
    }

    public String getActivityName() {
        return mo.activityName;
    }

    public String getActivityTag() {
        return mo.activityTag;
    }

    public String getDescription() {
        return mo.description;
    }

    /**
     * Both button flags come from the model as sent, with no derivation here.
     */
    public boolean isShowApplyCardBtn() {
        return mo.showApplyCardBtn;
    }

    public boolean isShowBindCardBtn() {
        return mo.showBindCardBtn;
    }
}
