/*
 * Read-only view of an activity in list form: each getter returns one field of the wrapped model
 * as is, with no formatting or null handling, so nulls in the model reach the caller.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivitySimpleMo;

public class ActivitySimpleVo extends BaseVo<ActivitySimpleMo> {

    public ActivitySimpleVo(ActivitySimpleMo mo) {
        super(mo);
    }

    public String getActivityId() {
        return mo.activityId;
    }

    public String getActivityName() {
        return mo.activityName;
    }

    public String getTag() {
        return mo.tag;
    }

    public String getShortActivityTag() {
        return mo.shortActivityTag;
    }

    public String getShortDescription() {
        return mo.shortDescription;
    }

    public String getTargetUser() {
        return mo.targetUser;
    }

    public String getPayMethod() {
        return mo.payMethod;
    }
}
