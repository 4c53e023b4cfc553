package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * The films of a cinema with their schedules by date, and its activities and services.
 */
public class ScheduleListMo extends BaseMo implements Serializable {
    public List<CinemaFilmMo> films;
    public List<ActivitySimpleMo> activities;
    public List<CinemaSpecialOfferMo> specialServices;
    public long beforeSoldTime;
    /**
     * accountCardFlag is a string, not a boolean; compare its value as text.
     */
    public String accountCardFlag;
}
