/*
 * Serializable model of one film comment: the author's account, nickname and avatar, plus rating,
 * text and creation time.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class FilmCommentMo implements Serializable {
    public String commentId;
    public String accountName;
    public String accountMobile;
    public String nickname;
    public String headImgUrl;
    public String rate;
    public String content;
    public String createTime;
}
