package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * Short form of an activity (promotion) as listed with films and schedules.
 */
public class ActivitySimpleMo extends BaseMo implements Serializable {
    /**
     * Serializable, so it can travel in an Intent extra or a Bundle.
     */
    public String activityId;
    public String activityName;
    public String tag;
    public String shortActivityTag;
    public String shortDescription;
    public String targetUser;
    public String payMethod;
}
