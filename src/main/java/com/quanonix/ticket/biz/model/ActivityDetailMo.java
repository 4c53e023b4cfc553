package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * An activity with its description and whether a member card can be applied for or bound from it.
 */
public class ActivityDetailMo extends BaseMo implements Serializable {
    public String activityId;
    public String activityName;
    public String activityTag;
    public String description;
    /**
     * Flags whether applying for a card and binding one are offered from the activity.
     */
    public boolean showApplyCardBtn;
    public boolean showBindCardBtn;
}
