package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * Cinemas that show a film on one date.
 */
public class DateCinemasMo extends BaseMo implements Serializable {
    public String date;
    /**
     * Both date and dateTag are kept as received strings.
     */
    public String dateTag;
    public List<CinemaMo> cinemas;
}
