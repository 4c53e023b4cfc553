package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A special service or offer of a cinema, shown with an icon.
 */
public class CinemaSpecialOfferMo extends BaseMo implements Serializable {
    public String tag;
    /**
     * Names the icon shown next to the content.
     */
    public String iconName;
    public String content;
}
