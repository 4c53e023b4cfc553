/*
 * Plain Serializable data holder for one cinema's detail page, with public fields and no logic;
 * unset fields stay null.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * Full cinema page data; the flags are "0"/"1" strings as in CinemaMo.
 */
public class CinemaDetailMo extends BaseMo implements Serializable {
    public String cinemaLinkId;
    public String cinemaName;
    public String cityCode;
    public String cityName;
    public String address;
    public String phone;
    public String longitude;
    public String latitude;
    /**
     * Distance and the coordinates above are strings, so parse them before doing arithmetic.
     */
    public String distance;
    public String logo;
    public String refundFlag;
    public String goodsFlag;
    public String cardFlag;
    public String specialHallTags;
    public String activityTag;
    public String refundTicketRule;
    public String bulletinBoards;
    public List<String> pics;
    /**
     * Uses the same offer model as ScheduleListMo.
     */
    public List<CinemaSpecialOfferMo> specialServices;
}
