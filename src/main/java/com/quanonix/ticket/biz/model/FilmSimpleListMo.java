package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * Films of a list page.
 */
public class FilmSimpleListMo extends BaseMo implements Serializable {
}
