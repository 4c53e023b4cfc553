/*
 * Serializable full film record used for a detail view: names, trailer, credits, plot, versions,
 * stills and a page of comments with a total count.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class FilmDetailMo extends BaseMo implements Serializable {
    public String filmId;
    public String filmName;
    public String filmEnName;
    public String trailer;
    public String poster;
    public String rating;
    public String directors;
    public String actors;
    /**
     * Starts at -1 rather than 0, so an object whose show date was never assigned can be told
     * apart from one holding epoch zero.
     */
    public long showDate = -1L;
    public String duration;
    public String country;
    public String filmType;
    public String lightComment;
    public String activityTag;
    public String showCommentBtn;
    public String showStatus;
    public String plot;
    public String filmVersion;
    /**
     * Kept apart from comments, so this count need not equal that list's size.
     */
    public int commentTotalCount;
    public List<FilmCommentMo> comments;
    public List<String> stills;

}
