package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a film's comments.
 */
public class FilmCommentListMo extends BaseMo implements Serializable {
    public String filmId;
    /**
     * Counts all pages, while comments holds this page only: 45 with pageSize 20 makes 3 pages.
     */
    public int totalCount;
    public int pageSize;
    public List<FilmCommentMo> comments;
}
