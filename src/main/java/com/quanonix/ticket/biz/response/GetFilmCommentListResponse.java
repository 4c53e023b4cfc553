/*
 * A gateway answer whose bizValue carries the FilmCommentListMo.
 */
package com.quanonix.ticket.biz.response;

import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;

public class GetFilmCommentListResponse extends BaseResponseEx<FilmCommentListMo> {
}
