/*
 * Wraps one film comment for display, passing its fields through getters and choosing which name
 * to show for the author.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.common.util.AppUtil;

public class FilmCommentVo extends BaseVo<FilmCommentMo>{

    public FilmCommentVo(FilmCommentMo mo) {
        super(mo);
    }

    public  String getCommentId(){
        return mo.commentId;
    }

    public String getRate() {
        return mo.rate;
    }

    public String getContent(){
        return mo.content;
    }

    public String getCreateTime(){
        return mo.createTime;
    }

    public String getAccountMobile(){
        return mo.accountMobile;
    }

    /**
     * Uses the first non-empty value among nickname, account name and mobile. For example, an
     * empty nickname with account name "lee" shows "lee"; if both are empty, the mobile is
     * returned even when it is empty itself.
     */
    public String getShowName(){
        return !AppUtil.getInstance().isEmpty2(getNickname())?getNickname():
                !AppUtil.getInstance().isEmpty2(getAccountName())?getAccountName():getAccountMobile();
    }

    public String getNickname(){
        return mo.nickname;
    }

    public String getAccountName(){
        return mo.accountName;
    }

    public String getHeaderImageUrl(){
        return mo.headImgUrl;
    }
}
