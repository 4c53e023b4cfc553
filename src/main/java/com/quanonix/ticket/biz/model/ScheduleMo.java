package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * One show of a film in a hall; times are epoch ms, prices strings.
 */
public class ScheduleMo extends BaseMo implements Serializable {
    public String scheduleId;
    public String scheduleKey;
    public String hallId;
    public String hallName;
    public String filmId;
    public String filmLang;
    public String filmVersion;
    /**
     * Prices stay strings while times are longs, so parse the prices before any sum or comparison.
     */
    public String standardPrice;
    public String displayPrice;
    public String activityTag;
    public long showTime;
    public long endTime;
    public long duration;
    public List<PrivilegeTagSimpleMo> privilegeTags;
}
