/*
 * Serializable film summary for list views, sharing many fields with FilmDetailMo but adding
 * privilege tags, an extra poster and activities.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class FilmSimpleMo extends BaseMo implements Serializable {
    public String filmId;
    public String filmName;
    public String filmEnName;
    public String trailer;
    public String poster;
    public String rating;
    public String directors;
    public String actors;
    /**
     * Starts at -1 rather than 0, so an unassigned show date stands apart from a real timestamp.
     */
    public long showDate = -1L;
    public String duration;
    public String country;
    public String filmType;
    public String lightComment;
    public String activityTag;
    public String showStatus;
    public String filmVersion;
    /**
     * Each entry pairs a short tag with its description.
     */
    public List<PrivilegeTagSimpleMo> privilegeTags;
    public String extPoster;
    public List<ActivitySimpleMo> activities;

}
