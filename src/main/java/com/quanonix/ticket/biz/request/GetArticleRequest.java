/*
 * Its one parameter is articleId. NEED_LOGIN is false, so the request is marked as usable without
 * an account.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * One discovery article.
 */
public class GetArticleRequest extends BaseRequest {
    public String articleId;
    public String API_NAME = "ykse.discovery.getArticle";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
