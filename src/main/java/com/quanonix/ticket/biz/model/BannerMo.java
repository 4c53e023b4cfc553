package com.quanonix.ticket.biz.model;

/**
 * A banner is an advertisement of type APP_BANNER: an image and the link it opens.
 */
public class BannerMo extends AdvertisementMo {
}
