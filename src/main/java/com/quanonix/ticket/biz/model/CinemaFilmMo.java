/*
 * Serializable model for one film at a cinema: names, posters, rating and language, with its
 * schedules grouped by date in the dates list.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class CinemaFilmMo implements Serializable {
    public String filmId;
    public String filmName;
    public String poster;
    public String rating;
    public String filmLang;
    public List<DateSchedulesMo> dates;
    public String hasActivity;
    public String horizontalPoster;
}
