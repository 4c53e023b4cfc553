package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * Banners of a page.
 */
public class BannerListMo extends BaseMo implements Serializable {
}
