/*
 * Serializable model holding one advertisement's image URL and the URL it opens.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class AdvertisementMo implements Serializable {
    public String imgUrl;
    public String linkUrl;
}
