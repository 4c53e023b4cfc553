package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A discovery article; useH5 tells to show h5Url instead of the content.
 */
public class ArticleMo extends BaseMo implements Serializable {
    public String articleId;
    public String articleName;
    public String title;
    public String articleFlag;
    public String author;
    public String briefing;
    public String content;
    public String imgUrl;
    public String articleImg;
    public String slogans;
    public String beginTime;
    public String endTime;
    public String rule;
    public String h5Url;
    /**
     * Keep both: useH5 picks the source, not articleType.
     */
    public int articleType;
    /**
     * When true, h5Url is shown and content is not.
     */
    public boolean useH5;
}
