/*
 * Serializable ticket part of an order: film, cinema, hall and seat names, prices, count, show
 * date and tags.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class TicketOrderMo implements Serializable {
    public String filmName = "";
    public String filmLanguage = "";
    public String filmVersion = "";
    public String filmPoster = "";
    public String cinemaName = "";
    public String hallName = "";
    public String seatNames = "";
    public String privilegeType;
    public String ticketOriginalPrice;
    public String ticketPrivilegePrice;
    /**
     * Boxed Integer, so it is null until assigned, while the long fields below default to 0.
     */
    public Integer ticketCount;
    /**
     * Primitive long defaulting to 0, unlike the -1 default used for showDate in the film models.
     */
    public long showDate;
    public long duration;
    public String privilegeTag;
    public String activityTag;

}
